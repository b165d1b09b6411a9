// Stand-in for Cobblemon's battles: a player's battle and its weather contexts.
package com.cobblemon.mod.common.api.battles.interpreter

interface BattleContext {
    enum class Type { WEATHER, TERRAIN }
    val id: String
}
