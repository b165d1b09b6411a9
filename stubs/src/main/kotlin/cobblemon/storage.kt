// Stand-in for Cobblemon's storage: one six-slot party per player.
package com.cobblemon.mod.common.api.storage

import com.cobblemon.mod.common.pokemon.Pokemon

interface StorePosition
abstract class PokemonStore<T : StorePosition> { abstract fun set(position: T, pokemon: Pokemon) }
class StoreCoordinates<T : StorePosition>(val store: PokemonStore<T>, val position: T)
