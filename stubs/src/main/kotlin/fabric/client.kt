// Stand-in for Fabric API's client networking and connection events.
package net.fabricmc.fabric.api.client.networking.v1

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.minecraft.*

object ClientPlayNetworking {
    interface Context { fun client(): class_310 }
    fun interface PlayPayloadHandler<T : class_8710> { fun receive(payload: T, context: Context) }
    val receivers = HashMap<class_2960, PlayPayloadHandler<*>>()
    // A second handler for the same id replaces the first here while false is returned; Fabric
    // keeps the first one.
    @JvmStatic fun <T : class_8710> registerGlobalReceiver(id: class_8710.class_9154<T>, handler: PlayPayloadHandler<T>): Boolean =
        receivers.put(id.id, handler) == null
    @Suppress("UNCHECKED_CAST")
    fun deliver(id: class_2960, payload: class_8710) {
        println("client received ${id}")
        (receivers[id] as PlayPayloadHandler<class_8710>?)?.receive(payload, object : Context { override fun client() = class_310.method_1551() })
    }
}

object ClientPlayConnectionEvents {
    fun interface Join { fun onPlayReady(handler: class_634, sender: PacketSender, client: class_310) }
    fun interface Disconnect { fun onPlayDisconnect(handler: class_634, client: class_310) }
    @JvmField val JOIN = Event<Join> { l -> Join { h, s, c -> l.forEach { it.onPlayReady(h, s, c) } } }
    @JvmField val DISCONNECT = Event<Disconnect> { l -> Disconnect { h, c -> l.forEach { it.onPlayDisconnect(h, c) } } }
}
