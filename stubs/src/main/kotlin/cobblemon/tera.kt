// Stand-in for Cobblemon's tera types.
package com.cobblemon.mod.common.api.types.tera

class TeraType(val id: String) { override fun toString() = id }

/**
 * Only three types here; Cobblemon defines one per elemental type plus stellar.
 */
object TeraTypes {
    @JvmStatic val STELLAR = TeraType("stellar")
    @JvmStatic val FIRE = TeraType("fire")
    @JvmStatic val WATER = TeraType("water")
}
