// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected Level level;
    protected final BlockPos worldPosition;
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Empty here; Minecraft marks the chunk unsaved and updates comparators.
     */
    public void setChanged() {
    }
}
