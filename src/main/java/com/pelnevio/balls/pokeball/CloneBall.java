/*
 * Defines the clone ball as a PokeBall with a GuaranteedModifier and no capture effects. The
 * cloning itself happens in CatchReplacementCaptureHandler when a capture with the matching id
 * fires.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.modifiers.GuaranteedModifier;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class CloneBall extends PokeBall {
    public CloneBall(class_2960 id, class_2960 ballTexture, class_2960 openingModel) {
        super(id, new GuaranteedModifier(), List.of(), 0.99F, ballTexture, openingModel, 3.0F, false);
    }
}
