// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private float health = 20;

    public LivingEntity(ResourceLocation type, Vec3 position) {
        super(type, position);
    }

    /**
     * Only subtracts; Minecraft's hurt also applies armor and death.
     */
    public void hurt(float amount) {
        health -= amount;
    }
}
