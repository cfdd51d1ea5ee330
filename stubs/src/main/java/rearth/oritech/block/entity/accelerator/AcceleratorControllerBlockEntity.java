// Stand-in for Oritech's particle accelerator controller: what a particle's collision costs it.
package rearth.oritech.block.entity.accelerator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AcceleratorControllerBlockEntity extends BlockEntity {
    // The item the current particle is made of.
    public ItemStack activeItemParticle = ItemStack.EMPTY;

    public AcceleratorControllerBlockEntity(BlockPos pos, BlockState state) {
        super(new BlockEntityType<>(), pos, state);
    }

    // A particle hit a block: it bounces off, losing half of its momentum. Returns the momentum used.
    public float handleParticleBlockCollision(BlockPos checkPos, AcceleratorParticleLogic.ActiveParticle particle, long remainingMomentum, BlockState oldState) {
        return remainingMomentum / 2f;
    }

    // A particle hit a living entity: it hurts it, and that costs a tenth of its momentum. Returns the momentum used.
    public float handleParticleEntityCollision(BlockPos checkPos, AcceleratorParticleLogic.ActiveParticle particle, long remainingMomentum, LivingEntity mob) {
        mob.hurt(remainingMomentum / 100f);
        return remainingMomentum / 10f;
    }
}
