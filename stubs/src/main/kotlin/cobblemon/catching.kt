// Stand-in for Cobblemon's catch-rate modifier contract and capture effects.
package com.cobblemon.mod.common.api.pokeball.catching

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1309

interface CatchRateModifier {
    enum class Behavior { MULTIPLY, ADD }
    fun value(thrower: class_1309, pokemon: Pokemon): Float
    fun behavior(thrower: class_1309, pokemon: Pokemon): Behavior
    fun isValid(thrower: class_1309, pokemon: Pokemon): Boolean
    fun modifyCatchRate(currentCatchRate: Float, thrower: class_1309, pokemon: Pokemon): Float
    fun isGuaranteed() = false
}

fun interface CaptureEffect { fun apply(thrower: class_1309, pokemon: Pokemon) }
