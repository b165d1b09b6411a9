/*
 * Defines a server-to-client payload that carries the server's ball configuration as a single JSON
 * string under the id aps5balls:config_sync. register must run before send or sendToAll, because
 * both hand the payload to Fabric networking using the ID and CODEC registered there. sendToAll
 * loops over the server's player list and calls send for each player, so every player goes through
 * the same canSend check.
 */
package com.pelnevio.balls.network;

import com.pelnevio.balls.config.BallConfigManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Server→client custom payload carrying the server's ball config as JSON.
 */
public record ConfigSyncPayload(String json) implements class_8710 {

    public static final class_8710.class_9154<ConfigSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("aps5balls", "config_sync"));

    /**
     * Pairs the json getter for encoding with the record constructor for decoding, so the string
     * is the only field written.
     */
    @SuppressWarnings("deprecation")
    public static final class_9139<class_9129, ConfigSyncPayload> CODEC = class_9139.method_56434(
            class_9135.method_56364(1 << 20), ConfigSyncPayload::json,
            ConfigSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /** Registers the payload type (common side). Must run before use. */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }

    /** Sends the current authoritative config to one player (if they have the mod). */
    public static void send(class_3222 player) {
        // Players for whom canSend is false get nothing. The JSON is serialized fresh from
        // BallConfigManager.server() on every call, so each send reflects the config at that
        // moment.
        if (ServerPlayNetworking.canSend(player, ID)) {
            ServerPlayNetworking.send(player,
                    new ConfigSyncPayload(BallConfigManager.toJson(BallConfigManager.server())));
        }
    }

    /** Broadcasts the current authoritative config to every connected player. */
    public static void sendToAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            send(player);
        }
    }
}
