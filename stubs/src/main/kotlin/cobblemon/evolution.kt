// Stand-in for Cobblemon's evolution API.
package com.cobblemon.mod.common.api.pokemon.evolution

import com.cobblemon.mod.common.pokemon.Species

class EvolutionResult(val species: String?)
interface Evolution { val result: EvolutionResult }
interface PreEvolution { val species: Species }
