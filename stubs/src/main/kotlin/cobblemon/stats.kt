// Stand-in for Cobblemon's stats, riding stats, tera types and natures.
package com.cobblemon.mod.common.api.pokemon.stats

interface Stat

enum class Stats : Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED, EVASION, ACCURACY;
    companion object { val PERMANENT: Set<Stat> = setOf(HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED) }
}
