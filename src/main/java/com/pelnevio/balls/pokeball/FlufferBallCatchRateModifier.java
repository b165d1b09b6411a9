/*
 * Gives a catch multiplier that grows with the thrower's current streak for the target's species.
 * The streak is read from FlufferBallCatchComboTracker. Throwers other than class_3222 get 1x.
 * isValid always accepts, and modifyCatchRate applies the multiplier directly.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * FlufferBall — catch bonus that scales from 1x up to 5x with the
 * player's streak of consecutive captures of the same species,
 * reaching 5x at a streak of 20 and staying there.
 */
public final class FlufferBallCatchRateModifier implements CatchRateModifier {
    private static final float MIN_MULTIPLIER = 1.0f;
    private static final float MAX_MULTIPLIER = 5.0f;
    private static final int MAX_COMBO_FOR_FULL_BONUS = 20;

    @Override
    public float value(class_1309 entity, Pokemon pokemon) {
        if (!(entity instanceof class_3222 player)) {
            return MIN_MULTIPLIER;
        }

        int combo = FlufferBallCatchComboTracker.getCombo(
            player.method_5667(),
            pokemon.getSpecies().getName()
        );

        // Both 0 and 1 give 1x, so the bonus starts once two of that species have been caught in a
        // row.
        if (combo <= 1) {
            return MIN_MULTIPLIER;
        }

        // Progress runs from 1/19 to 1 as combo goes from 2 to 20, then stays capped. For example,
        // combo 11 gives 10/19 ≈ 0.526, for a multiplier of ≈ 3.105, while combo 30 gives 5.0.
        float progress = Math.min(combo - 1, MAX_COMBO_FOR_FULL_BONUS - 1)
            / (float)(MAX_COMBO_FOR_FULL_BONUS - 1);

        return MIN_MULTIPLIER
            + ((MAX_MULTIPLIER - MIN_MULTIPLIER) * progress);
    }

    @Override
    public CatchRateModifier.Behavior behavior(
        class_1309 entity,
        Pokemon pokemon
    ) {
        return CatchRateModifier.Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 entity, Pokemon pokemon) {
        return true;
    }

    @Override
    public float modifyCatchRate(
        float catchRate,
        class_1309 entity,
        Pokemon pokemon
    ) {
        // Example: a 0.3 catch rate with a streak of 20 becomes 0.3 × 5.0 = 1.5.
        return catchRate * value(entity, pokemon);
    }
}
