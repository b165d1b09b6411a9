/*
 * Boosts the catch rate of Pokemon that are shiny, legendary, mythical or ultra beasts, and leaves
 * all others at 1.0. The boost comes from the config entry for apsium_ball, with the constructor's
 * successMultiplier as the fallback, so every ball built on this modifier shares that one config
 * key.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;

public final class LegendaryShinyCatchRateModifier implements CatchRateModifier {
    private final float successMultiplier;

    public LegendaryShinyCatchRateModifier(float successMultiplier) {
        this.successMultiplier = successMultiplier;
    }

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        return matchesTarget(pokemon)
                ? BallConfigManager.effectBonus(BallConfigManager.server(), "apsium_ball", successMultiplier)
                : 1.0F;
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

    private boolean matchesTarget(Pokemon pokemon) {
        // Any one of the four flags qualifies, so a shiny common species gets the same bonus as a
        // legendary.
        return pokemon.getShiny() || pokemon.isLegendary() || pokemon.isMythical() || pokemon.isUltraBeast();
    }
}
