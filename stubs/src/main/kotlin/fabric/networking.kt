// Stand-in for Fabric API's server networking: payloads are encoded with their registered codec and
// decoded for the client receivers of this one process.
package net.fabricmc.fabric.api.networking.v1

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.event.Event
import net.minecraft.*
import net.minecraft.server.MinecraftServer

interface PacketSender

object PayloadTypeRegistry {
    class Registry { val codecs = HashMap<class_2960, class_9139<in class_9129, out class_8710>>() 
        fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<in class_9129, T>) { codecs[id.id] = codec } }
    private val s2c = Registry()
    @JvmStatic fun playS2C() = s2c
}

object ServerPlayNetworking {
    /** Players whose client is connected. */
    @JvmField val connected = HashSet<class_3222>()
    @JvmStatic fun canSend(player: class_3222, id: class_8710.class_9154<*>) =
        player in connected && ClientPlayNetworking.receivers.containsKey(id.id)
    /**
     * Encodes, then at once decodes into this process's client receivers on the calling thread,
     * without checking connected; Fabric queues the packet on the player's connection.
     */
    @JvmStatic fun send(player: class_3222, payload: class_8710) {
        val id = payload.method_56479().id
        @Suppress("UNCHECKED_CAST")
        val codec = PayloadTypeRegistry.playS2C().codecs[id] as class_9139<class_9129, class_8710>
        val buf = class_9129()
        codec.encode(buf, payload)
        ClientPlayNetworking.deliver(id, codec.decode(buf))
    }
}

object ServerPlayConnectionEvents {
    fun interface Join { fun onPlayReady(handler: class_3244, sender: PacketSender, server: MinecraftServer) }
    @JvmField val JOIN = Event<Join> { l -> Join { h, s, m -> l.forEach { it.onPlayReady(h, s, m) } } }
}
