/*
 * Creates and registers every mod item: one Cobblemon PokeBall plus a PokeBallItem for each ball
 * name, and part items for bases, lids and one miscellaneous part. Item names live in four fixed
 * arrays. register() walks them in order and records each registered item in insertion-ordered
 * maps, so name lookups and the ModItemGroups tabs follow the array order. Each ball is also put
 * into Cobblemon's own custom ball map, which is read reflectively when the class loads, and
 * reloadCustomPokeBalls can re-insert the kept definitions later.
 */
package com.pelnevio.balls.item;

import com.pelnevio.balls.APS5Balls;
import com.pelnevio.balls.pokeball.ChainCatchRateModifier;
import com.pelnevio.balls.pokeball.CloneBall;
import com.pelnevio.balls.pokeball.DarkBall;
import com.pelnevio.balls.pokeball.DimensionalCatchRateModifier;
import com.pelnevio.balls.pokeball.GllchsCherishBallCatchRateModifier;
import com.pelnevio.balls.pokeball.HarmonicBallCatchRateModifier;
import com.pelnevio.balls.pokeball.LegendaryShinyBall;
import com.pelnevio.balls.pokeball.PrismBallCatchRateModifier;
import com.pelnevio.balls.pokeball.ProfessorBallCatchRateModifier;
import com.pelnevio.balls.pokeball.ShimmeringBall;
import com.pelnevio.balls.pokeball.SpawnBall;
import com.pelnevio.balls.pokeball.TrapBall;
import com.pelnevio.balls.pokeball.WeatherBall;
import com.cobblemon.mod.common.api.pokeball.catching.CatchRateModifier;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    /**
     * This map is initialised first, at class load, so a failed reflective lookup stops ModItems
     * from loading before any item is registered. The map belongs to Cobblemon and this class
     * writes to it directly.
     */
    private static final Map<class_2960, PokeBall> CUSTOM_POKEBALLS = getCustomPokeBalls();
    /**
     * Keeps every ball this class built, keyed by bare item name, so reloadCustomPokeBalls can
     * re-insert the same instances without building new ones.
     */
    private static final Map<String, PokeBall> CUSTOM_BALL_DEFINITIONS = new LinkedHashMap<>();
    /**
     * All registered items keyed by bare name without a namespace. BALL_ITEMS and PART_ITEMS split
     * these same items into the two tab lists.
     */
    private static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();
    private static final Map<String, class_1792> BALL_ITEMS = new LinkedHashMap<>();
    private static final Map<String, class_1792> PART_ITEMS = new LinkedHashMap<>();

    /**
     * Each name becomes both the item path and the ball id under aps5balls. createCustomPokeBall
     * picks a dedicated class for some names and a standard ball for the rest.
     */
    private static final String[] BALLS = new String[] {
        "abyss_ball",
        "apsium_ball",
        "beach_ball",
        "blizzard_ball",
        "canopy_ball",
        "cavern_ball",
        "charged_ball",
        "chain_ball",
        "clone_ball",
        "dark_ball",
        "drifting_ball",
        "floral_ball",
        "glacial_ball",
        "gllchs_cherish_ball",
        "hail_ball",
        "harmonic_ball",
        "layered_ball",
        "melted_ball",
        "minior_ball",
        "mystic_ball",
        "parched_ball",
        "professor_ball",
        "prairie_ball",
        "prism_ball",
        "rain_ball",
        "ranger_ball",
        "rift_ball",
        "sandstorm_ball",
        "shimmering_ball",
        "snow_ball",
        "spawn_ball",
        "stellar_ball",
        "strange_ball",
        "sunny_ball",
        "tectonic_ball",
        "tempest_ball",
        "timber_ball",
        "trap_ball",
        "volcano_ball"
    };

    private static final String[] BASES = new String[] {
        "ancient_ball_base",
        "ancient_heavy_ball_base",
        "ancient_origin_ball_base",
        "ball_base",
        "beast_ball_base",
        "cherish_ball_base",
        "dive_ball_base",
        "dream_ball_base",
        "dusk_ball_base",
        "heal_ball_base",
        "luxury_ball_base",
        "park_ball_base",
        "quick_ball_base",
        "t1_planetary_ball_base",
        "t2_planetary_ball_base",
        "t3_planetary_ball_base",
        "t4_planetary_ball_base",
        "t5_planetary_ball_base",
        "timer_ball_base"
    };

    private static final String[] LIDS = new String[] {
        "ancient_azure_ball_lid",
        "ancient_citrine_ball_lid",
        "ancient_feather_ball_lid",
        "ancient_gigaton_ball_lid",
        "ancient_great_ball_lid",
        "ancient_heavy_ball_lid",
        "ancient_ivory_ball_lid",
        "ancient_jet_ball_lid",
        "ancient_leaden_ball_lid",
        "ancient_origin_ball_lid",
        "ancient_poke_ball_lid",
        "ancient_roseate_ball_lid",
        "ancient_slate_ball_lid",
        "ancient_ultra_ball_lid",
        "ancient_verdant_ball_lid",
        "ancient_wing_ball_lid",
        "abyss_lid",
        "apsium_lid",
        "azure_ball_lid",
        "beach_lid",
        "beast_ball_lid",
        "blizzard_lid",
        "canopy_lid",
        "cavern_lid",
        "charged_lid",
        "cherish_ball_lid",
        "citrine_ball_lid",
        "dive_ball_lid",
        "dream_ball_lid",
        "drifting_lid",
        "dusk_ball_lid",
        "fast_ball_lid",
        "friend_ball_lid",
        "gllchs_cherish_lid",
        "glacial_lid",
        "great_ball_lid",
        "harmonic_lid",
        "heal_ball_lid",
        "heavy_ball_lid",
        "layered_lid",
        "level_ball_lid",
        "love_ball_lid",
        "lure_ball_lid",
        "luxury_ball_lid",
        "master_ball_lid",
        "melted_lid",
        "minior_lid",
        "moon_ball_lid",
        "mystic_lid",
        "nest_ball_lid",
        "net_ball_lid",
        "parched_lid",
        "park_ball_lid",
        "poke_ball_lid",
        "prairie_lid",
        "premier_ball_lid",
        "prism_lid",
        "quick_ball_lid",
        "ranger_lid",
        "repeat_ball_lid",
        "rift_lid",
        "roseate_ball_lid",
        "safari_ball_lid",
        "slate_ball_lid",
        "snow_lid",
        "sport_ball_lid",
        "stellar_lid",
        "strange_lid",
        "tempest_lid",
        "tectonic_lid",
        "timer_ball_lid",
        "timber_lid",
        "trap_lid",
        "ultra_ball_lid",
        "verdant_ball_lid",
        "volcano_lid"
    };

    private static final String[] MISC_PARTS = new String[] {
        "masterwork_blueprint"
    };

    private ModItems() {
    }

    public static void register() {
        registerBalls();
        registerBases();
        registerLids();
        registerMiscParts();
        // With the arrays as written, this counts 39 balls, 19 bases, 76 lids and 1 misc part, so
        // it logs 135.
        APS5Balls.LOGGER.info("Registered {} APS5 Balls items.", ITEMS.size());
    }

    /**
     * Returns a read-only live view in insertion order, which is the order of BALLS. It is empty
     * until register() has run.
     */
    public static Collection<class_1792> getBallItems() {
        return Collections.unmodifiableCollection(BALL_ITEMS.values());
    }

    public static Collection<class_1792> getPartItems() {
        return Collections.unmodifiableCollection(PART_ITEMS.values());
    }

    /**
     * Takes the bare name, such as "ball_base", not a namespaced id. It returns null for unknown
     * names or when called before registration.
     */
    public static class_1792 get(String name) {
        return ITEMS.get(name);
    }

    /**
     * Keys each entry by pokeBall.getName() rather than by item name, matching the key used in
     * registerBalls, so existing entries are overwritten rather than added a second time.
     */
    public static void reloadCustomPokeBalls() {
        for (PokeBall pokeBall : CUSTOM_BALL_DEFINITIONS.values()) {
            CUSTOM_POKEBALLS.put(pokeBall.getName(), pokeBall);
        }
    }

    private static void registerBalls() {
        for (String itemName : BALLS) {
            PokeBall pokeBall = createCustomPokeBall(itemName);
            // The definition is stored before its item exists. The item is built around this same
            // instance, so both maps and the item share one ball object.
            CUSTOM_BALL_DEFINITIONS.put(itemName, pokeBall);
            CUSTOM_POKEBALLS.put(pokeBall.getName(), pokeBall);

            PokeBallItem pokeBallItem = new PokeBallItem(pokeBall);
            // Called before the item is registered, on the same ball instance that went into
            // Cobblemon's map.
            pokeBall.setItem$common(pokeBallItem);
            BALL_ITEMS.put(itemName, register(itemName, pokeBallItem));
        }
    }

    private static void registerBases() {
        for (String itemName : BASES) {
            PART_ITEMS.put(itemName, register(
                itemName,
                new APS5BallComponentItem(new class_1792.class_1793(), APS5BallComponentItem.ComponentType.BASE)
            ));
        }
    }

    private static void registerLids() {
        for (String itemName : LIDS) {
            PART_ITEMS.put(itemName, register(
                itemName,
                new APS5BallComponentItem(new class_1792.class_1793(), APS5BallComponentItem.ComponentType.LID)
            ));
        }
    }

    private static void registerMiscParts() {
        for (String itemName : MISC_PARTS) {
            PART_ITEMS.put(itemName, register(itemName, new class_1792(new class_1792.class_1793())));
        }
    }

    /**
     * Registers the item under aps5balls:<itemName> in the item registry and records the returned
     * instance. That returned instance is what the name maps and tab lists hold.
     */
    private static class_1792 register(String itemName, class_1792 item) {
        class_1792 registered = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("aps5balls", itemName),
            item
        );
        ITEMS.put(itemName, registered);
        return registered;
    }

    private static PokeBall createCustomPokeBall(String itemName) {
        // For "chain_ball" the id is aps5balls:chain_ball, the label is that same id, and the 2D
        // model is aps5balls:item/chain_ball_model.
        class_2960 pokeBallId = class_2960.method_60655("aps5balls", itemName);
        class_2960 pokeBallLabel = pokeBallId;
        class_2960 pokeBall2dModel = class_2960.method_60655("aps5balls", "item/" + itemName + "_model");

        // Ten names map to their own PokeBall subclasses and five map to a standard ball with a
        // specific catch rate modifier. Every other name gets a standard ball with no inner
        // modifier, so a name added to BALLS without a case here falls to the default without any
        // error.
        return switch (itemName) {
            case "clone_ball" -> new CloneBall(pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "dark_ball" -> new DarkBall(pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "shimmering_ball" -> new ShimmeringBall(pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "apsium_ball" -> new LegendaryShinyBall(pokeBallId, pokeBallLabel, pokeBall2dModel, 10F);
            case "spawn_ball" -> new SpawnBall(pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "trap_ball" -> new TrapBall(pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "hail_ball" -> new WeatherBall("hail", pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "rain_ball" -> new WeatherBall("rain", pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "sandstorm_ball" -> new WeatherBall("sandstorm", pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "sunny_ball" -> new WeatherBall("sunny", pokeBallId, pokeBallLabel, pokeBall2dModel);
            case "chain_ball" -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, new ChainCatchRateModifier());
            case "gllchs_cherish_ball" -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, new GllchsCherishBallCatchRateModifier());
            case "harmonic_ball" -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, new HarmonicBallCatchRateModifier());
            case "prism_ball" -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, new PrismBallCatchRateModifier());
            case "professor_ball" -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, new ProfessorBallCatchRateModifier());
            default -> standardBall(pokeBallId, pokeBallLabel, pokeBall2dModel, null);
        };
    }

    /**
     * Every standard ball gets a DimensionalCatchRateModifier built from the id path, for example
     * "prism_ball", wrapping the given modifier, which may be null. All standard balls share the
     * same fixed constants. The subclass balls built in createCustomPokeBall do not go through
     * this method.
     */
    private static PokeBall standardBall(class_2960 name, class_2960 label, class_2960 model, CatchRateModifier modifier) {
        return new PokeBall(
            name,
            new DimensionalCatchRateModifier(name.method_12832(), modifier),
            List.of(),
            0.8F,
            label,
            model,
            1.25F,
            false
        );
    }

    // Cobblemon keeps its custom ball registry in a private static field, so it is read reflectively.
    @SuppressWarnings("unchecked")
    private static Map<class_2960, PokeBall> getCustomPokeBalls() {
        try {
            Class<?> pokeBallsClass = Class.forName("com.cobblemon.mod.common.api.pokeball.PokeBalls");
            Field customField = pokeBallsClass.getDeclaredField("custom");
            // Needed because the field is private; get(null) works because the field is static.
            customField.setAccessible(true);
            return (Map<class_2960, PokeBall>) customField.get(null);
        } catch (ReflectiveOperationException e) {
            // This is thrown from the static initializer, so the failure surfaces when ModItems is
            // first used and the class cannot load.
            throw new IllegalStateException("Failed to access Cobblemon custom poke ball registry.", e);
        }
    }
}
