/*
 * Builds the poses for a ball model whose animations all come from the one bedrock animation group
 * given to the constructor. A flying pose applies only while an empty ball entity's capture state
 * is NOT, and shut and open idle poses serve both the normal and portrait pose types. Moving
 * between shut and open plays a one-shot stateful animation. The flying pose borrows the
 * shut-to-open transition, so these transition entries must be set after all three poses exist.
 */
package com.pelnevio.balls.client

import com.cobblemon.mod.common.client.render.models.blockbench.pokeball.PokeBallModel
import com.cobblemon.mod.common.entity.PoseType
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import net.minecraft.class_630

class APS5CustomPokeBallModel(
    root: class_630,
    private val animationGroup: String
) : PokeBallModel(root) {

    override fun registerPoses() {
        // The safe cast makes the condition false for any entity that is not an
        // EmptyPokeBallEntity, so such entities never take this pose.
        midair = registerPose(
            poseName = "flying",
            poseTypes = setOf(PoseType.NONE),
            condition = {
                (it.entity as? EmptyPokeBallEntity)?.captureState == EmptyPokeBallEntity.CaptureState.NOT
            },
            transformTicks = 0,
            animations = arrayOf(bedrock(animationGroup, "throw"))
        )

        shut = registerPose(
            poseName = "shut",
            poseTypes = setOf(PoseType.NONE, PoseType.PORTRAIT),
            transformTicks = 0,
            animations = arrayOf(bedrock(animationGroup, "shut_idle"))
        )

        open = registerPose(
            poseName = "open",
            poseTypes = setOf(PoseType.NONE, PoseType.PORTRAIT),
            transformTicks = 0,
            animations = arrayOf(bedrock(animationGroup, "open_idle"))
        )



        // Transition maps are keyed by the target pose's name, so this code needs shut and open
        // already assigned by the calls above.
        shut.transitions[open.poseName] = { _, _ -> bedrockStateful(animationGroup, "open") }
        open.transitions[shut.poseName] = { _, _ -> bedrockStateful(animationGroup, "shut") }
        // A landing ball plays the same "open" animation as shut to open; the !! depends on the
        // shut-to-open entry above being set first.
        midair.transitions[open.poseName] = shut.transitions[open.poseName]!!
    }
}
