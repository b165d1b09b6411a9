// Stand-in for Cobblemon's species registry: a small table with what the mod's rules read.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.api.moves.MoveTemplate
import com.cobblemon.mod.common.api.pokemon.evolution.EvolutionResult
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution
import com.cobblemon.mod.common.pokemon.FormData
import com.cobblemon.mod.common.pokemon.Learnset
import com.cobblemon.mod.common.pokemon.Species
import com.cobblemon.mod.common.pokemon.evolution.variants.LevelUpEvolution
import com.cobblemon.mod.common.pokemon.evolution.variants.TradeEvolution
import net.minecraft.class_2960

object PokemonSpecies {
    private val byName = LinkedHashMap<String, Species>()

    private fun add(name: String, weight: Float, labels: Set<String> = setOf(), egg: List<String> = listOf(), known: List<String> = listOf()) {
        val moves = Learnset(egg.map { MoveTemplate(it) }, known.map { MoveTemplate(it) })
        byName[name] = Species(name.replaceFirstChar { it.uppercase() }, class_2960.method_60655("cobblemon", name), labels, FormData(weight, moves))
    }

    private fun evolve(from: String, to: String, trade: Boolean) {
        val base = byName.getValue(from)
        val result = EvolutionResult(to)
        base.evolutions.add(if (trade) TradeEvolution(result) else LevelUpEvolution(result))
        byName.getValue(to).preEvolution = object : PreEvolution { override val species = base }
    }

    /**
     * Only these twelve species exist here, with fixed weights, labels, moves and evolutions;
     * Cobblemon loads its species from data-pack files, so any other name gives null here.
     */
    init {
        add("bulbasaur", 69F, setOf("starter"), listOf("petal_dance", "skull_bash", "curse"), listOf("tackle", "growl"))
        add("ivysaur", 130F); add("venusaur", 1000F)
        add("machop", 195F, egg = listOf("bullet_punch"), known = listOf("bullet_punch")); add("machoke", 705F); add("machamp", 1300F)
        add("minior", 400F); add("mewtwo", 1220F, setOf("legendary")); add("mew", 40F, setOf("mythical"))
        add("nihilego", 555F, setOf("ultra_beast")); add("snorlax", 4600F); add("joltik", 6F)
        evolve("bulbasaur", "ivysaur", false); evolve("ivysaur", "venusaur", false)
        evolve("machop", "machoke", false); evolve("machoke", "machamp", true)
    }

    fun getByName(name: String): Species? = byName[name.lowercase()]
    fun getByIdentifier(id: class_2960): Species? = byName.values.firstOrNull { it.resourceIdentifier == id }
}
