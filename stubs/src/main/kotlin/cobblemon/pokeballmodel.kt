// Stand-in for Cobblemon's poke ball model base.
package com.cobblemon.mod.common.client.render.models.blockbench.pokeball

import com.cobblemon.mod.common.client.render.models.blockbench.Bone
import com.cobblemon.mod.common.client.render.models.blockbench.Pose
import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel
import com.cobblemon.mod.common.entity.PoseType

open class PokeBallModel(root: Bone) : PosableModel(root) {
    lateinit var shut: Pose
    lateinit var open: Pose
    lateinit var midair: Pose
    override fun registerPoses() {
        shut = registerPose("shut", setOf(PoseType.NONE, PoseType.PORTRAIT))
        open = registerPose("open", setOf(PoseType.NONE))
        midair = registerPose("flying", setOf(PoseType.NONE))
    }
}
