// Stand-in for Cobblemon's thrown ball entity.
package com.cobblemon.mod.common.entity.pokeball

import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_1297
import net.minecraft.class_1937

class EmptyPokeBallEntity(val pokeBall: PokeBall, world: class_1937) : class_1297(world) {
    enum class CaptureState { NOT, HIT, FALL, SHAKE, CAPTURED, BROKEN_FREE }
    var captureState = CaptureState.NOT
}
