/*
 * Multiplies the catch rate by a success factor when the ball's weather is present and by a fail
 * factor when it is not. For a player in a battle, value checks the battle's weather contexts; for
 * a player outside battle, it checks the world and biome at the player's position. Any other
 * thrower gets the fail factor. The success factor comes from the server config under the weather
 * name plus "_ball", with the constructor value as its base, while the fail factor is used exactly
 * as given.
 */
package com.pelnevio.balls.pokeball;

import com.pelnevio.balls.config.BallConfigManager;
import com.cobblemon.mod.common.api.battles.interpreter.BattleContext;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Collection;

import net.minecraft.class_1309;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class WeatherCatchRateModifier implements CatchRateModifier {
    /**
     * Used only for sandstorm outside battle: a player standing in a biome with the
     * cobblemon:is_desert tag counts as being in a sandstorm, whatever the world weather.
     */
    private static final class_6862<class_1959> DESERT_TAG = class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("cobblemon", "is_desert"));

    /**
     * Only "rain", "sunny", "sandstorm" and "hail" are matched; any other string falls to the
     * default cases, so the fail factor is always returned.
     */
    private final String weather;
    private final float successCaptureRate;
    private final float failCaptureRate;

    public WeatherCatchRateModifier(String weather, float successCaptureRate, float failCaptureRate) {
        this.weather = weather;
        this.successCaptureRate = successCaptureRate;
        this.failCaptureRate = failCaptureRate;
    }

    @Override
    public float value(class_1309 thrower, Pokemon pokemon) {
        float successCaptureRate = BallConfigManager.effectBonus(BallConfigManager.server(), this.weather + "_ball", this.successCaptureRate);

        if (thrower instanceof class_3222 player) {
            PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(player);
            if (battle == null) {
                return this.matchesOverworldWeather(player) ? successCaptureRate : this.failCaptureRate;
            }

            // A battle with no weather context counts as a miss, even if the overworld weather
            // would match.
            Collection<BattleContext> contexts = battle.getContextManager().get(BattleContext.Type.WEATHER);
            if (contexts == null || contexts.isEmpty()) {
                return this.failCaptureRate;
            }

            // One matching context is enough; for a "hail" ball, a context id of "snow" returns
            // the success factor.
            for (BattleContext context : contexts) {
                if (this.matchesBattleWeather(context.getId())) {
                    return successCaptureRate;
                }
            }

            return this.failCaptureRate;
        }

        // Non-player throwers never receive the success factor.
        return this.failCaptureRate;
    }

    @Override
    public Behavior behavior(class_1309 thrower, Pokemon pokemon) {
        return Behavior.MULTIPLY;
    }

    @Override
    public boolean isValid(class_1309 thrower, Pokemon pokemon) {
        return true;
    }

    @Override
    public float modifyCatchRate(float catchRate, class_1309 thrower, Pokemon pokemon) {
        return catchRate * this.value(thrower, pokemon);
    }

    /**
     * Maps battle weather ids onto the four names, with two ids each for rain, sunny and hail and
     * only "sandstorm" for sandstorm.
     */
    private boolean matchesBattleWeather(String weatherId) {
        return switch (this.weather) {
            case "rain" -> weatherId.equals("raindance") || weatherId.equals("primordialsea");
            case "sunny" -> weatherId.equals("sunnyday") || weatherId.equals("desolateland");
            case "sandstorm" -> weatherId.equals("sandstorm");
            case "hail" -> weatherId.equals("hail") || weatherId.equals("snow");
            default -> false;
        };
    }

    private boolean matchesOverworldWeather(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 position = player.method_24515();
        // Sky exposure is tested at the block above the player's block position, and only the
        // sunny and hail checks use it.
        boolean isExposedToSky = world.method_8311(position.method_10084());

        return switch (this.weather) {
            case "rain" -> world.method_8520(position.method_10084());
            // Sunny requires the sky to be visible, the world to be in daytime and the world not
            // to be raining.
            case "sunny" -> isExposedToSky && world.method_8530() && !world.method_8419();
            case "sandstorm" -> world.method_23753(position).method_40220(DESERT_TAG);
            // Hail requires the sky to be visible, the world to be raining and the biome's
            // precipitation at this position to be snow.
            case "hail" -> isExposedToSky
                    && world.method_8419()
                    && this.precipitationAt(world, position) == class_1959.class_1963.field_9383;
            default -> false;
        };
    }

    /**
     * Looks up the biome entry at the position and asks it for its precipitation at that same
     * position.
     */
    private class_1959.class_1963 precipitationAt(class_3218 world, class_2338 position) {
        return world.method_23753(position).comp_349().method_48162(position);
    }
}
