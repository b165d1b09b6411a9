/*
 * Defines a ball for one weather name with no capture effects, wrapping WeatherCatchRateModifier
 * (base success 3.0, failure 1.0) inside DimensionalCatchRateModifier keyed by the ball's path.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class WeatherBall extends PokeBall {

    public WeatherBall(String weather, class_2960 name, class_2960 texture, class_2960 icon) {
        super(name, new DimensionalCatchRateModifier(name.method_12832(), new WeatherCatchRateModifier(weather, 3.0f, 1.0f)), List.of(), 0.8f, texture, icon, 1.25f, false);
    }
}
