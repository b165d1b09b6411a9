/*
 * Defines a ball whose catch rate goes through DimensionalCatchRateModifier, keyed by the ball's
 * path with no inner modifier. Its capture effect benches one random egg move that the Pokémon
 * cannot already use.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.moves.BenchedMove;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

public final class SpawnBall extends PokeBall {
    public SpawnBall(class_2960 name, class_2960 texture, class_2960 icon) {
        super(name, new DimensionalCatchRateModifier(name.method_12832(), null), List.of(SpawnBall::teachRandomEggMove), 0.8f, texture, icon, 1.25f, true);
    }

    private static void teachRandomEggMove(class_1309 thrower, Pokemon pokemon) {
        // The egg moves are copied into a new list so that removeIf below does not change the
        // form's own move list.
        List<MoveTemplate> eggMoves = new ArrayList<MoveTemplate>(pokemon.getForm().getMoves().getEggMoves());
        if (eggMoves.isEmpty()) {
            return;
        }

        // Drops every move the Pokémon can already reach; if that empties the list, nothing is
        // benched.
        eggMoves.removeIf(pokemon.getAllAccessibleMoves()::contains);
        if (eggMoves.isEmpty()) {
            return;
        }

        // Picks an index from 0 to size minus one with the thrower's random source, so with three
        // candidates it is 0, 1 or 2.
        MoveTemplate selectedMove = eggMoves.get(thrower.method_59922().method_43048(eggMoves.size()));
        pokemon.getBenchedMoves().add(new BenchedMove(selectedMove, 0));
    }
}
