/*
 * Applies the same asset-path wrapping as the party overlay to the render method of the summary
 * screen's party slot widget, so both GUIs draw the same animated icon frames.
 */
package com.pelnevio.balls.mixin.client;

import com.pelnevio.balls.client.ApsiumBallGuiAnimation;
import com.cobblemon.mod.common.client.gui.summary.widgets.PartySlotWidget;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(PartySlotWidget.class)
public abstract class PartySlotWidgetMixin {
    @WrapOperation(
        method = "method_48579(Lnet/minecraft/class_332;IIF)V",
        at = @At(
            value = "INVOKE",
            target = "Lcom/cobblemon/mod/common/util/ResourceLocationExtensionsKt;toAssetPath(Lnet/minecraft/class_2960;Ljava/lang/String;Ljava/lang/String;)Lnet/minecraft/class_2960;"
        )
    )
    private class_2960 aps5balls$animateApsiumGuiIcon(class_2960 resourceLocation, String suffix, String assetPath,
                                                      Operation<class_2960> original) {
        // Falls back to Cobblemon's toAssetPath whenever animatedFrame returns null. A non-null
        // frame is returned as is, and the suffix and asset path arguments go unused.
        class_2960 animatedIcon = ApsiumBallGuiAnimation.animatedFrame(resourceLocation);
        return animatedIcon != null ? animatedIcon : original.call(resourceLocation, suffix, assetPath);
    }
}
