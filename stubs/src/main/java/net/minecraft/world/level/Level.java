// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean isClientSide;
    public final Random random = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * Flags and recursionLeft are ignored and true is always returned; Minecraft applies updates
     * according to the flags and returns false for an unchanged state.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        blocks.put(pos, state);
        if (!state.hasBlockEntity()) {
            blockEntities.remove(pos);
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockPos pos, BlockEntity blockEntity) {
        setBlock(pos, blockEntity.getBlockState(), 3, 512);
        blockEntities.put(pos, blockEntity);
        blockEntity.setLevel(this);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(filter).collect(ArrayList::new, List::add, List::addAll);
    }
}
