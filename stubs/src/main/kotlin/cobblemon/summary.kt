// Stand-in for Cobblemon's summary party slot widget: it looks up its ball's icon path.
package com.cobblemon.mod.common.client.gui.summary.widgets

import com.cobblemon.mod.common.util.toAssetPath
import net.minecraft.*

class PartySlotWidget(var ball: class_2960) {
    var icon: class_2960? = null
    fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) { icon = ball.toAssetPath("textures/gui/ball", ".png") }
}
