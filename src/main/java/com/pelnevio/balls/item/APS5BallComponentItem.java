/*
 * Item class for ball parts that records whether each instance is a base or a lid, fixed at
 * construction and readable only through getComponentType.
 */
package com.pelnevio.balls.item;

import net.minecraft.class_1792;

public class APS5BallComponentItem extends class_1792 {
    private final ComponentType componentType;

    public APS5BallComponentItem(class_1792.class_1793 settings, ComponentType componentType) {
        super(settings);
        this.componentType = componentType;
    }

    public ComponentType getComponentType() {
        return componentType;
    }

    public enum ComponentType {
        BASE,
        LID
    }
}
