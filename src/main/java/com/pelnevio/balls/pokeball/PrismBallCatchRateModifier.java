/*
 * Applies the configured prism_ball bonus, 0.99 by default, to every throw regardless of thrower
 * or target, so by default it slightly lowers the catch rate. This ball's tera type effect is
 * applied separately in CatchReplacementCaptureHandler.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class PrismBallCatchRateModifier implements CatchRateModifier {
    private static final float CATCH_MULTIPLIER = 0.99F;

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return BallConfigManager.effectBonus(BallConfigManager.server(), "prism_ball", CATCH_MULTIPLIER);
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
        // Example: with the default, a base rate of 0.5 becomes 0.495.
        return catchRate * value(thrower, archetype);
    }
}
