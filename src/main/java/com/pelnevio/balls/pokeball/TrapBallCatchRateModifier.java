/*
 * Multiplies the catch rate by a weight factor between 1.0 and 2.0. When the thrower is a player
 * who is not in a battle, it also multiplies by the "trap_ball" bonus from
 * BallConfigManager.effectBonus, which gets 3.0 as its base. The getWeightMultiplier helper feeds
 * value, and modifyCatchRate multiplies the incoming rate by value.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

public final class TrapBallCatchRateModifier implements CatchRateModifier {
    private static final float OUTSIDE_BATTLE_MULTIPLIER = 3.0f;
    private static final float MIN_WEIGHT = 50.0f;
    private static final float MAX_WEIGHT = 300.0f;
    private static final float MIN_WEIGHT_MULTIPLIER = 1.0f;
    private static final float MAX_WEIGHT_MULTIPLIER = 2.0f;

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        float weightMultiplier = this.getWeightMultiplier(pokemon);

        // Throwers that are not players, and players taking part in a battle, get only the weight
        // factor.
        if (thrower instanceof class_3222 player) {
            return BattleRegistry.getBattleByParticipatingPlayer(player) == null
                    ? weightMultiplier * BallConfigManager.effectBonus(BallConfigManager.server(), "trap_ball", OUTSIDE_BATTLE_MULTIPLIER)
                    : weightMultiplier;
        }

        return weightMultiplier;
    }

    @Override
    public Behavior behavior(class_1309 thrower, Pokemon pokemon) {
        return Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 thrower, Pokemon pokemon) {
        return true;
    }

    @Override
    public float modifyCatchRate(float catchRate, class_1309 thrower, Pokemon pokemon) {
        return catchRate * this.value(thrower, pokemon);
    }

    private float getWeightMultiplier(Pokemon pokemon) {
        // The form weight divided by ten is checked against the bounds, so a result of 50 or less
        // gives 1.0 and a result of 300 or more gives 2.0.
        float weightInKg = pokemon.getForm().getWeight() / 10.0f;
        if (weightInKg <= MIN_WEIGHT) return MIN_WEIGHT_MULTIPLIER;
        if (weightInKg >= MAX_WEIGHT) return MAX_WEIGHT_MULTIPLIER;

        // Between the bounds the factor is linear: a form weight of 1750 gives 175, a ratio of
        // (175 - 50) / 250 = 0.5, and a factor of 1.5.
        float weightRatio = (weightInKg - MIN_WEIGHT) / (MAX_WEIGHT - MIN_WEIGHT);
        return MIN_WEIGHT_MULTIPLIER + ((MAX_WEIGHT_MULTIPLIER - MIN_WEIGHT_MULTIPLIER) * weightRatio);
    }

}
