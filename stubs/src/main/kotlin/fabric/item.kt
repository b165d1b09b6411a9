// Stand-in for Fabric API's item tooltip callback.
package net.fabricmc.fabric.api.client.item.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.*

fun interface ItemTooltipCallback {
    fun getTooltip(stack: class_1799, context: class_1792.class_9635?, type: class_1836?, lines: MutableList<class_2561>)
    companion object {
        @JvmField val EVENT = Event<ItemTooltipCallback> { l -> ItemTooltipCallback { s, c, t, lines -> l.forEach { it.getTooltip(s, c, t, lines) } } }
    }
}
