// Stand-in for Cobblemon's evolution variants.
package com.cobblemon.mod.common.pokemon.evolution.variants

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution
import com.cobblemon.mod.common.api.pokemon.evolution.EvolutionResult

/**
 * These keep only a result; Cobblemon's variants also hold requirements.
 */
class TradeEvolution(override val result: EvolutionResult) : Evolution
class LevelUpEvolution(override val result: EvolutionResult) : Evolution
