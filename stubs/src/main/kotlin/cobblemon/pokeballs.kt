// Stand-in for Cobblemon's ball registry, with its private map of custom balls.
package com.cobblemon.mod.common.api.pokeball

import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_2960

object PokeBalls {
    private val custom = HashMap<class_2960, PokeBall>()
    fun getPokeBall(name: class_2960): PokeBall? = custom[name]
    fun count() = custom.size
}
