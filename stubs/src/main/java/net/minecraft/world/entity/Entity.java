// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final ResourceLocation type;
    private final Vec3 position;

    public Entity(ResourceLocation type, Vec3 position) {
        this.type = type;
        this.position = position;
    }

    /**
     * Gives a ResourceLocation, not Minecraft's EntityType.
     */
    public ResourceLocation getType() {
        return type;
    }

    public Vec3 position() {
        return position;
    }
}
