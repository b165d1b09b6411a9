// Stand-in for Minecraft 1.21.1 (intermediary names), only the members the mod calls, doing their plain work.
@file:Suppress("ClassName", "FunctionName", "PropertyName", "unused", "UNUSED_PARAMETER")
package net.minecraft

import java.util.UUID
import java.util.concurrent.Executor
import java.util.function.BiFunction
import java.util.function.Function
import java.util.function.Supplier
import net.minecraft.server.MinecraftServer
import org.joml.Quaternionf

class class_2960 private constructor(private val namespace: String, private val path: String) {
    fun method_12832() = path
    fun method_12836() = namespace
    override fun toString() = "$namespace:$path"
    override fun equals(other: Any?) = other is class_2960 && other.toString() == toString()
    override fun hashCode() = toString().hashCode()
    companion object {
        // Accepts any characters; Minecraft throws for a namespace or path outside its allowed
        // lowercase character set.
        @JvmStatic fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
        @JvmStatic fun method_60654(id: String): class_2960 =
            if (id.contains(":")) class_2960(id.substringBefore(':'), id.substringAfter(':')) else class_2960("minecraft", id)
    }
}

open class class_2378<T> {
    val entries = LinkedHashMap<class_2960, T>()
    fun method_10221(value: T): class_2960? = entries.entries.firstOrNull { it.value === value }?.key
    fun method_10223(id: class_2960): T? = entries[id]
    companion object {
        /**
         * Overwrites an existing id silently; a Minecraft registry throws on a duplicate id or
         * once frozen.
         */
        @JvmStatic fun <T> method_10230(registry: class_2378<in T>, id: class_2960, value: T): T {
            @Suppress("UNCHECKED_CAST") (registry as class_2378<T>).entries[id] = value
            return value
        }
    }
}

object class_7923 {
    @JvmField val field_41178 = class_2378<class_1792>()
    @JvmField val field_44687 = class_2378<class_1761>()
}

open class class_1792(settings: class_1793) {
    class class_1793
    interface class_9635
}

class class_1799(private val item: class_1792) {
    fun method_7909() = item
    /**
     * Always false here; Minecraft gives true for enchanted stacks and those with a glint
     * override.
     */
    fun method_7958() = false
}

class class_1761(val icon: Supplier<class_1799>, val displayName: class_2561, val entries: class_7914) {
    fun interface class_7914 { fun accept(displayContext: class_8128, entries: class_7704) }
    class class_8128
    class class_7704 { val items = ArrayList<class_1792>(); fun method_45421(item: class_1792) { items.add(item) } }
    class class_7913 {
        private var icon: Supplier<class_1799>? = null
        private var name: class_2561? = null
        private var entries: class_7914? = null
        fun method_47320(icon: Supplier<class_1799>) = apply { this.icon = icon }
        fun method_47321(name: class_2561) = apply { this.name = name }
        fun method_47317(entries: class_7914) = apply { this.entries = entries }
        /**
         * Throws if icon, name or entries were never set; Minecraft's builder defaults them to an
         * empty stack, empty text and no entries.
         */
        fun method_47324() = class_1761(icon!!, name!!, entries!!)
    }
}

enum class class_124 { field_1063, field_1080, field_1065, field_1068, field_1075, field_1060, field_1061, field_1054 }

object class_1074 {
    /** The loaded language, filled by the host from the mod's lang file. */
    @JvmField val translations = HashMap<String, String>()
    @JvmStatic fun method_4663(key: String) = translations.containsKey(key)
}

interface class_2561 {
    fun getString(): String
    companion object {
        @JvmStatic fun method_43470(text: String) = class_5250(text, null, arrayOf())
        @JvmStatic fun method_43471(key: String) = class_5250(null, key, arrayOf())
        @JvmStatic fun method_43469(key: String, vararg args: Any?) = class_5250(null, key, arrayOf(*args))
        @JvmStatic fun method_43473() = class_5250("", null, arrayOf())
    }
}

