/*
 * Client hook on the item renderer that makes this mod's balls draw with their 2D item model in
 * two display modes, instead of the model the renderer was handed. It intercepts the model-taking
 * render method at its start. It then looks up the model named by the ball's getModel2d id and
 * calls the same method again with that model in place of the original one.
 */
package com.pelnevio.balls.mixin.client;

import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_763;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public abstract class APS5BallsItemRendererMixin {
    @Shadow
    @Final
    private class_763 field_4732;

    @Shadow
    public abstract void method_23179(
        class_1799 stack,
        class_811 renderMode,
        boolean leftHanded,
        class_4587 matrices,
        class_4597 vertexConsumers,
        int light,
        int overlay,
        class_1087 model
    );

    @Inject(method = "method_23179(Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_1087;)V", at = @At("HEAD"), cancellable = true)
    private void aps5balls$force2dInventoryModel(class_1799 stack, class_811 renderMode, boolean leftHanded, class_4587 matrices,
                                                 class_4597 vertexConsumers, int light, int overlay, class_1087 model, CallbackInfo info) {
        // Any other display mode, and any stack whose item is not a PokeBallItem, renders
        // unchanged.
        if (!(renderMode == class_811.field_4317 || renderMode == class_811.field_4319) || !(stack.method_7909() instanceof PokeBallItem pokeBallItem)) {
            return;
        }

        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        // Only items registered under the aps5balls namespace are rerouted, so balls from
        // Cobblemon or other mods keep their normal model.
        if (!itemId.method_12836().equals("aps5balls")) {
            return;
        }

        PokeBall pokeBall = pokeBallItem.getPokeBall();
        class_1087 item2dModel = this.field_4732.method_3303().method_4742(
            class_1091.method_61078(pokeBall.getModel2d())
        );
        // Already rendering the 2D model; avoid re-entering.
        if (item2dModel.equals(model)) {
            return;
        }

        // Cancelling first stops the original call from also drawing the model it was given. The
        // nested call re-enters this injector, where the equality check returns early, so the
        // recursion goes only one level deep.
        info.cancel();
        this.method_23179(stack, renderMode, leftHanded, matrices, vertexConsumers, light, overlay, item2dModel);
    }
}
