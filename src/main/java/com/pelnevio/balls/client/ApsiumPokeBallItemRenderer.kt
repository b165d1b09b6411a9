/*
 * Draws a ball model as an item for the built-in item renderer. Each call builds a fresh floating
 * state and looks up the poser, texture and layers for one fixed aps5balls id. It then puts the
 * model in its portrait pose and renders it between the matrix calls that open and close the local
 * transform.
 */
package com.pelnevio.balls.client

import com.cobblemon.mod.common.client.render.item.CobblemonBuiltinItemRenderer
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState
import com.cobblemon.mod.common.client.render.models.blockbench.repository.RenderContext
import com.cobblemon.mod.common.client.render.models.blockbench.repository.VaryingModelRepository
import com.cobblemon.mod.common.entity.PoseType
import net.minecraft.class_1799
import net.minecraft.class_1921
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4608
import net.minecraft.class_765
import net.minecraft.class_7833
import net.minecraft.class_811
import net.minecraft.class_918

/**
 * Renders a PokéBall profile in GUI/item context using the Cobblemon Blockbench renderer.
 */
class ApsiumPokeBallItemRenderer(
    path: String = "apsium_ball",
    private val yRotation: Float = 180.0F,
    private val scale: Float = 0.9F
) : CobblemonBuiltinItemRenderer {

    /**
     * The id is built once from the constructor path, so each renderer instance always draws the
     * same ball.
     */
    private val ballId = class_2960.method_60655("aps5balls", path)
    /**
     * There is one context per renderer instance, with quirks turned off for good; each render
     * call overwrites its aspects and posable state.
     */
    private val context = RenderContext().apply {
        put(RenderContext.RENDER_STATE, RenderContext.RenderState.PROFILE)
        put(RenderContext.DO_QUIRKS, false)
    }

    override fun render(
        stack: class_1799,
        mode: class_811,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
        overlay: Int
    ) {
        // Because the state is new on every call, no pose or animation progress carries over
        // between frames.
        val state = FloatingState()
        val model = VaryingModelRepository.getPoser(ballId, state)
        model.setContext(context)
        state.currentModel = model
        state.currentAspects = emptySet()
        context.put(RenderContext.RENDER_STATE, RenderContext.RenderState.PROFILE)
        context.put(RenderContext.ASPECTS, state.currentAspects)
        context.put(RenderContext.POSABLE_STATE, state)

        matrices.method_22903()
        matrices.method_22907(class_7833.field_40716.rotationDegrees(yRotation))
        // Negative Y and Z scale mirrors the model on those axes. With the defaults, the model is
        // turned 180 degrees and sized to 0.9.
        matrices.method_22905(scale, -scale, -scale)

        // The pose is set before applyAnimations and the texture lookup, because both take this
        // state.
        state.setPoseToFirstSuitable(PoseType.PORTRAIT)
        // All timing arguments are zero, so the pose is evaluated at a fixed point rather than
        // advancing.
        model.applyAnimations(null, state, 0f, 0f, 0f, 0f, 0f)
        val texture = VaryingModelRepository.getTexture(ballId, state)
        val renderType = class_1921.method_23576(texture)
        val vertexConsumer = class_918.method_29711(
            vertexConsumers, renderType, false, stack.method_7958()
        )

        // Full brightness for these two display modes, otherwise the supplied light
        val light = if (
            mode === class_811.field_4317 || mode === class_811.field_4319
        ) class_765.method_23687(13, 13) else light
        val layers = VaryingModelRepository.getLayers(ballId, state)
        // The layers are looked up for the same id and state as the texture, so they match the
        // chosen pose.
        model.withLayerContext(vertexConsumers, state, layers) {
            model.render(context, matrices, vertexConsumer, light, class_4608.field_21444, -1)
        }
        // Resetting to default after drawing keeps the transforms applied here from affecting the
        // next use of this shared poser.
        model.setDefault()
        matrices.method_22909()
    }
}
