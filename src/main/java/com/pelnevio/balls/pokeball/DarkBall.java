/*
 * Defines the dark ball as a PokeBall with a GuaranteedModifier and one capture effect,
 * DarkBallEffects.applyOnCapture. DarkBallEffects.lockFriendship checks for this class to keep
 * friendship at zero after capture.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.modifiers.GuaranteedModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class DarkBall extends PokeBall {
    public DarkBall(class_2960 id, class_2960 ballTexture, class_2960 openingModel) {
        super(id,
                new GuaranteedModifier(),
                List.of(DarkBallEffects::applyOnCapture),
                0.8F,
                ballTexture,
                openingModel,
                1.0F,
                false);
    }
}
