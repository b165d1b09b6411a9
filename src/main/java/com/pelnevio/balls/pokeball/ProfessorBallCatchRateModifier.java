/*
 * Gives a configured bonus, 3.0 by default, to species that carry the starter label themselves or
 * through any pre-evolution, and 1.0 to all others. isStarterLine walks backward through
 * getPreEvolution, so an evolved form gets the bonus from its base form.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1309;

public final class ProfessorBallCatchRateModifier implements CatchRateModifier {
    private static final float STARTER_LINE_MULTIPLIER = 3.0F;
    private static final String STARTER_LABEL = "starter";

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return isStarterLine(pokemon.getSpecies(), new HashSet<>())
                ? BallConfigManager.effectBonus(BallConfigManager.server(), "professor_ball", STARTER_LINE_MULTIPLIER) : 1.0F;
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

    private boolean isStarterLine(Species species, Set<String> visited) {
        // visited is keyed by species name, and a repeated name stops the walk, ending any cycle.
        // species must not be null, since getName is called before any check.
        if (!visited.add(species.getName())) {
            return false;
        }

        if (species.getLabels().contains(STARTER_LABEL)) {
            return true;
        }

        PreEvolution preEvolution = species.getPreEvolution();
        // Example: for a third stage whose first stage alone has the label, the walk goes third,
        // second, first and returns true. A species with no pre-evolution and no label returns
        // false.
        return preEvolution != null && isStarterLine(preEvolution.getSpecies(), visited);
    }
}
