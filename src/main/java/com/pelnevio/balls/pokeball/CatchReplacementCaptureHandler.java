/*
 * Reacts to a finished capture according to which aps5balls ball was used. replaceCapturedPokemon
 * compares the ball's name against three ids. For the clone ball it adds a second copy to the
 * player's storage. For the minior ball it builds a Minior that carries over level, nature,
 * shininess and IVs, and writes it into the captured Pokemon's storage slot. For the prism ball it
 * copies a tera type from the party. Any other ball leaves the capture untouched, and each failure
 * is logged while the capture is kept as caught.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.APS5Balls;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.StoreCoordinates;
import com.cobblemon.mod.common.api.storage.StorePosition;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class CatchReplacementCaptureHandler {
    private static final class_2960 CLONE_BALL_ID = class_2960.method_60655("aps5balls", "clone_ball");
    private static final class_2960 MINIOR_BALL_ID = class_2960.method_60655("aps5balls", "minior_ball");
    private static final class_2960 PRISM_BALL_ID = class_2960.method_60655("aps5balls", "prism_ball");

    private CatchReplacementCaptureHandler() {
    }

    public static void replaceCapturedPokemon(PokemonCapturedEvent event) {
        class_2960 ballName = event.getPokeBallEntity().getPokeBall().getName();
        Pokemon capturedPokemon = event.getPokemon();

        // At most one branch runs per capture; a ball whose name matches none of the three ids is
        // ignored.
        if (CLONE_BALL_ID.equals(ballName)) {
            addClonedPokemon(capturedPokemon, event);
        } else if (MINIOR_BALL_ID.equals(ballName)) {
            Pokemon replacement = createMiniorReplacementPokemon(capturedPokemon, event);
            if (replacement != null) {
                replaceStoredPokemon(capturedPokemon, replacement);
            }
        } else if (PRISM_BALL_ID.equals(ballName)) {
            // The captured Pokemon itself is passed as the one to exclude, so it cannot pick up
            // its own tera type if it is already in the party.
            capturedPokemon.setTeraType(getFirstPartyTeraType(event.getPlayer(), capturedPokemon));
        }
    }

    /**
     * Returns null when the species registry has no minior entry; the caller then keeps the
     * original capture unchanged.
     */
    private static Pokemon createMiniorReplacementPokemon(Pokemon capturedPokemon, PokemonCapturedEvent event) {
        Species miniorSpecies = PokemonSpecies.INSTANCE.getByName("minior");
        if (miniorSpecies == null) {
            APS5Balls.LOGGER.error("Could not resolve Minior species for Minior Ball capture replacement.");
            return null;
        }

        // The replacement starts at the captured Pokemon's level. Only nature, shininess and the
        // six IVs below are copied, each through getOrDefault; every other attribute comes from
        // species.create.
        Pokemon replacement = miniorSpecies.create(capturedPokemon.getLevel());
        replacement.setNature(capturedPokemon.getNature());
        replacement.setShiny(capturedPokemon.getShiny());
        replacement.setIV(Stats.HP, capturedPokemon.getIvs().getOrDefault(Stats.HP));
        replacement.setIV(Stats.ATTACK, capturedPokemon.getIvs().getOrDefault(Stats.ATTACK));
        replacement.setIV(Stats.DEFENCE, capturedPokemon.getIvs().getOrDefault(Stats.DEFENCE));
        replacement.setIV(Stats.SPECIAL_ATTACK, capturedPokemon.getIvs().getOrDefault(Stats.SPECIAL_ATTACK));
        replacement.setIV(Stats.SPECIAL_DEFENCE, capturedPokemon.getIvs().getOrDefault(Stats.SPECIAL_DEFENCE));
        replacement.setIV(Stats.SPEED, capturedPokemon.getIvs().getOrDefault(Stats.SPEED));
        // Caught ball and original trainer are set here because the replacement is a newly created
        // object; refreshOriginalTrainer follows setOriginalTrainer, in the same order as the
        // clone path.
        replacement.setCaughtBall(event.getPokeBallEntity().getPokeBall());
        replacement.setOriginalTrainer(event.getPlayer().method_5667());
        replacement.refreshOriginalTrainer();
        return replacement;
    }

    /**
     * Walks the party in slot order and returns the first tera type found on a Pokemon other than
     * excludedPokemon, skipping empty slots. Example: party [empty, captured, X with tera Fire]
     * gives Fire. With no party, or no match, the result is STELLAR.
     */
    private static TeraType getFirstPartyTeraType(class_3222 player, Pokemon excludedPokemon) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        if (party != null) {
            for (Pokemon pokemon : party) {
                if (pokemon != null && pokemon != excludedPokemon && pokemon.getTeraType() != null) {
                    return pokemon.getTeraType();
                }
            }
        }
        return TeraTypes.getSTELLAR();
    }

    /**
     * The clone is added as an extra Pokemon; the original capture stays where it was stored.
     */
    private static void addClonedPokemon(Pokemon capturedPokemon, PokemonCapturedEvent event) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(event.getPlayer());
        if (party == null) {
            APS5Balls.LOGGER.warn("Could not clone captured Pokemon because the player's party store was unavailable.");
            return;
        }

        Pokemon clone = capturedPokemon.clone(true, event.getPlayer().method_5682().method_30611());
        // The clone gets the same caught ball and the catching player as original trainer,
        // matching the original capture.
        clone.setCaughtBall(event.getPokeBallEntity().getPokeBall());
        clone.setOriginalTrainer(event.getPlayer().method_5667());
        clone.refreshOriginalTrainer();
        // When add returns false the player keeps only the original, and the failure is logged
        // rather than thrown.
        if (!party.add(clone)) {
            APS5Balls.LOGGER.warn("Could not add cloned Pokemon because the player's party and PC had no space.");
        }
    }

    /**
     * Swaps the replacement into whatever store and position currently hold the captured Pokemon,
     * so the original is overwritten rather than kept alongside it.
     */
    private static void replaceStoredPokemon(Pokemon capturedPokemon, Pokemon replacement) {
        StoreCoordinates<?> coordinates = capturedPokemon.getStoreCoordinates().get();
        if (coordinates == null) {
            APS5Balls.LOGGER.warn("Could not replace captured Pokemon because it has no store coordinates.");
            return;
        }

        // Delegates to the generic overload so that the store and the position share one type
        // parameter T, which the wildcard type from getStoreCoordinates cannot provide directly.
        replaceStoredPokemon(coordinates, replacement);
    }

    private static <T extends StorePosition> void replaceStoredPokemon(StoreCoordinates<T> coordinates, Pokemon replacement) {
        coordinates.getStore().set(coordinates.getPosition(), replacement);
    }
}
