// Stand-in for Cobblemon's model repository and render context.
package com.cobblemon.mod.common.client.render.models.blockbench.repository

import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel
import com.cobblemon.mod.common.client.render.models.blockbench.PosableState
import com.cobblemon.mod.common.client.render.models.blockbench.pokeball.PokeBallModel
import net.minecraft.class_2960
import net.minecraft.class_630

class RenderContext {
    class Key<T>(val name: String)
    enum class RenderState { WORLD, PROFILE }
    val values = HashMap<Key<*>, Any?>()
    fun <T> put(key: Key<T>, value: T) { values[key] = value }
    companion object {
        val RENDER_STATE = Key<RenderState>("render_state")
        val DO_QUIRKS = Key<Boolean>("do_quirks")
        val ASPECTS = Key<Set<String>>("aspects")
        val POSABLE_STATE = Key<PosableState>("posable_state")
    }
}

object VaryingModelRepository {
    val posers = HashMap<class_2960, (Any) -> PosableModel>()
    fun registerInBuiltPosers() { posers[class_2960.method_60655("cobblemon", "poke_ball")] = { PokeBallModel(it as class_630) } }
    fun getPoser(name: class_2960, state: PosableState): PosableModel =
        (posers[name] ?: { PokeBallModel(it as class_630) }).invoke(class_630()).also { it.registerPoses() }
    /**
     * Builds the path from the name alone and getLayers gives nothing, both ignoring the state;
     * Cobblemon resolves texture and layers through the model's variations.
     */
    fun getTexture(name: class_2960, state: PosableState) =
        class_2960.method_60655(name.method_12836(), "textures/poke_balls/${name.method_12832()}.png")
    fun getLayers(name: class_2960, state: PosableState): Iterable<Any> = emptyList()
}
