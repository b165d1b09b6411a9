/*
 * Registers two creative inventory tabs in the aps5balls namespace, one listing the finished balls
 * and one listing ball parts, each filled from the collections that ModItems builds during its own
 * registration.
 */
package com.pelnevio.balls.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItemGroups {
    private ModItemGroups() {
    }

    /**
     * The icon and entry lambdas are not run here; they are evaluated later, so
     * ModItems.register() must already have run by then, or the icon lookup finds no item and both
     * entry lists are empty.
     */
    public static void register() {
        class_2378.method_10230(
            class_7923.field_44687,
            class_2960.method_60655("aps5balls", "aps5_balls"),
            FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ModItems.get("canopy_ball")))
                .method_47321(class_2561.method_43471("itemGroup.aps5balls.aps5_balls"))
                .method_47317((displayContext, entries) -> ModItems.getBallItems().forEach(entries::method_45421))
                .method_47324()
        );
        class_2378.method_10230(
            class_7923.field_44687,
            class_2960.method_60655("aps5balls", "aps5_ball_parts"),
            FabricItemGroup.builder()
                .method_47320(() -> new class_1799(ModItems.get("ball_base")))
                .method_47321(class_2561.method_43471("itemGroup.aps5balls.aps5_ball_parts"))
                .method_47317((displayContext, entries) -> ModItems.getPartItems().forEach(entries::method_45421))
                .method_47324()
        );
    }
}
