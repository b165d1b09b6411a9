// Stand-in for Cobblemon's party overlay: it looks up each party ball's icon path.
package com.cobblemon.mod.common.client.gui

import com.cobblemon.mod.common.util.toAssetPath
import net.minecraft.*

class PartyOverlay(var ball: class_2960) {
    var icon: class_2960? = null
    fun method_1753(context: class_332, tickCounter: class_9779) { icon = ball.toAssetPath("textures/gui/ball", ".png") }
}
