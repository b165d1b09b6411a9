/*
 * Runs capture commands on the shared host and checks each ball's capture effect in the reply
 * lines. For the dark ball it also checks the stored Pokémon. Every test starts from an empty
 * party, because the host and its party outlive each test. field() pulls one value out of a reply
 * line, so each assertion compares a single field.
 */
package com.pelnevio.balls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import host.ExampleHost;

import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 6: capture effects, from the capture action with the handlers registered at start. */
class CaptureEffectJobsTest {
    private static final ExampleHost HOST = TestHost.HOST;

    @BeforeEach
    void emptyParty() {
        HOST.run("release");
    }

    private static List<String> capture(String line) {
        return List.of(HOST.run("capture " + line).split("\n"));
    }

    private static String field(String line, String name) {
        // Takes the text after " name=": either a bracketed list up to the first ], or the next
        // run of non-spaces. A line without that field comes back whole, so the assertion fails.
        return line.replaceFirst(".* " + name + "=(\\[[^]]*]|\\S+).*", "$1");
    }

    @Test
    void darkBallMaxesIvsAndKeepsFriendshipAtZero() {
        String caught = capture("dark_ball bulbasaur").get(0);
        assertEquals("[31, 31, 31, 31, 31, 31]", field(caught, "ivs"));
        assertEquals("0", field(caught, "friendship"));
        Pokemon pokemon = Cobblemon.INSTANCE.getStorage().getParty(HOST.getPlayer()).iterator().next();
        // setFriendship stores the friendship update event's newFriendship, so a registered
        // handler must hold it at zero for the next assertion. The ride boost expected is 10, the
        // fixed maximum the stub's getMaxRideBoost gives.
        pokemon.setFriendship(200, true);
        assertEquals(0, pokemon.getFriendship());
        assertEquals(10F, pokemon.getRideBoosts().values().iterator().next());
    }

    @Test
    void shimmeringBallMakesItShiny() {
        assertEquals("true", field(capture("shimmering_ball bulbasaur").get(0), "shiny"));
    }

    @Test
    void spawnBallBenchesANewEggMoveOrNoneWhenAllAreKnown() {
        String benched = field(capture("spawn_ball bulbasaur").get(0), "benched");
        assertTrue(List.of("[petal_dance]", "[skull_bash]", "[curse]").contains(benched), benched);
        assertEquals("[]", field(capture("spawn_ball machop").get(0), "benched"));
    }

    @Test
    void cloneBallAddsACloneToTheParty() {
        List<String> lines = capture("clone_ball joltik");
        assertEquals(3, lines.size());
        assertEquals(lines.get(1), lines.get(2));
    }

    @Test
    void miniorBallReplacesTheCatchKeepingNatureShininessAndIvs() {
        List<String> lines = capture("minior_ball snorlax shiny");
        assertEquals(2, lines.size());
        assertEquals(lines.get(0).replace("caught Snorlax", "party Minior"), lines.get(1));
    }

    @Test
    void prismBallTakesTheTeraTypeOfAnotherPartyMemberElseStellar() {
        assertEquals("stellar", field(capture("prism_ball bulbasaur").get(0), "tera"));
        // Releases the Bulbasaur first, so Joltik with tera fire is the only other member the
        // prism ball can copy from.
        HOST.run("release");
        capture("shimmering_ball joltik tera=fire");
        assertEquals("fire", field(capture("prism_ball mew").get(0), "tera"));
    }
}
