// Stand-in for Cobblemon's built-in item renderers.
package com.cobblemon.mod.common.client.render.item

import net.minecraft.*

interface CobblemonBuiltinItemRenderer {
    fun render(stack: class_1799, mode: class_811, matrices: class_4587, vertexConsumers: class_4597, light: Int, overlay: Int)
}

object CobblemonBuiltinItemRendererRegistry {
    private val renderers = HashMap<class_1792, CobblemonBuiltinItemRenderer>()
    fun register(item: class_1792, renderer: CobblemonBuiltinItemRenderer) { renderers[item] = renderer }
    fun getRenderer(item: class_1792) = renderers[item]
}
