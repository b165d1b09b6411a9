// Stand-in for Cobblemon's battle registry.
package com.cobblemon.mod.common.battles

import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import java.util.UUID
import net.minecraft.class_3222

object BattleRegistry {
    val battles = HashMap<UUID, PokemonBattle>()
    @JvmStatic fun getBattleByParticipatingPlayer(player: class_3222): PokemonBattle? = battles[player.method_5667()]
}
