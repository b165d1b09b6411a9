/*
 * Wraps the asset-path lookup made inside Cobblemon's party overlay render method, letting
 * ApsiumBallGuiAnimation supply an animated frame in place of the usual ball icon path.
 */
package com.pelnevio.balls.mixin.client;

import com.pelnevio.balls.client.ApsiumBallGuiAnimation;
import com.cobblemon.mod.common.client.gui.PartyOverlay;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(PartyOverlay.class)
public abstract class PartyOverlayMixin {
    @WrapOperation(
        method = "method_1753(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V",
        at = @At(
            value = "INVOKE",
            target = "Lcom/cobblemon/mod/common/util/ResourceLocationExtensionsKt;toAssetPath(Lnet/minecraft/class_2960;Ljava/lang/String;Ljava/lang/String;)Lnet/minecraft/class_2960;"
        )
    )
    private class_2960 aps5balls$animateApsiumOverlayIcon(class_2960 resourceLocation, String suffix, String assetPath,
                                                          Operation<class_2960> original) {
        // A null result means no animated frame applies to this resource, so the original
        // toAssetPath call runs with its arguments unchanged. A non-null frame replaces the
        // computed path entirely, and suffix and assetPath are ignored.
        class_2960 animatedIcon = ApsiumBallGuiAnimation.animatedFrame(resourceLocation);
        return animatedIcon != null ? animatedIcon : original.call(resourceLocation, suffix, assetPath);
    }
}
