// Stand-in for Cobblemon's riding stats.
package com.cobblemon.mod.common.api.riding.stats

enum class RidingStat { SPEED, ACCELERATION, SKILL, JUMP, STAMINA }
