// Stand-in for brigadier's syntax exception.
package com.mojang.brigadier.exceptions

class CommandSyntaxException(message: String) : Exception(message)
