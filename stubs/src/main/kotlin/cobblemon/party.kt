// Stand-in for Cobblemon's player party store.
package com.cobblemon.mod.common.api.storage.party

import com.cobblemon.mod.common.api.storage.PokemonStore
import com.cobblemon.mod.common.api.storage.StoreCoordinates
import com.cobblemon.mod.common.api.storage.StorePosition
import com.cobblemon.mod.common.pokemon.Pokemon

data class PartyPosition(val slot: Int) : StorePosition

class PlayerPartyStore : PokemonStore<PartyPosition>(), Iterable<Pokemon?> {
    private val slots = arrayOfNulls<Pokemon>(6)
    /**
     * Yields empty slots as null, whereas Cobblemon's party iterates only the Pokémon present.
     */
    override fun iterator() = slots.iterator()
    override fun set(position: PartyPosition, pokemon: Pokemon) {
        slots[position.slot]?.storeCoordinates?.set(null)
        slots[position.slot] = pokemon
        pokemon.storeCoordinates.set(StoreCoordinates(this, position))
    }
    fun add(pokemon: Pokemon): Boolean {
        val slot = slots.indexOfFirst { it == null }
        if (slot < 0) return false
        set(PartyPosition(slot), pokemon)
        return true
    }
}
