// Stand-in for Minecraft 1.21.1's client rendering (intermediary names): matrices, layers and models, with no drawing.
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package net.minecraft

import org.joml.Quaternionf

open class class_630 : com.cobblemon.mod.common.client.render.models.blockbench.Bone
interface class_4597
interface class_4588
class class_1921(val texture: class_2960) { companion object { @JvmStatic fun method_23576(texture: class_2960) = class_1921(texture) } }
object class_765 { @JvmStatic fun method_23687(block: Int, sky: Int) = block shl 4 or (sky shl 20) }
object class_4608 { const val field_21444 = 655360 }
enum class class_811 { field_4315, field_4317, field_4319 }
class class_332
class class_9779

class class_4587 {
    private val stack = ArrayDeque<org.joml.Matrix4f>().apply { add(org.joml.Matrix4f()) }
    fun method_22903() { stack.addLast(org.joml.Matrix4f(stack.last())) }
    fun method_22907(rotation: Quaternionf) { stack.last().rotate(rotation) }
    fun method_22905(x: Float, y: Float, z: Float) { stack.last().scale(x, y, z) }
    fun method_22909() { stack.removeLast() }
    fun depth() = stack.size
}

class class_7833(private val axis: (Float) -> Quaternionf) {
    fun rotationDegrees(degrees: Float) = axis(Math.toRadians(degrees.toDouble()).toFloat())
    companion object { @JvmField val field_40716 = class_7833 { Quaternionf().rotationY(it) } }
}

interface class_1087
class class_1091(val id: class_2960) {
    override fun equals(other: Any?) = other is class_1091 && other.id == id
    override fun hashCode() = id.hashCode()
    companion object { @JvmStatic fun method_61078(id: class_2960) = class_1091(id) }
}
class class_1092 {
    private val models = HashMap<class_1091, class_1087>()
    /**
     * Unknown ids get a new cached model, not the game's missing model.
     */
    fun method_4742(id: class_1091) = models.getOrPut(id) { object : class_1087 { override fun toString() = id.id.toString() } }
}
class class_763 { private val manager = class_1092(); fun method_3303() = manager }

open class class_918 {
    private val field_4732 = class_763()
    var lastModel: class_1087? = null
    /**
     * The game draws the model; this stub only stores it.
     */
    fun method_23179(stack: class_1799, mode: class_811, leftHanded: Boolean, matrices: class_4587, vertexConsumers: class_4597, light: Int, overlay: Int, model: class_1087) {
        lastModel = model
    }
    companion object {
        /**
         * Ignores provider, solid and glint, which the game uses to pick the consumer.
         */
        @JvmStatic fun method_29711(provider: class_4597, layer: class_1921, solid: Boolean, glint: Boolean): class_4588 =
            object : class_4588 { override fun toString() = layer.texture.toString() }
    }
}
