/*
 * Multiplies the catch rate only for Bulbasaur, matched on species name regardless of case, using
 * the configured bonus for gllchs_cherish_ball with 10.0 as the fallback; every other species gets
 * 1.0.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class GllchsCherishBallCatchRateModifier implements CatchRateModifier {
    private static final float BULBASAUR_MULTIPLIER = 10.0F;

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return "Bulbasaur".equalsIgnoreCase(pokemon.getSpecies().getName())
                ? BallConfigManager.effectBonus(BallConfigManager.server(), "gllchs_cherish_ball", BULBASAUR_MULTIPLIER) : 1.0F;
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
        // Example: against Bulbasaur, with effectBonus returning 10.0, a base rate of 0.1 becomes
        // 1.0.
        return catchRate * value(thrower, archetype);
    }
}
