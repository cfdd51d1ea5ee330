// Stand-in for Oritech's nuclear explosion: clears a sphere of blocks and hurts the living entities in it.
package rearth.oritech.block.entity.reactor;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class NuclearExplosionEntity extends BlockEntity {
    private final int size;

    public NuclearExplosionEntity(BlockPos pos, BlockState state, int size) {
        super(new BlockEntityType<>(), pos, state);
        this.size = size;
    }

    // The game ticks the explosion once it is placed.
    public void tick() {
        explosionSphere(size, size * 2, worldPosition);
    }

    // Returns how many blocks were destroyed.
    public int explosionSphere(int radius, int strength, BlockPos center) {
        int squaredRadius = radius * radius;
        int destroyed = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = center.offset(x, y, z);
                    if (pos.distSqr(center) <= squaredRadius && !level.getBlockState(pos).isAir()) {
                        level.setBlock(pos, BlockState.AIR, 3, 512);
                        destroyed++;
                    }
                }
            }
        }
        Vec3 origin = Vec3.atCenterOf(center);
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, e -> e.position().distanceToSqr(origin) <= squaredRadius);
        hit.sort(Comparator.comparingDouble(e -> e.position().distanceToSqr(origin)));
        hit.forEach(entity -> entity.hurt(size * (1 - (float) (entity.position().distanceToSqr(Vec3.atCenterOf(center)) / squaredRadius))));
        return destroyed;
    }
}
