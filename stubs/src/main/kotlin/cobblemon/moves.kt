// Stand-in for Cobblemon's moves.
package com.cobblemon.mod.common.api.moves

data class MoveTemplate(val name: String)
data class BenchedMove(val moveTemplate: MoveTemplate, val ppRaisedStages: Int)
