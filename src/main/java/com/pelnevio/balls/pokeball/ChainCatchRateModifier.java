/*
 * Gives the chain ball a catch-rate multiplier that grows with the thrower's streak of catching
 * the same species, using ChainCatchState both to record catches and to read the streak. onCapture
 * must be hooked to capture events for the streak to advance. value then asks the state for a
 * multiplier, using the maximum taken from the server config.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

public final class ChainCatchRateModifier implements CatchRateModifier {
    /** Event handler: record the capture so the next throw gets a bonus. */
    public static void onCapture(PokemonCapturedEvent event) {
        ChainCatchState.get(event.getPlayer())
                .recordCatch(event.getPlayer().method_5667(), event.getPokemon().getSpecies().getResourceIdentifier().toString());
    }

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        // Throwers that are not server players get 1.0, meaning no bonus. Species are compared by
        // their resource identifier string, the same form onCapture records.
        if (thrower instanceof class_3222 player) {
            return ChainCatchState.get(player)
                    .multiplier(player.method_5667(), pokemon.getSpecies().getResourceIdentifier().toString(),
                            BallConfigManager.effectBonus(BallConfigManager.server(), "chain_ball",
                                    ChainCatchState.DEFAULT_MAX_MULTIPLIER));
        }
        return 1.0F;
    }

    @Override
    public Behavior behavior(class_1309 thrower, Pokemon archetype) {
        return Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 thrower, Pokemon archetype) {
        return true;
    }

    @Override
    public float modifyCatchRate(float catchRate, class_1309 thrower, Pokemon archetype) {
        // Applies value directly to the rate. Example: a base rate of 0.2 with a multiplier of 1.4
        // yields 0.28.
        return catchRate * value(thrower, archetype);
    }
}
