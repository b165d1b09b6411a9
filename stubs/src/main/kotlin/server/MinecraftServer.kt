// Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld and a player list.
@file:Suppress("FunctionName", "unused")
package net.minecraft.server

import net.minecraft.*

class MinecraftServer {
    val players = ArrayList<class_3222>()
    private val playerManager = class_3324(players)
    private val overworld = class_3218(this, class_5321(class_2960.method_60654("minecraft:overworld")))
    fun method_3760() = playerManager
    fun method_30002() = overworld
    fun method_30611(): class_7225.class_7874 = class_5455()
}
