// Stand-in for Cobblemon's PokeBall.
package com.cobblemon.mod.common.pokeball

import com.cobblemon.mod.common.api.pokeball.catching.CaptureEffect
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier
import com.cobblemon.mod.common.item.PokeBallItem
import net.minecraft.class_2960

open class PokeBall(
    val name: class_2960, val catchRateModifier: CatchRateModifier, val effects: List<CaptureEffect>,
    val waterDragValue: Float, val model2d: class_2960, val model3d: class_2960, val throwPower: Float, val ancient: Boolean
) {
    internal var item: PokeBallItem? = null
}
