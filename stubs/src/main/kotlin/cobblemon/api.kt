// Stand-in for Cobblemon's event priorities and observables: subscribers run in priority order.
package com.cobblemon.mod.common.api

enum class Priority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
