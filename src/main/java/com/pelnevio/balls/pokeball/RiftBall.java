/*
 * Defines a ball that takes its catch rate from RiftBallCatchRateModifier and has no capture
 * effects, with fixed settings passed to PokeBall.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class RiftBall extends PokeBall {
    public RiftBall(class_2960 name, class_2960 texture, class_2960 icon) {
        super(name, new RiftBallCatchRateModifier(), List.of(), 0.8f, texture, icon, 1.25f, false);
    }
}
