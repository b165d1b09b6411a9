// Stand-in for brigadier: literal command trees with permission checks, parsed by words.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface Command<S> {
    @Throws(CommandSyntaxException::class)
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val roots = ArrayList<LiteralArgumentBuilder<S>>()
    fun register(command: LiteralArgumentBuilder<S>): LiteralArgumentBuilder<S> { roots.add(command); return command }

    @Throws(CommandSyntaxException::class)
    fun execute(input: String, source: S): Int {
        var nodes: List<LiteralArgumentBuilder<S>> = roots
        var node: LiteralArgumentBuilder<S>? = null
        // Splits the input on single spaces and matches only literal nodes, whereas real brigadier
        // also parses argument nodes.
        for (word in input.trim().split(" ")) {
            node = nodes.firstOrNull { it.literal == word && it.requirement.test(source) }
                ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
            nodes = node.children
        }
        val command = node?.command ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
        return command.run(CommandContext(source))
    }
}