class class_5250(private val literal: String?, private val key: String?, private val args: Array<Any?>) : class_2561 {
    private val siblings = ArrayList<String>()
    var color: class_124? = null
    fun method_27692(color: class_124) = apply { this.color = color }
    fun method_27693(text: String) = apply { siblings.add(text) }
    override fun getString(): String {
        // String.format accepts any Java specifier and throws on a malformed one; Minecraft
        // supports only %s and %n$s and shows the key when parsing fails.
        val own = literal ?: String.format(class_1074.translations[key] ?: key!!,
            *args.map { if (it is class_2561) it.getString() else it }.toTypedArray())
        return own + siblings.joinToString("")
    }
}

class class_310 : Executor {
    @JvmField var field_1687: class_638? = null
    /**
     * Runs the task at once on the calling thread; Minecraft's client queues it for the render
     * thread when called from elsewhere.
     */
    override fun execute(task: Runnable) = task.run()
    companion object { private val INSTANCE = class_310(); @JvmStatic fun method_1551() = INSTANCE }
}

open class class_437 { companion object { @JvmField var shiftDown = false; @JvmStatic fun method_25442() = shiftDown } }

class class_5321<T>(private val id: class_2960) { fun method_29177() = id }

open class class_1937(private val key: class_5321<class_1937>) { fun method_27983() = key }
class class_638(key: class_5321<class_1937>) : class_1937(key)

class class_2338(val x: Int, val y: Int, val z: Int) { fun method_10084() = class_2338(x, y + 1, z) }

class class_6862<T>(val id: class_2960) {
    override fun equals(other: Any?) = other is class_6862<*> && other.id == id
    override fun hashCode() = id.hashCode()
    companion object { @JvmStatic fun <T> method_40092(registry: class_5321<class_2378<T>>, id: class_2960) = class_6862<T>(id) }
}

object class_7924 { @JvmField val field_41236 = class_5321<class_2378<class_1959>>(class_2960.method_60655("minecraft", "worldgen/biome")) }

class class_1959(val precipitation: class_1963) {
    enum class class_1963 { field_9384, field_9382, field_9383 }
    fun method_48162(pos: class_2338) = precipitation
}

class class_6880<T>(private val value: T, private val tags: Set<class_6862<T>>) {
    fun method_40220(tag: class_6862<T>) = tag in tags
    fun comp_349() = value
}

/** A server world: weather, time of day, sky and biome are plain settings the host gives. */
class class_3218(private val server: MinecraftServer, key: class_5321<class_1937>) : class_1937(key) {
    var raining = false
    var day = true
    var skyVisible = true
    var biome = class_6880(class_1959(class_1959.class_1963.field_9382), setOf())
    private val stateManager = class_26()
    fun method_8503() = server
    fun method_17983() = stateManager
    fun method_8311(pos: class_2338) = skyVisible
    /**
     * Ignores the position; Minecraft also needs the block at or above the motion-blocking height
     * there.
     */
    fun method_8520(pos: class_2338) = raining && skyVisible && biome.comp_349().precipitation == class_1959.class_1963.field_9382
    fun method_8530() = day
    fun method_8419() = raining
    fun method_23753(pos: class_2338) = biome
}

interface class_7225 { interface class_7874 }
class class_5455 : class_7225.class_7874

open class class_2520
class class_2487 : class_2520() {
    val values = LinkedHashMap<String, Any>()
    fun method_10562(key: String) = values[key] as? class_2487 ?: class_2487()
    fun method_10541(): Set<String> = values.keys
    fun method_10558(key: String) = values[key] as? String ?: ""
    fun method_10550(key: String) = values[key] as? Int ?: 0
    fun method_10582(key: String, value: String) { values[key] = value }
    fun method_10569(key: String, value: Int) { values[key] = value }
    fun method_10566(key: String, value: class_2520): class_2520? = values.put(key, value) as? class_2520
}

abstract class class_18 {
    var dirty = false
    fun method_80() { dirty = true }
    abstract fun method_75(nbt: class_2487, registries: class_7225.class_7874): class_2487
    class class_8645<T : class_18>(val constructor: Supplier<T>, val deserializer: BiFunction<class_2487, class_7225.class_7874, T>, val dataFixType: Any?)
}

