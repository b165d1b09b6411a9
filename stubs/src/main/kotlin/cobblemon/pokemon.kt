// Stand-in for Cobblemon's Pokémon, species and forms: only what the mod reads and writes.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent
import com.cobblemon.mod.common.api.moves.BenchedMove
import com.cobblemon.mod.common.api.moves.MoveTemplate
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution
import com.cobblemon.mod.common.api.pokemon.evolution.PreEvolution
import com.cobblemon.mod.common.api.pokemon.stats.Stat
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.api.riding.stats.RidingStat
import com.cobblemon.mod.common.api.storage.StoreCoordinates
import com.cobblemon.mod.common.api.types.tera.TeraType
import com.cobblemon.mod.common.pokeball.PokeBall
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import net.minecraft.class_2960
import net.minecraft.class_7225

class Learnset(val eggMoves: List<MoveTemplate>, val levelUpMoves: List<MoveTemplate>)
class FormData(val weight: Float, val moves: Learnset)
class Nature(val name: String) { override fun toString() = name }

class Species(val name: String, val resourceIdentifier: class_2960, val labels: Set<String>, val form: FormData) {
    var preEvolution: PreEvolution? = null
    val evolutions = ArrayList<Evolution>()
    /** A new Pokémon gets random IVs and a random nature, as in a wild spawn. */
    fun create(level: Int) = Pokemon(this).also { p ->
        p.level = level; p.nature = Nature(listOf("hardy", "bold", "modest", "calm", "timid").random())
        Stats.PERMANENT.forEach { p.setIV(it, kotlin.random.Random.nextInt(32)) }
    }
}

class IVs { val values = HashMap<Stat, Int>(); fun getOrDefault(stat: Stat) = values[stat] ?: 0 }

class Pokemon(var species: Species) {
    val form get() = species.form
    var level = 5
    var shiny = false
    var nature = Nature("hardy")
    var teraType: TeraType? = null
    var caughtBall: PokeBall? = null
    var friendship = 70; private set
    var originalTrainer: UUID? = null; private set
    val ivs = IVs()
    val moveSet = ArrayList<MoveTemplate>(form.moves.levelUpMoves)
    val benchedMoves = ArrayList<BenchedMove>()
    val rideBoosts = HashMap<RidingStat, Float>()
    val storeCoordinates = AtomicReference<StoreCoordinates<*>?>(null)

    fun isLegendary() = "legendary" in species.labels
    fun isMythical() = "mythical" in species.labels
    fun isUltraBeast() = "ultra_beast" in species.labels
    fun hasLabels(vararg labels: String) = labels.all { it.lowercase() in species.labels }
    fun setIV(stat: Stat, value: Int) { ivs.values[stat] = value }
    fun getMaxRideBoost(stat: RidingStat) = 10F
    fun setRideBoost(stat: RidingStat, value: Float) { rideBoosts[stat] = value }
    fun getAllAccessibleMoves(): Set<MoveTemplate> = (moveSet + benchedMoves.map { it.moveTemplate }).toSet()
    /**
     * Ignores coerceSafe and never clamps or rejects a value, whereas Cobblemon keeps friendship
     * between 0 and its maximum.
     */
    fun setFriendship(value: Int, coerceSafe: Boolean = true): Boolean {
        val event = FriendshipUpdatedEvent(this, value)
        CobblemonEvents.FRIENDSHIP_UPDATED.emit(event)
        friendship = event.newFriendship
        return true
    }
    fun setOriginalTrainer(uuid: UUID) { originalTrainer = uuid }
    fun refreshOriginalTrainer() {}
    /**
     * Copies only these fields and ignores both arguments, whereas Cobblemon's clone copies the
     * whole Pokémon through its saved data.
     */
    fun clone(useNewUUID: Boolean, registryAccess: class_7225.class_7874) = Pokemon(species).also {
        it.level = level; it.shiny = shiny; it.nature = nature; it.teraType = teraType; it.caughtBall = caughtBall
        it.friendship = friendship; it.ivs.values.putAll(ivs.values); it.moveSet.clear(); it.moveSet.addAll(moveSet)
        it.benchedMoves.addAll(benchedMoves); it.rideBoosts.putAll(rideBoosts)
    }
}
