/*
 * Overrides the animation group chosen for an empty ball entity when that ball is this mod's
 * chain_ball or trap_ball, returning the ball's path as the group name. These names match the
 * poser ids that VaryingModelRepositoryMixin registers under aps5balls.
 */
package com.pelnevio.balls.mixin.client;

import com.cobblemon.mod.common.client.render.models.blockbench.PosableState;
import com.cobblemon.mod.common.client.render.pokeball.PokeBallPosableState;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PokeBallPosableState.class, remap = false)
public abstract class PokeBallPosableStateMixin {
    @Inject(method = "getGroup", at = @At("HEAD"), cancellable = true, remap = false)
    private void aps5balls$useCustomPokeBallAnimationGroup(CallbackInfoReturnable<String> cir) {
        PosableState state = (PosableState) (Object) this;
        if (!(state.getEntity() instanceof EmptyPokeBallEntity entity)) {
            return;
        }

        class_2960 pokeBallName = entity.getPokeBall().getName();
        if (!"aps5balls".equals(pokeBallName.method_12836())) {
            return;
        }

        String path = pokeBallName.method_12832();
        // For aps5balls:trap_ball the group becomes "trap_ball". Any other aps5balls ball, and any
        // other entity, leaves the return value unset, so the original getGroup body runs.
        if ("chain_ball".equals(path) || "trap_ball".equals(path)) {
            cir.setReturnValue(path);
        }
    }
}
