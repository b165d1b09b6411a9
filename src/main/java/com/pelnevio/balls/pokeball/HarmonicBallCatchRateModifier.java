/*
 * Gives a configured bonus, 3.0 by default, to any species whose evolution tree reaches a trade
 * evolution at some step, and 1.0 otherwise. value starts a depth-first search through
 * leadsToTradeEvolution with a fresh visited set. resolve turns each evolution result's species
 * string into a Species for the next step of the search.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.evolution.variants.TradeEvolution;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public final class HarmonicBallCatchRateModifier implements CatchRateModifier {
    private static final float TRADE_EVOLUTION_MULTIPLIER = 3.0F;

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return leadsToTradeEvolution(pokemon.getSpecies(), new HashSet<>())
                ? BallConfigManager.effectBonus(BallConfigManager.server(), "harmonic_ball", TRADE_EVOLUTION_MULTIPLIER) : 1.0F;
    }

    @Override
    public Behavior behavior(class_1309 thrower, Pokemon archetype) {
        return Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 thrower, Pokemon archetype) {
        return true;
    }

    @Override
    public float modifyCatchRate(float catchRate, class_1309 thrower, Pokemon archetype) {
        return catchRate * value(thrower, archetype);
    }

    static boolean leadsToTradeEvolution(Species species, Set<String> visited) {
        // visited holds resource identifier strings. A species already seen returns false, which
        // stops cycles, and a null species from a failed lookup ends that branch.
        if (species == null || !visited.add(species.getResourceIdentifier().toString())) {
            return false;
        }

        for (Evolution evolution : species.getEvolutions()) {
            // A trade evolution anywhere in this species' list returns true immediately, before
            // its target is followed.
            if (evolution instanceof TradeEvolution) {
                return true;
            }

            // Example: if A evolves by level to B and B evolves by trade to C, A's search resolves
            // B, finds the trade there, and so A also gets the bonus.
            String evolutionTarget = evolution.getResult().getSpecies();
            if (evolutionTarget != null && leadsToTradeEvolution(resolve(evolutionTarget), visited)) {
                return true;
            }
        }

        return false;
    }

    private static Species resolve(String speciesName) {
        // Strings containing a colon are parsed as a full identifier and looked up by it; bare
        // names go through getByName.
        return speciesName.contains(":")
                ? PokemonSpecies.INSTANCE.getByIdentifier(class_2960.method_60654(speciesName))
                : PokemonSpecies.INSTANCE.getByName(speciesName);
    }
}
