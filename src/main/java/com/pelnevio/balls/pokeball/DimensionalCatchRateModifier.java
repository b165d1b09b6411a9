/*
 * Wraps another catch-rate modifier and scales its value by a per-world multiplier. That
 * multiplier is read from the server config for the named ball and the world the thrower is
 * currently in.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class DimensionalCatchRateModifier implements CatchRateModifier {
    private final String ball;
    private final CatchRateModifier effect;

    public DimensionalCatchRateModifier(String ball, CatchRateModifier effect) {
        this.ball = ball;
        this.effect = effect;
    }

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        // A null effect counts as 1.0, and a null thrower gets a world multiplier of 1.0. Example:
        // an effect value of 3.0 in a world configured at 0.5 gives 1.5.
        float effectValue = effect == null ? 1.0F : effect.value(thrower, pokemon);
        double multiplier = thrower == null ? 1.0D
                : BallConfigManager.worldMultiplier(BallConfigManager.server(), ball,
                        thrower.method_37908().method_27983().method_29177());
        return (float) (effectValue * multiplier);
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
}
