/*
 * Adds posers for this mod's chain_ball and trap_ball models to Cobblemon's varying model
 * repository, injecting at the end of the built-in registration so both are added after the
 * built-in posers.
 */
package com.pelnevio.balls.mixin.client;

import com.pelnevio.balls.client.APS5CustomPokeBallModel;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository;

import net.minecraft.class_2960;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = VaryingModelRepository.class, remap = false)
public abstract class VaryingModelRepositoryMixin {
    @Inject(method = "registerInBuiltPosers", at = @At("TAIL"), remap = false)
    private void aps5balls$registerCustomPokeBallPosers(CallbackInfo ci) {
        register("chain_ball");
        register("trap_ball");
    }

    /**
     * Keys the poser as aps5balls:<modelName>. Its factory casts the given object and passes it,
     * together with modelName, to APS5CustomPokeBallModel.
     */
    private static void register(String modelName) {
        VaryingModelRepository.INSTANCE.getPosers().put(
            class_2960.method_60655("aps5balls", modelName),
            given -> new APS5CustomPokeBallModel((class_630) (Object) given, modelName)
        );
    }
}
