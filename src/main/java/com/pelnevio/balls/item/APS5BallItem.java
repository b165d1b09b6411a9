/*
 * Defines an item that, when used, throws an empty Poké Ball entity from the player and consumes
 * one from the held stack. The ball type is looked up by ballId at each throw, with the
 * constructor's fallback ball used if that lookup returns null.
 */
package com.pelnevio.balls.item;

import com.cobblemon.mod.common.api.pokeball.PokeBalls;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class APS5BallItem extends class_1792 {
    private final class_2960 ballId;
    private final PokeBall fallbackBall;

    public APS5BallItem(class_1792.class_1793 settings, class_2960 ballId, PokeBall fallbackBall) {
        super(settings);
        this.ballId = ballId;
        this.fallbackBall = fallbackBall;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // Only server players spawn the entity, but the stack shrinks on every call.
        if (player instanceof class_3222 serverPlayer) {
            this.throwPokeBall(world, serverPlayer);
        }

        stack.method_57008(1, player);
        return class_1271.method_29237(stack, world.field_9236);
    }

    private void throwPokeBall(class_1937 world, class_3222 player) {
        PokeBall pokeBall = this.resolvePokeBall();
        EmptyPokeBallEntity entity = new EmptyPokeBallEntity(pokeBall, player.method_37908(), player, null);
        // Raises the aim above the look direction. Looking level or down, the offset is 5 degrees.
        // Looking up, it is scaled by the cosine of the pitch: a pitch of -60 gives 2.5, so the
        // throw pitch is -62.5.
        float pitchOffset = player.method_36455() < 0.0f ? 5.0f * (float) Math.cos(Math.toRadians(player.method_36455())) : 5.0f;
        entity.method_24919(player, player.method_36455() - pitchOffset, player.method_36454(), 0.0f, pokeBall.getThrowPower(), 1.0f);
        // Moves the ball one block ahead along its normalized velocity before spawning.
        entity.method_33574(entity.method_19538().method_1019(entity.method_18798().method_1029().method_1021(1.0)));
        entity.method_7432(player);
        world.method_8649(entity);
    }

    private PokeBall resolvePokeBall() {
        PokeBall resolved = PokeBalls.getPokeBall(this.ballId);
        return resolved != null ? resolved : this.fallbackBall;
    }
}
