// Stand-in for Cobblemon's resource location helpers.
@file:JvmName("ResourceLocationExtensionsKt")
package com.cobblemon.mod.common.util

import net.minecraft.class_2960

fun class_2960.toAssetPath(prefix: String, suffix: String): class_2960 =
    class_2960.method_60655(method_12836(), "$prefix/${method_12832()}$suffix")
