/*
 * Sets up the client side. It rebuilds the custom ball list at startup and on each join, and
 * applies config sent by the server. The server copy is cleared on disconnect. It also adds ball
 * tooltips to every item tooltip and registers the built-in renderers for the apsium and trap
 * balls.
 */
package com.pelnevio.balls.client;

import com.pelnevio.balls.config.BallConfigManager;
import com.pelnevio.balls.item.ModItems;
import com.pelnevio.balls.network.ConfigSyncPayload;
import com.cobblemon.mod.common.client.render.item.CobblemonBuiltinItemRendererRegistry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;

public class APS5BallsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModItems.reloadCustomPokeBalls();
        // The payload's JSON is applied through client.execute, which queues the update as a task
        // on the client instance.
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) ->
                context.client().execute(() -> BallConfigManager.applyServerConfig(payload.json())));
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> ModItems.reloadCustomPokeBalls());
        // Dropping the server copy on disconnect keeps one server's settings from showing up in
        // single-player or on the next server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> BallConfigManager.clearServerConfig());
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> BallTooltips.append(stack, lines));

        class_1792 apsiumBall = ModItems.get("apsium_ball");
        // The get call can return null, so a renderer is registered only if the item was created.
        if (apsiumBall != null) {
            CobblemonBuiltinItemRendererRegistry.INSTANCE.register(apsiumBall, new ApsiumPokeBallItemRenderer());
        }

        class_1792 trapBall = ModItems.get("trap_ball");
        if (trapBall != null) {
            // The trap ball reuses the apsium renderer with its own texture name and the two extra
            // float arguments.
            CobblemonBuiltinItemRendererRegistry.INSTANCE.register(
                    trapBall, new ApsiumPokeBallItemRenderer("trap_ball", 180.0F, 0.9F));
        }
    }
}
