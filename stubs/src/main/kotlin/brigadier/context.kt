// Stand-in for brigadier's command context and syntax exception.
package com.mojang.brigadier.context

class CommandContext<S>(private val source: S) { fun getSource() = source }
