// Stand-in for Cobblemon's pose types.
package com.cobblemon.mod.common.entity

enum class PoseType { NONE, PORTRAIT, PROFILE, STAND, WALK }
