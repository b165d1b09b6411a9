/*
 * Defines a ball that takes its catch rate from Cobblemon's GuaranteedModifier and has one capture
 * effect, which makes the caught Pokémon shiny.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.modifiers.GuaranteedModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public final class ShimmeringBall extends PokeBall {
    public ShimmeringBall(class_2960 name, class_2960 texture, class_2960 icon) {
        super(name, new GuaranteedModifier(), List.of(ShimmeringBall::makeShiny), 0.99f, texture, icon, 3.0f, false);
    }

    /**
     * Capture effect that receives the thrower and the caught Pokémon; it sets the shiny flag only
     * when it is unset, so a shiny catch is left as it is.
     */
    private static void makeShiny(class_1309 thrower, Pokemon pokemon) {
        if (!pokemon.getShiny()) {
            pokemon.setShiny(true);
        }
    }
}
