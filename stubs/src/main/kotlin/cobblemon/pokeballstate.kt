// Stand-in for Cobblemon's poke ball posable state.
package com.cobblemon.mod.common.client.render.pokeball

import com.cobblemon.mod.common.client.render.models.blockbench.PosableState
import net.minecraft.class_1297

open class PokeBallPosableState(override val entity: class_1297?) : PosableState() {
    open val group: String get() = "poke_ball"
}
