/*
 * Multiplies the catch rate by 5.0 for any Pokémon with the "Paradox" label and by 1.0 otherwise,
 * and applies on every throw.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class RiftBallCatchRateModifier implements CatchRateModifier {
    private static final float PARADOX_MULTIPLIER = 5.0f;

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return pokemon.hasLabels("Paradox") ? PARADOX_MULTIPLIER : 1.0f;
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
        // Uses the same factor as value, so a base rate of 0.2 becomes 1.0 for a Paradox target
        // and stays 0.2 for any other.
        return catchRate * value(thrower, pokemon);
    }
}
