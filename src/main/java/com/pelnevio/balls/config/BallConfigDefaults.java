/*
 * Builds a new BallConfig holding the values a first run writes, which are also used to refill
 * files that lack entries. create fills in dimension names and then three kinds of ball entry:
 * home balls boosted in one dimension, one ball boosted in several, and effect balls with no
 * dimensions but an optional effect bonus. It ends with three seasonal overrides. Each call
 * returns new objects, so a caller can change the result without changing later defaults.
 */
package com.pelnevio.balls.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The config a fresh install writes. */
public final class BallConfigDefaults {

    /**
     * None of these ids gets an entry from create, so rate lookups for them fall back to 1.0
     * unless the file adds them.
     */
    public static final Set<String> GUARANTEED_BALLS = Set.of(
            "clone_ball",
            "dark_ball",
            "shimmering_ball"
    );

    private static final double HOME = 3.0;
    private static final double AWAY = 1.0;

    private BallConfigDefaults() {}

    public static BallConfig create() {
        BallConfig c = new BallConfig();
        addDimensionNames(c.dimension_names);

        var b = c.balls;

        // Home balls get multiplier 1 everywhere except the named dimension: abyss_ball gives 3.0
        // in benthia and 1.0 in the overworld.
        home(b, "abyss_ball", "aps5planets:benthia", HOME);
        home(b, "beach_ball", "aps5planets:puerto_solara", HOME);
        home(b, "blizzard_ball", "aps5planets:shroud", HOME);
        home(
                b,
                "canopy_ball",
                "aps5planets:viridia",
                HOME
        );
        home(b, "cavern_ball", "aps5planets:waitomo", HOME);
        home(b, "charged_ball", "aps5planets:vertigo", HOME);
        home(b, "drifting_ball", "aps5planets:the_reef", HOME);
        home(b, "floral_ball", "aps5planets:acadia", HOME);
        home(b, "glacial_ball", "aps5planets:nautilus", HOME);
        home(
                b,
                "layered_ball",
                "aps5planets:outcast_ridge",
                HOME
        );
        home(b, "melted_ball", "aps5planets:testament", HOME);
        home(b, "mystic_ball", "aps5planets:pandora", HOME);
        home(b, "parched_ball", "aps5planets:aurum", HOME);
        home(b, "prairie_ball", "aps5planets:harvest", HOME);
        home(b, "ranger_ball", "aps5planets:preservation", HOME);
        // The only home rate above 3: rift_ball yields 5.0 in parallax.
        home(b, "rift_ball", "aps5planets:parallax", 5);
        home(b, "snow_ball", "aps5planets:polaris", HOME);
        home(
                b,
                "strange_ball",
                "aps5planets:massage_2ab_b",
                HOME
        );
        home(b, "tectonic_ball", "aps5planets:erebor", HOME);
        home(b, "tempest_ball", "aps5planets:maelstrom", HOME);
        home(b, "timber_ball", "aps5planets:arboris", HOME);
        home(b, "volcano_ball", "aps5planets:saint_helens", HOME);

        // Built by hand because stellar_ball is boosted in five dimensions, which the
        // single-dimension home helper cannot express; the reef gives 3.0 here, the same as for
        // drifting_ball.
        Map<String, Double> stellar = new LinkedHashMap<>();
        stellar.put("aps5planets:the_reef", HOME);
        stellar.put("aps5planets:minior_prime", HOME);
        stellar.put("aps5planets:apollo", HOME);
        stellar.put("aps5planets:artemis", HOME);
        stellar.put("aps5planets:aestus", HOME);
        // Default multiplier 1 in every dimension not listed above, and no effect bonus.
        b.put("stellar_ball", new BallConfig.BallEntry(AWAY, stellar, null));

        // Effect balls have no dimensions and a default multiplier of 1.0. The given number
        // becomes effect_bonus, which effectBonus returns instead of the caller's fallback.
        effect(b, "apsium_ball", 10.0);
        effect(b, "chain_ball", 5.0);
        effect(b, "gllchs_cherish_ball", 10.0);
        effect(b, "harmonic_ball", 3.0);
        effect(
                b,
                "professor_ball",
                3.0
        );
        // The only bonus below 1; effectBonus returns it as 0.99f.
        effect(b, "prism_ball", 0.99);

        effect(b, "trap_ball", 3.0);
        effect(b, "rain_ball", 3.0);
        effect(b, "sunny_ball", 3.0);
        effect(b, "sandstorm_ball", 3.0);
        effect(b, "hail_ball", 3.0);

        // A null bonus leaves effectBonus to return the caller's fallback, but listing the id
        // means a file without it gets the entry refilled.
        effect(b, "minior_ball", null);
        effect(b, "spawn_ball", null);

        // snow_ball's override applies only in the overworld, so in polaris its normal 3.0
        // remains. The other two apply in any dimension: while the event runs, glacial_ball's 3.0
        // in nautilus becomes 2.0.
        c.seasonal_event.balls.put("snow_ball", new BallConfig.SeasonalBall(1.5, List.of("minecraft:overworld")));
        c.seasonal_event.balls.put("glacial_ball", new BallConfig.SeasonalBall(2.0, List.of()));
        c.seasonal_event.balls.put("blizzard_ball", new BallConfig.SeasonalBall(2.5, List.of()));

        return c;
    }

