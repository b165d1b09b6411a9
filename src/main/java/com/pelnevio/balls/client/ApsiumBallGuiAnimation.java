/*
 * Maps the apsium ball GUI texture to one of 24 numbered animation frames chosen from the wall
 * clock. Any other texture returns null.
 */
package com.pelnevio.balls.client;

import com.pelnevio.balls.APS5Balls;

import net.minecraft.class_2960;

public final class ApsiumBallGuiAnimation {
    private static final int FRAME_COUNT = 24;
    /**
     * Integer division gives 41 ms per frame, so one full cycle of 24 frames lasts 984 ms rather
     * than a full second.
     */
    private static final long FRAME_DURATION_MS = 1000 / FRAME_COUNT;
    private static final class_2960 APSIUM_BALL_ID = class_2960.method_60655(APS5Balls.MOD_ID, "apsium_ball");

    private ApsiumBallGuiAnimation() {
    }

    public static class_2960 animatedFrame(class_2960 texture) {
        if (!APSIUM_BALL_ID.equals(texture)) {
            // Null tells the caller to keep the texture it passed in.
            return null;
        }

        // Frames are zero-based here and shifted by one when the file name is built. For example,
        // frame 0 becomes aps_ball_01 and frame 23 becomes aps_ball_24.
        long frame = (System.currentTimeMillis() / FRAME_DURATION_MS) % FRAME_COUNT;
        return class_2960.method_60655(
                APS5Balls.MOD_ID,
                String.format(
                        "textures/gui/ball/apsium_ball_animations/aps_ball_%02d.png",
                        frame + 1
                )
        );
    }
}
