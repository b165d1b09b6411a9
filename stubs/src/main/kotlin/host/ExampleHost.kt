// Stand-in host: an example that does the host's part for the mod and no more. It reads fabric.mod.json,
// runs the main and client entrypoints, fires server starting/started, joins one player, then reads one
// action a line from standard input and prints what happened.
package host

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.battles.interpreter.BattleContext
import com.cobblemon.mod.common.api.battles.model.PokemonBattle
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.pokeball.PokeBalls
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.api.types.tera.TeraType
import com.cobblemon.mod.common.battles.BattleRegistry
import com.cobblemon.mod.common.client.gui.PartyOverlay
import com.cobblemon.mod.common.client.render.item.CobblemonBuiltinItemRendererRegistry
import com.cobblemon.mod.common.client.render.models.blockbench.PosableModel
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.PacketSender
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.*
import net.minecraft.server.MinecraftServer

class ExampleHost {
    val server = MinecraftServer()
    val dispatcher = CommandDispatcher<class_2168>()
    val player = class_3222(server.method_30002())
    private val sender = object : PacketSender {}

    fun start(): String {
        val mod = JsonParser.parseString(javaClass.getResource("/fabric.mod.json")!!.readText()).asJsonObject
        val lang = JsonParser.parseString(javaClass.getResource("/assets/aps5balls/lang/en_us.json")!!.readText(Charsets.UTF_8)).asJsonObject
        lang.entrySet().forEach { class_1074.translations[it.key] = it.value.asString }
        val entrypoints = mod.getAsJsonObject("entrypoints")
        entrypoints.getAsJsonArray("main").forEach { (create(it.asString) as ModInitializer).onInitialize() }
        entrypoints.getAsJsonArray("client").forEach { (create(it.asString) as ClientModInitializer).onInitializeClient() }
        val registered = "registered ${class_7923.field_41178.entries.size} items, ${class_7923.field_44687.entries.size} tabs"
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, class_7157(), class_2170.class_5364.field_25419)
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server)
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server)
        join()
        return "$registered, ${PokeBalls.count()} custom balls"
    }

    private fun create(name: String) = Class.forName(name).getDeclaredConstructor().newInstance()

    fun join() {
        server.players.add(player)
        ServerPlayNetworking.connected.add(player)
        class_310.method_1551().field_1687 = class_638(player.serverWorld.method_27983())
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, true)
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(class_3244(player), sender, server)
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(class_634(), sender, class_310.method_1551())
    }

    fun command(text: String, op: Boolean): String {
        player.permissionLevel = if (op) 4 else 0
        val source = class_2168(player)
        return try {
            val result = dispatcher.execute(text.removePrefix("/"), source)
            (source.messages + "result $result").joinToString("\n")
        } catch (e: CommandSyntaxException) { "error: ${e.message}" }
    }

    fun reload(): String {
        // A Minecraft reload builds a new command dispatcher and so fires command registration
        // again; here only the reload-end and sync events fire, and the dispatcher stays.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, null, true)
        server.players.forEach { ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(it, false) }
        return "data packs reloaded"
    }

    fun disconnect(): String {
        ServerPlayNetworking.connected.remove(player)
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(class_634(), class_310.method_1551())
        class_310.method_1551().field_1687 = null
        return "disconnected"
    }

    fun tooltip(item: String, shift: Boolean): List<String> {
        class_437.shiftDown = shift
        val lines = ArrayList<class_2561>()
        // Passes null for the tooltip context and type, which Minecraft always supplies when it
        // fires this callback.
        ItemTooltipCallback.EVENT.invoker().getTooltip(class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("aps5balls", item))!!), null, null, lines)
        return lines.map { it.getString() }
    }

    /** Options: world=<id>, rain, night, battle, battle-weather=<id>, desert, snowy, shiny. */
    fun throwBall(ball: String, species: String, options: List<String>): String {
        val opts = options.associate { it.substringBefore('=') to it.substringAfter('=', "") }
        val world = opts["world"]?.let { class_3218(server, class_5321(class_2960.method_60654(it))) } ?: server.method_30002()
        world.raining = "rain" in opts || "snowy" in opts
        world.day = "night" !in opts
        world.biome = class_6880(class_1959(if ("snowy" in opts) class_1959.class_1963.field_9383 else class_1959.class_1963.field_9382),
            if ("desert" in opts) setOf(class_6862(class_2960.method_60655("cobblemon", "is_desert"))) else setOf())
        player.serverWorld = world
        BattleRegistry.battles.remove(player.method_5667())
        if ("battle" in opts || "battle-weather" in opts) BattleRegistry.battles[player.method_5667()] = PokemonBattle().also { b ->
            opts["battle-weather"]?.let { w -> b.contextManager.contexts[BattleContext.Type.WEATHER] = mutableListOf(object : BattleContext { override val id = w }) } }
        val pokemon = PokemonSpecies.getByName(species)!!.create(10).also { it.shiny = "shiny" in opts }
        val modifier = PokeBalls.getPokeBall(class_2960.method_60655("aps5balls", ball))!!.catchRateModifier
        val base = 0.3F
        return if (modifier.isGuaranteed()) "base $base -> guaranteed"
            else "base $base -> ${if (modifier.isValid(player, pokemon)) modifier.modifyCatchRate(base, player, pokemon) else base}"
    }

    /** Options: shiny, tera=<id>. */
    fun capture(ball: String, species: String, options: List<String>): String {
        player.serverWorld = server.method_30002()
        val pokeBall = PokeBalls.getPokeBall(class_2960.method_60655("aps5balls", ball))!!
        val pokemon = PokemonSpecies.getByName(species)!!.create(10).also { it.shiny = "shiny" in options }
        options.firstOrNull { it.startsWith("tera=") }?.let { pokemon.teraType = TeraType(it.removePrefix("tera=")) }
        pokemon.caughtBall = pokeBall
        pokeBall.effects.forEach { it.apply(player, pokemon) }
        val party = Cobblemon.storage.getParty(player)
        party.add(pokemon)
        CobblemonEvents.POKEMON_CAPTURED.emit(PokemonCapturedEvent(pokemon, player, EmptyPokeBallEntity(pokeBall, player.serverWorld)))
        return (listOf(pokemon) + party.filterNotNull()).withIndex().joinToString("\n") { (i, p) ->
            (if (i == 0) "caught " else "party ") + "${p.species.name} shiny=${p.shiny} nature=${p.nature} friendship=${p.friendship} tera=${p.teraType} " +
                "ivs=${Stats.PERMANENT.map { p.ivs.getOrDefault(it) }} moves=${p.moveSet.map { it.name }} benched=${p.benchedMoves.map { it.moveTemplate.name }}"
        }
    }

    /** Draws the item through its registered built-in renderer in a GUI slot and on the ground, and its party icon. */
    fun render(item: String): String {
        val id = class_2960.method_60655("aps5balls", item)
        val registered = class_7923.field_41178.method_10223(id)!!
        val renderer = CobblemonBuiltinItemRendererRegistry.getRenderer(registered) ?: return "no built-in renderer for $item"
        val modes = listOf("gui" to class_811.field_4317, "ground" to class_811.field_4319).map { (name, mode) ->
            renderer.render(class_1799(registered), mode, class_4587(), object : class_4597 {}, 0, 0)
            "$name: ${PosableModel.lastRender}"
        }
        // The party overlay and summary slot mixins cannot be applied here; as they would, the icon is the frame the mod's
        // animation picks for this ball, else the overlay's own icon.
        val time = System.currentTimeMillis()
        val frame = Class.forName("com.pelnevio.balls.client.ApsiumBallGuiAnimation").getMethod("animatedFrame", class_2960::class.java).invoke(null, id)
        return (modes + "party icon at $time ms: ${frame ?: PartyOverlay(id).also { it.method_1753(class_332(), class_9779()) }.icon}").joinToString("\n")
    }

    /** Opens the creative inventory: each tab's name, icon and entries, built through the tab's own lambdas. */
    fun tabs(): String = class_7923.field_44687.entries.values.joinToString("\n") { tab ->
        val entries = class_1761.class_7704().also { tab.entries.accept(class_1761.class_8128(), it) }
        "${tab.displayName.getString()}: icon ${class_7923.field_41178.method_10221(tab.icon.get().method_7909())!!.method_12832()}, ${entries.items.size} items"
    }

    fun run(line: String): String {
        val words = line.trim().split(" ").filter { it.isNotEmpty() }
        if (words.isEmpty()) return ""
        return when (words[0]) {
            "command" -> command(words.drop(1).filter { it != "op" && it != "nonop" }.joinToString(" "), "op" in words)
            "reload" -> reload()
            "disconnect" -> disconnect()
            "join" -> { join(); "joined" }
            "tooltip" -> tooltip(words[1], "shift" in words).joinToString("\n")
            "throw" -> throwBall(words[1], words[2], words.drop(3))
            "capture" -> capture(words[1], words[2], words.drop(3))
            "release" -> { Cobblemon.storage.parties.remove(player.method_5667()); "party released" }
            "render" -> render(words[1])
            "tabs" -> tabs()
            "stop" -> { server.method_30002().method_17983().saveAndUnload(); "world saved" }
            else -> "unknown action: ${words[0]}"
        }
    }

    companion object {
        @JvmStatic fun main(args: Array<String>) {
            val host = ExampleHost()
            println(host.start())
            generateSequence(::readLine).forEach { println(host.run(it)) }
        }
    }
}
