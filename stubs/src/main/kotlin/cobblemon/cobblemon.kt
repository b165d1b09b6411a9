// Stand-in for Cobblemon's main object and its storage manager.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore
import java.util.UUID
import net.minecraft.class_3222

class PokemonStoreManager {
    internal val parties = HashMap<UUID, PlayerPartyStore>()
    fun getParty(player: class_3222) = parties.getOrPut(player.method_5667()) { PlayerPartyStore() }
}

object Cobblemon { val storage = PokemonStoreManager() }
