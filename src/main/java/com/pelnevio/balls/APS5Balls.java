/*
 * Sets up the mod on the server side. It loads the ball config and registers the sync payload
 * before the items and item groups, then hooks Cobblemon friendship and capture events. It adds
 * lifecycle hooks that reload the config and custom balls and push settings to players, plus an
 * operator command that reloads the config on demand. The config is reloaded at server start and
 * again after each successful data pack reload. Clients are resent the config on join and after
 * each reload.
 */
package com.pelnevio.balls;

import com.pelnevio.balls.config.BallConfigManager;
import com.pelnevio.balls.item.ModItemGroups;
import com.pelnevio.balls.item.ModItems;
import com.pelnevio.balls.network.ConfigSyncPayload;
import com.pelnevio.balls.pokeball.CatchReplacementCaptureHandler;
import com.pelnevio.balls.pokeball.ChainCatchRateModifier;
import com.pelnevio.balls.pokeball.DarkBallEffects;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APS5Balls implements ModInitializer {
    public static final String MOD_ID = "aps5balls";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        BallConfigManager.load();
        ConfigSyncPayload.register();

        ModItems.register();
        ModItemGroups.register();

        // Friendship updates go through the friendship lock at the lowest priority.
        CobblemonEvents.FRIENDSHIP_UPDATED.subscribe(Priority.LOWEST, DarkBallEffects::lockFriendship);
        // Both handlers listen to the same capture event, so their priorities set their order
        // relative to each other.
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL, ChainCatchRateModifier::onCapture);
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.LOWEST, CatchReplacementCaptureHandler::replaceCapturedPokemon);

        ServerLifecycleEvents.SERVER_STARTING.register(server -> BallConfigManager.load());
        ServerLifecycleEvents.SERVER_STARTED.register(server -> ModItems.reloadCustomPokeBalls());
        // The config is reloaded and pushed only when the reload succeeded, so a failed data pack
        // reload leaves the balls, config and clients untouched.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            if (success) {
                ModItems.reloadCustomPokeBalls();
                BallConfigManager.load();
                ConfigSyncPayload.sendToAll(server);
            }
        });
        // Fires for a single joining player as well as for every player after a reload, so the
        // custom ball list is rebuilt in both cases.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> ModItems.reloadCustomPokeBalls());
        // Each joining player gets the current config straight away, so they never keep stale
        // values from an earlier session.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ConfigSyncPayload.send(handler.method_32311()));

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("aps5balls")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("reload").executes(context -> {
                            // A non-null result is an error message, and in that case the previous
                            // settings stay in place.
                            String error = BallConfigManager.load();
                            if (error != null) {
                                context.getSource().method_9213(class_2561.method_43470("aps5balls.json has an error, "
                                        + "old settings kept: " + error));
                                // Returns 0 so the command reports failure, and nothing is
                                // broadcast to clients.
                                return 0;
                            }
                            // The new config is broadcast only after a clean load.
                            ConfigSyncPayload.sendToAll(context.getSource().method_9211());
                            context.getSource().method_9226(
                                    () -> class_2561.method_43470("Reloaded APS5 ball catch rates."),
                                    true
                            );
                            return 1;
                        }))
        ));

        LOGGER.info("Initialized APS5 Balls.");
    }
}
