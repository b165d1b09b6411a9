/*
 * Keeps one Streak per player UUID and turns it into a catch-rate multiplier. recordCatch extends
 * or restarts the streak and calls method_80 after each change, and multiplier reads it. fromNbt
 * and method_75 convert the map to and from a players compound that holds one species and count
 * entry per UUID. Counts are clamped to MAX_CATCHES when they are recorded, loaded and read.
 */
package com.pelnevio.balls.pokeball;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

/**
 * Persistent per-player capture-chain tally for {@code aps5balls:chain_ball}.
 *
 * <p>Each successive capture of the <em>same</em> species extends the streak, but
 * catching a <em>different</em> species resets it to one. This persistent state
 * remembers, for every player, which species they last caught and how many times
 * in a row; {@code ChainCatchRateModifier} reads it during the throw's catch-rate
 * calculation.
 *
 * <p>Stored in the overworld's persistent-state manager and keyed by player UUID,
 * so it is shared across all dimensions.
 */
public final class ChainCatchState extends class_18 {

    /** Cap on the streak: the bonus tops out at 30 catches. */
    public static final int MAX_CATCHES = 30;

    /** Default max Chain Ball multiplier. */
    public static final float DEFAULT_MAX_MULTIPLIER = 5.0F;

    /**
     * Bundles the no-argument constructor and fromNbt, the two ways this class builds an instance,
     * for use by get.
     */
    private static final class_18.class_8645<ChainCatchState> TYPE =
            new class_18.class_8645<>(ChainCatchState::new,
                    ChainCatchState::fromNbt, null);

    /** One player's current streak: the species and how many in a row. */
    private record Streak(String species, int count) {}

    /**
     * Holds at most one streak per player; catching a new species replaces the old entry rather
     * than adding a second one.
     */
    private final Map<UUID, Streak> streaks = new HashMap<>();

    /** Gets (or creates) the server's persisted chain-catch state. */
    public static ChainCatchState get(class_3222 player) {
        // Any player on the server resolves to the same instance under the aps5balls_chain_catches
        // key, so this one map holds every player's streak.
        return player.method_51469().method_8503().method_30002()
                .method_17983().method_17924(TYPE, "aps5balls_chain_catches");
    }

    /** Records a successful capture, extending or resetting the streak. */
    public void recordCatch(UUID player, String species) {
        Streak current = this.streaks.get(player);
        // Example: with a streak of bulbasaur at 3, catching bulbasaur gives 4 and catching
        // squirtle gives 1. At 30, a further bulbasaur stays at 30.
        int count = (current != null && current.species().equals(species))
                ? Math.min(MAX_CATCHES, current.count() + 1) : 1;
        this.streaks.put(player, new Streak(species, count));
        // Runs after every put, including when the count was already capped at MAX_CATCHES.
        this.method_80();
    }

    /** Catch-rate multiplier for this player catching this species right now. */
    public float multiplier(UUID player, String species) {
        // Uses DEFAULT_MAX_MULTIPLIER; ChainCatchRateModifier calls the three-argument form with
        // the configured value instead.
        return multiplier(player, species, DEFAULT_MAX_MULTIPLIER);
    }

    /**
     * Catch-rate multiplier scaling linearly from 1× at zero streak to
     * {@code maxMultiplier} at {@link #MAX_CATCHES}. Only applies to the same species
     * as the active streak; returns 1× otherwise.
     */
    public float multiplier(UUID player, String species, float maxMultiplier) {
        Streak current = this.streaks.get(player);
        if (current == null || !current.species().equals(species)) {
            return 1.0F;
        }
        // Clamping again keeps the result at no more than maxMultiplier even if a stored count
        // somehow exceeds MAX_CATCHES.
        int count = Math.min(current.count(), MAX_CATCHES);
        // Float division throughout. With maxMultiplier 5, count 15 gives 1 + 4 * 15 / 30 = 3.0
        // and count 30 gives 5.0, while a streak of one already adds 4/30, about 0.133. A
        // maxMultiplier below 1 makes longer streaks lower the rate.
        return 1.0F + (maxMultiplier - 1.0F) * count / MAX_CATCHES;
    }

    static ChainCatchState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        ChainCatchState state = new ChainCatchState();
        class_2487 players = nbt.method_10562("players");
        for (String uuid : players.method_10541()) {
            class_2487 entry = players.method_10562(uuid);
            String species = entry.method_10558("species");
            int count = entry.method_10550("count");
            // Entries with an empty species or a count below one are dropped, and counts above
            // MAX_CATCHES are cut down to it.
            if (!species.isEmpty() && count >= 1) {
                try {
                    // UUID.fromString throws IllegalArgumentException for a key that is not a
                    // UUID; the catch skips only that entry and loading continues.
                    state.streaks.put(UUID.fromString(uuid), new Streak(species, Math.min(MAX_CATCHES, count)));
                } catch (IllegalArgumentException ignored) {
                    // malformed UUID key — skip this entry
                }
            }
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 players = new class_2487();
        // Each UUID string becomes a key under players, holding species and count, which is the
        // same layout fromNbt reads back.
        this.streaks.forEach((uuid, streak) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("species", streak.species());
            entry.method_10569("count", streak.count());
            players.method_10566(uuid.toString(), entry);
        });
        nbt.method_10566("players", players);
        return nbt;
    }
}
