/*
 * Applies the dark ball's lasting changes. On capture it sets every permanent stat's IV to 31,
 * raises each ride stat to its maximum boost and sets friendship to 0. lockFriendship, when
 * registered for friendship updates, forces the new value back to 0 for any Pokemon whose caught
 * ball is a DarkBall, so the zero set at capture stays in place.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.riding.stats.RidingStat;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class DarkBallEffects {
    private DarkBallEffects() {
    }

    public static void applyOnCapture(class_1309 thrower, Pokemon pokemon) {
        for (Stat stat : Stats.Companion.getPERMANENT()) {
            pokemon.setIV(stat, 31);
        }

        maximizeRideStats(pokemon);
        pokemon.setFriendship(0, false);
    }

    public static void lockFriendship(FriendshipUpdatedEvent event) {
        if (event.getPokemon().getCaughtBall() instanceof DarkBall) {
            event.setNewFriendship(0);
        }
    }

    private static void maximizeRideStats(Pokemon pokemon) {
        for (RidingStat stat : RidingStat.values()) {
            float maxBoost = pokemon.getMaxRideBoost(stat);
            // Stats whose maximum boost is zero or less are left untouched.
            if (maxBoost > 0.0F) {
                pokemon.setRideBoost(stat, maxBoost);
            }
        }
    }
}
