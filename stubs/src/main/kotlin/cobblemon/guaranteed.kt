// Stand-in for Cobblemon's guaranteed catch modifier.
package com.cobblemon.mod.common.api.pokeball.catching.modifiers

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1309

class GuaranteedModifier : CatchRateModifier {
    override fun value(thrower: class_1309, pokemon: Pokemon) = 1F
    override fun behavior(thrower: class_1309, pokemon: Pokemon) = CatchRateModifier.Behavior.MULTIPLY
    override fun isValid(thrower: class_1309, pokemon: Pokemon) = true
    override fun modifyCatchRate(currentCatchRate: Float, thrower: class_1309, pokemon: Pokemon) = currentCatchRate
    override fun isGuaranteed() = true
}
