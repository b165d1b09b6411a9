/*
 * Checks what the client side shows for the mod's items through the shared host. It covers tooltip
 * lines with and without Shift, and that no raw "aps5balls." key appears in any ball or part
 * tooltip. It also covers the renderer output for balls that have a built-in renderer. The render
 * check reads the apsium party icon's frame number and matches it against the time the host
 * reports.
 */
package com.pelnevio.balls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnevio.balls.item.ModItems;
import host.ExampleHost;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/** Jobs 7 and 8: tooltips and client rendering, through what the client entrypoint registered. */
class ClientJobsTest {
    private static final ExampleHost HOST = TestHost.HOST;

    @Test
    void ballTooltipShowsEffectRateSeasonAndShiftHint() throws IOException {
        // The tooltip shows the day before the configured end date, as an English month
        // abbreviation and day. So the expected text is built from the returned date minus one
        // day.
        String until = TestHost.seasonalEventEndsIn(30).minusDays(1).format(DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH));
        assertEquals(List.of("Works best in its home world.", "Here (Overworld): ×2", "Seasonal until " + until + ": ×2 everywhere",
                "Nautilus: ×3", "Elsewhere: ×1"), HOST.tooltip("glacial_ball", true));
        // Without Shift, the stellar ball's five home worlds collapse into one hint line. The next
        // test shows the same five worlds listed with Shift.
        assertEquals(List.of("Works best in its home world.", "Here (Overworld): ×1", "Hold Shift to see 5 worlds", "Elsewhere: ×1"),
                HOST.tooltip("stellar_ball", false));
    }

    @Test
    void homeBallListsItsWorldsWithShift() {
        assertEquals(List.of("Works best in its home world.", "Here (Overworld): ×1", "The Reef: ×3", "Minior Prime: ×3",
                "Apollo: ×3", "Artemis: ×3", "Aestus: ×3", "Elsewhere: ×1"), HOST.tooltip("stellar_ball", true));
    }

    @Test
    void noTooltipKeyIsLeftUntranslated() {
        for (class_1792 item : Stream.concat(ModItems.getBallItems().stream(), ModItems.getPartItems().stream()).toList()) {
            String name = class_7923.field_41178.method_10221(item).method_12832();
            HOST.tooltip(name, false).forEach(line -> assertTrue(!line.contains("aps5balls."), name + ": " + line));
        }
    }

    @Test
    void apsiumAndTrapBallsRenderThroughTheRegisteredRendererAndApsiumIconIsAnimated() {
        String apsium = HOST.render("apsium_ball");
        assertTrue(apsium.startsWith("gui: PokeBallModel pose=shut animations=[] texture=aps5balls:textures/poke_balls/apsium_ball.png"), apsium);
        assertTrue(HOST.render("trap_ball").contains("ground: PokeBallModel pose=shut"));
        assertEquals("no built-in renderer for abyss_ball", HOST.render("abyss_ball"));

        long time = Long.parseLong(apsium.replaceFirst("(?s).*party icon at (\\d+) ms.*", "$1"));
        String frame = apsium.replaceFirst("(?s).*aps_ball_(\\d+)\\.png$", "$1");
        // Accepts (time / 41) % 24 + 1 or the value after it. At 1000 ms, 1000 / 41 = 24, giving
        // frame 1 or 2. At 983 ms, 23 gives 24, or 1 after wrapping.
        assertTrue(List.of(time / 41 % 24 + 1, (time / 41 + 1) % 24 + 1).contains(Long.parseLong(frame)), apsium);
    }
}