/** Persistent state manager: each state is kept by id and saved to NBT, read back through its type. */
class class_26 {
    private val states = HashMap<String, class_18>()
    val saved = HashMap<String, class_2487>()
    fun <T : class_18> method_17924(type: class_18.class_8645<T>, id: String): T {
        @Suppress("UNCHECKED_CAST")
        return states.getOrPut(id) { saved[id]?.let { type.deserializer.apply(it, class_5455()) } ?: type.constructor.get() } as T
    }
    /** Writes every dirty state to NBT and forgets the live objects, as a world save and reload does. */
    fun saveAndUnload() {
        states.forEach { (id, state) -> if (state.dirty) saved[id] = state.method_75(class_2487(), class_5455()) }
        states.clear()
    }
}

class class_5819(private val random: java.util.Random) { fun method_43048(bound: Int) = random.nextInt(bound) }

open class class_1297(private val world: class_1937) {
    private val uuid = UUID.randomUUID()
    private val random = class_5819(java.util.Random())
    var blockPos = class_2338(0, 64, 0)
    fun method_5667(): UUID = uuid
    open fun method_5682(): MinecraftServer? = (world as? class_3218)?.method_8503()
    fun method_24515() = blockPos
    open fun method_37908() = world
    fun method_59922() = random
}
open class class_1309(world: class_1937) : class_1297(world)

class class_3222(var serverWorld: class_3218) : class_1309(serverWorld) {
    var permissionLevel = 0
    override fun method_37908() = serverWorld
    override fun method_5682() = serverWorld.method_8503()
    fun method_51469() = serverWorld
}

class class_3324(val players: MutableList<class_3222>) { fun method_14571(): List<class_3222> = players }
class class_3244(private val player: class_3222) { fun method_32311() = player }
class class_634
interface class_6860
class class_7157
class class_1836

class class_2168(private val player: class_3222) {
    val messages = ArrayList<String>()
    fun method_9259(level: Int) = player.permissionLevel >= level
    fun method_9213(message: class_2561) { messages.add("error: " + message.getString()) }
    fun method_9211() = player.method_5682()
    /**
     * The broadcast flag is ignored; Minecraft also tells other operators when it is set and game
     * rules allow.
     */
    fun method_9226(message: Supplier<class_2561>, broadcast: Boolean) { messages.add(message.get().getString()) }
}

class class_2170 {
    enum class class_5364 { field_25419, field_25420, field_25421 }
    companion object {
        @JvmStatic fun method_9247(name: String) = com.mojang.brigadier.builder.LiteralArgumentBuilder.literal<class_2168>(name)
    }
}

interface class_8710 {
    fun method_56479(): class_9154<out class_8710>
    class class_9154<T : class_8710>(val id: class_2960)
}

/** A byte buffer that packets are written to and read from. */
open class class_9129 {
    private val out = java.io.ByteArrayOutputStream()
    private var input: java.io.DataInputStream? = null
    fun writeString(text: String) = java.io.DataOutputStream(out).writeUTF(text)
    fun readString(): String {
        val stream = input ?: java.io.DataInputStream(java.io.ByteArrayInputStream(out.toByteArray())).also { input = it }
        return stream.readUTF()
    }
}

interface class_9139<B, V> {
    fun encode(buf: B, value: V)
    fun decode(buf: B): V
    companion object {
        @JvmStatic fun <B, C, T1> method_56434(codec: class_9139<in B, T1>, from: Function<C, T1>, to: Function<T1, C>) = object : class_9139<B, C> {
            override fun encode(buf: B, value: C) = codec.encode(buf, from.apply(value))
            override fun decode(buf: B): C = to.apply(codec.decode(buf))
        }
    }
}

object class_9135 {
    @JvmStatic fun method_56364(maxLength: Int) = object : class_9139<class_9129, String> {
        override fun encode(buf: class_9129, value: String) {
            require(value.length <= maxLength) { "String too big (was ${value.length} characters, max $maxLength)" }
            buf.writeString(value)
        }
        // No length check on reading; Minecraft's string codec rejects an over-long string when
        // decoding too.
        override fun decode(buf: class_9129) = buf.readString()
    }
}
