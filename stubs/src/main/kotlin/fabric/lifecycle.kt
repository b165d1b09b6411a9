// Stand-in for Fabric API's server lifecycle and command registration events.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_3222
import net.minecraft.class_6860
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvents {
    fun interface ServerStarting { fun onServerStarting(server: MinecraftServer) }
    fun interface ServerStarted { fun onServerStarted(server: MinecraftServer) }
    fun interface EndDataPackReload { fun endDataPackReload(server: MinecraftServer, resourceManager: class_6860?, success: Boolean) }
    fun interface SyncDataPackContents { fun onSyncDataPackContents(player: class_3222, joined: Boolean) }

    @JvmField val SERVER_STARTING = Event<ServerStarting> { l -> ServerStarting { s -> l.forEach { it.onServerStarting(s) } } }
    @JvmField val SERVER_STARTED = Event<ServerStarted> { l -> ServerStarted { s -> l.forEach { it.onServerStarted(s) } } }
    @JvmField val END_DATA_PACK_RELOAD = Event<EndDataPackReload> { l ->
        EndDataPackReload { s, r, ok -> l.forEach { it.endDataPackReload(s, r, ok) } } }
    @JvmField val SYNC_DATA_PACK_CONTENTS = Event<SyncDataPackContents> { l ->
        SyncDataPackContents { p, j -> l.forEach { it.onSyncDataPackContents(p, j) } } }
}
