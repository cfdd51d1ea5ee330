// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * Takes no level, unlike Minecraft's constructor.
     */
    public ItemEntity(Vec3 position, ItemStack item) {
        super(ResourceLocation.parse("item"), position);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
