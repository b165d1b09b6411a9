// Stand-in for brigadier's literal argument builder.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import java.util.function.Predicate

/**
 * This builder has no build(), and the stub dispatcher walks builders directly, unlike brigadier.
 */
class LiteralArgumentBuilder<S>(val literal: String) {
    var requirement: Predicate<S> = Predicate { true }
    val children = ArrayList<LiteralArgumentBuilder<S>>()
    var command: Command<S>? = null
    fun requires(requirement: Predicate<S>) = apply { this.requirement = requirement }
    fun then(child: LiteralArgumentBuilder<S>) = apply { children.add(child) }
    fun executes(command: Command<S>) = apply { this.command = command }
    companion object { @JvmStatic fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name) }
}
