// Stand-in for Cobblemon's events used by the mod.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.pokemon.FriendshipUpdatedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import java.util.function.Consumer

class EventObservable<T> {
    private val subscribers = ArrayList<Pair<Priority, Consumer<T>>>()
    fun subscribe(priority: Priority, handler: Consumer<T>) { subscribers.add(priority to handler); subscribers.sortBy { it.first } }
    fun emit(event: T) = subscribers.forEach { it.second.accept(event) }
}

object CobblemonEvents {
    @JvmField val FRIENDSHIP_UPDATED = EventObservable<FriendshipUpdatedEvent>()
    @JvmField val POKEMON_CAPTURED = EventObservable<PokemonCapturedEvent>()
}
