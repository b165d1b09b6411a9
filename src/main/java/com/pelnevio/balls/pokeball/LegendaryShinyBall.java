/*
 * Defines a PokeBall whose catch-rate modifier is LegendaryShinyCatchRateModifier with the given
 * successMultiplier, wrapped in DimensionalCatchRateModifier so that the per-world multiplier for
 * the id's method_12832 string also applies. It has no capture effects.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.List;

import net.minecraft.class_2960;

public final class LegendaryShinyBall extends PokeBall {
    public LegendaryShinyBall(class_2960 id, class_2960 ballTexture, class_2960 openingModel, float successMultiplier) {
        super(id,
                new DimensionalCatchRateModifier(id.method_12832(), new LegendaryShinyCatchRateModifier(successMultiplier)),
                List.of(),
                0.8F,
                ballTexture,
                openingModel,
                1.25F,
                false);
    }
}
