// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Names are plain strings here, while Minecraft's keys are ResourceLocations in its default
 * namespace.
 */
public final class LootContextParams {
    public static final LootContextParam<Vec3> ORIGIN = new LootContextParam<>("origin");
    public static final LootContextParam<BlockState> BLOCK_STATE = new LootContextParam<>("block_state");
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = new LootContextParam<>("block_entity");
    public static final LootContextParam<Float> EXPLOSION_RADIUS = new LootContextParam<>("explosion_radius");
    public static final LootContextParam<ItemStack> TOOL = new LootContextParam<>("tool");
    public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>("this_entity");
}
