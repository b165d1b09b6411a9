// Stand-in for Cobblemon's posable models and states: poses are chosen by type and condition; nothing is drawn.
package com.cobblemon.mod.common.client.render.models.blockbench

import com.cobblemon.mod.common.client.render.models.blockbench.repository.RenderContext
import com.cobblemon.mod.common.entity.PoseType
import net.minecraft.*

interface Bone

class StatelessAnimation(val group: String, val name: String)
class StatefulAnimation(val group: String, val name: String)

class Pose(val poseName: String, val poseTypes: Set<PoseType>, val condition: ((PosableState) -> Boolean)?, val animations: Array<StatelessAnimation>) {
    val transitions = HashMap<String, (Pose, Pose) -> StatefulAnimation>()
}

open class PosableState {
    open val entity: class_1297? = null
    var currentModel: PosableModel? = null
    var currentAspects: Set<String> = emptySet()
    var currentPose: String? = null
    fun setPoseToFirstSuitable(poseType: PoseType) {
        currentPose = currentModel?.poses?.values?.firstOrNull { poseType in it.poseTypes && it.condition?.invoke(this) != false }?.poseName
    }
}

class FloatingState : PosableState()

open class PosableModel(val rootPart: Bone) {
    val poses = LinkedHashMap<String, Pose>()
    var renderContext: RenderContext? = null
    var playedAnimations = ArrayList<String>()
    open fun registerPoses() {}
    fun registerPose(poseName: String, poseTypes: Set<PoseType>, condition: ((PosableState) -> Boolean)? = null,
                     transformTicks: Int = 10, animations: Array<StatelessAnimation> = arrayOf()) =
        Pose(poseName, poseTypes, condition, animations).also { poses[poseName] = it }
    fun bedrock(animationGroup: String, animation: String) = StatelessAnimation(animationGroup, animation)
    fun bedrockStateful(animationGroup: String, animation: String) = StatefulAnimation(animationGroup, animation)
    fun setContext(context: RenderContext) { renderContext = context }
    /**
     * Only records each pose animation as group/name, whereas Cobblemon's applyAnimations moves
     * the model's bones.
     */
    fun applyAnimations(entity: class_1297?, state: PosableState, limbSwing: Float, limbSwingAmount: Float, ageInTicks: Float, headYaw: Float, headPitch: Float) {
        poses[state.currentPose]?.animations?.forEach { playedAnimations.add(it.group + "/" + it.name) }
    }
    fun withLayerContext(buffer: class_4597, state: PosableState, layers: Iterable<Any>, action: () -> Unit) = action()
    /**
     * Draws nothing, unlike Cobblemon's render. It only stores the pose, the recorded animations,
     * the vertex consumer's text and the light in lastRender.
     */
    fun render(context: RenderContext, matrices: class_4587, vertexConsumer: class_4588, light: Int, overlay: Int, color: Int) {
        lastRender = "${javaClass.simpleName} pose=${(context.values[RenderContext.POSABLE_STATE] as? PosableState)?.currentPose} " +
            "animations=$playedAnimations texture=$vertexConsumer light=$light"
    }
    companion object { var lastRender: String? = null }
    fun setDefault() { playedAnimations = ArrayList() }
}
