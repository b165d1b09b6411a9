/*
 * Defines a ball with no capture effects whose catch rate goes through
 * DimensionalCatchRateModifier, keyed by the ball's path and wrapping TrapBallCatchRateModifier.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class TrapBall extends PokeBall {
    public TrapBall(class_2960 name, class_2960 texture, class_2960 icon) {
        super(name, new DimensionalCatchRateModifier(name.method_12832(), new TrapBallCatchRateModifier()), List.of(), 0.8f, texture, icon, 1.25f, false);
    }
}
