// Stand-in for Cobblemon's Pokémon events.
package com.cobblemon.mod.common.api.events.pokemon

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_3222

class FriendshipUpdatedEvent(val pokemon: Pokemon, var newFriendship: Int)
class PokemonCapturedEvent(val pokemon: Pokemon, val player: class_3222, val pokeBallEntity: EmptyPokeBallEntity)
