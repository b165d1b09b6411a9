/*
 * Tracks, for each player UUID, the latest captured species and how many times in a row it was
 * caught. recordCapture updates the streak from a capture event, and getCombo reads it back for a
 * given species. ConcurrentHashMap.compute applies each update atomically per player. Entries are
 * never removed.
 */
package com.pelnevio.balls.pokeball;

import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FlufferBallCatchComboTracker {
    private static final Map<UUID, ComboState> COMBOS =
        new ConcurrentHashMap<>();

    private FlufferBallCatchComboTracker() {
    }

    public static void recordCapture(PokemonCapturedEvent event) {
        UUID playerId = event.getPlayer().method_5667();
        String speciesName = event.getPokemon().getSpecies().getName();

        // Example: capturing Pidgey, then Pidgey, then Rattata stores counts 1, 2 and then 1 for
        // Rattata.
        COMBOS.compute(
            playerId,
            (ignored, current) -> ComboState.next(current, speciesName)
        );
    }

    public static int getCombo(UUID playerId, String speciesName) {
        ComboState combo = COMBOS.get(playerId);

        // Species names are matched case-insensitively; a player with no record, or whose streak
        // is for another species, gets 0.
        if (combo == null || !combo.speciesName().equalsIgnoreCase(speciesName)) {
            return 0;
        }

        return combo.count();
    }

    private record ComboState(String speciesName, int count) {
        private static ComboState next(
            ComboState current,
            String speciesName
        ) {
            if (
                current == null
                    || !current.speciesName().equalsIgnoreCase(speciesName)
            ) {
                return new ComboState(speciesName, 1);
            }

            return new ComboState(speciesName, current.count() + 1);
        }
    }
}
