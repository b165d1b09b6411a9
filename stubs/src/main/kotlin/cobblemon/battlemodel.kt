// Stand-in for Cobblemon's battle model.
package com.cobblemon.mod.common.api.battles.model

import com.cobblemon.mod.common.api.battles.interpreter.BattleContext

class PokemonBattle {
    class ContextManager { val contexts = HashMap<BattleContext.Type, MutableCollection<BattleContext>>()
        fun get(type: BattleContext.Type): Collection<BattleContext>? = contexts[type] }
    val contextManager = ContextManager()
}