    private static void home(Map<String, BallConfig.BallEntry> balls, String id, String dim, double rate) {
        // Map.of is immutable, but the entry constructor copies it into a LinkedHashMap.
        balls.put(id, new BallConfig.BallEntry(AWAY, Map.of(dim, rate), null));
    }

    private static void effect(Map<String, BallConfig.BallEntry> balls, String raw, Double bonus) {
        // The dimension map is empty, so baseWorldMultiplier always falls through to
        // default_multiplier.
        balls.put(raw, new BallConfig.BallEntry(1.0, Map.of(), bonus));
    }

    /** Human names for the known dimensions. */
    private static void addDimensionNames(Map<String, String> n) {
        // The LinkedHashMap keeps insertion order, which is the order Gson writes the names to the
        // file.
        n.put("minecraft:overworld", "Overworld");
        n.put("minecraft:the_nether", "The Nether");
        n.put("minecraft:the_end", "The End");
        n.put("aps5planets:sanctum", "Sanctum");
        n.put("aps5planets:harvest", "Harvest");
        n.put("aps5planets:acadia", "Acadia");
        n.put("aps5planets:arboris", "Arboris");
        n.put("aps5planets:puerto_solara", "Puerto Solara");
        n.put("aps5planets:viridia", "Viridia");
        n.put("aps5planets:preservation", "Preservation");
        n.put("aps5planets:waitomo", "Waitomo");
        n.put("aps5planets:erebor", "Erebor");
        n.put("aps5planets:pandora", "Pandora");
        n.put("aps5planets:aurum", "Aurum");
        n.put("aps5planets:outcast_ridge", "Outcast Ridge");
        n.put("aps5planets:parallax", "Parallax");
        n.put("aps5planets:benthia", "Benthia");
        n.put("aps5planets:vertigo", "Vertigo");
        n.put("aps5planets:polaris", "Polaris");
        n.put("aps5planets:saint_helens", "Saint Helens");
        n.put("aps5planets:testament", "Testament");
        n.put("aps5planets:the_reef", "The Reef");
        n.put("aps5planets:nautilus", "Nautilus");
        n.put("aps5planets:shroud", "Shroud");
        n.put("aps5planets:massage_2ab_b", "MASSAGE-2(A-B)b");
        n.put("aps5planets:maelstrom", "Maelstrom");
        n.put("aps5planets:minior_prime", "Minior Prime");
        n.put("aps5planets:apollo", "Apollo");
        n.put("aps5planets:artemis", "Artemis");
        n.put("aps5planets:aestus", "Aestus");
    }
}
