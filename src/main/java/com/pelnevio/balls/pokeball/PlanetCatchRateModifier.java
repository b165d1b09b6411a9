package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * Planet Ball catch rate modifier.
 *
 * When the thrower is in the matching dimension the catch multiplier is
 * {@code matchMultiplier}; in any other dimension it is the fixed 0.5x
 * mismatch penalty.
 */
public final class PlanetCatchRateModifier implements CatchRateModifier {
    private static final float MISMATCH_MULTIPLIER = 0.5f;

    private final class_2960 dimensionId;
    private final float matchMultiplier;

    /** Planet Ball default — 3x catch rate when in the matching dimension. */
    public PlanetCatchRateModifier(class_2960 dimensionId) {
        this(dimensionId, 3.0f);
    }

    /**
     * Constructor with a custom multiplier for the matching dimension.
     */
    public PlanetCatchRateModifier(
        class_2960 dimensionId,
        float matchMultiplier
    ) {
        this.dimensionId = dimensionId;
        this.matchMultiplier = matchMultiplier;
    }

    /**
     * Compares the dimension id of the thrower's world, not the target's. For example, with the
     * default of 3x, a rate of 0.2 becomes 0.6 in the matching dimension and 0.1 anywhere else.
     */
    @Override
    public float value(class_1309 entity, Pokemon pokemon) {
        class_2960 current = entity.method_37908()
            .method_27983()
            .method_29177();
        // The mismatch multiplier is fixed at 0.5x whatever matchMultiplier is, so any
        // non-matching dimension halves the rate.
        return this.dimensionId.equals(current)
            ? this.matchMultiplier
            : MISMATCH_MULTIPLIER;
    }

    @Override
    public CatchRateModifier.Behavior behavior(
        class_1309 entity,
        Pokemon pokemon
    ) {
        return CatchRateModifier.Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 entity, Pokemon pokemon) {
        return true;
    }

    @Override
    public float modifyCatchRate(
        float catchRate,
        class_1309 entity,
        Pokemon pokemon
    ) {
        return catchRate * value(entity, pokemon);
    }
}
