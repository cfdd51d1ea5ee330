/*
 * Mixin that hooks the accelerator controller's particle collision handling into Lychee recipe
 * types. Block collisions are checked before the original method runs and can replace its result
 * outright; entity collisions are checked after it and add a recipe's cost on top of the original
 * result. Both build a LycheeContext holding the level, the collision origin, the remaining
 * momentum under EXPLOSION_RADIUS and the particle item under TOOL, and they act only on the
 * server.
 */
package icu.kudikan.lychee_oritech.mixin;

import icu.kudikan.lychee_oritech.RecipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rearth.oritech.block.entity.accelerator.AcceleratorControllerBlockEntity;
import rearth.oritech.block.entity.accelerator.AcceleratorParticleLogic;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;

@Mixin(AcceleratorControllerBlockEntity.class)
public abstract class AcceleratorControllerBlockEntityMixin extends BlockEntity {

    /**
     * Shadowed so the item riding the particle can be passed to recipes as the loot TOOL.
     */
    @Shadow
    public ItemStack activeItemParticle;

    /**
     * Exists only to satisfy the BlockEntity superclass constructor.
     */
    public AcceleratorControllerBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Inject(method = "handleParticleBlockCollision(Lnet/minecraft/core/BlockPos;Lrearth/oritech/block/entity/accelerator/AcceleratorParticleLogic$ActiveParticle;JLnet/minecraft/world/level/block/state/BlockState;)F", at = @At("HEAD"), cancellable = true)
    public void handleParticleBlockCollision(
            BlockPos checkPos, AcceleratorParticleLogic.ActiveParticle particle,
            long remainingMomentum, BlockState oldState, CallbackInfoReturnable<Float> cir
    ) {
        if (this.level == null || this.level.isClientSide()) return;
        // These early exits skip building the context when no recipe of this type exists or none
        // targets the collided state.
        if (RecipeType.PARTICLE_BLOCK_COLLISION.isEmpty()) return;
        if (!RecipeType.PARTICLE_BLOCK_COLLISION.has(oldState)) return;

        var context = new LycheeContext();
        context.put(LycheeContextKey.LEVEL, this.level);
        var lootContext = context.get(LycheeContextKey.LOOT_PARAMS);
        lootContext.set(LootContextParams.ORIGIN, Vec3.atCenterOf(checkPos));
        lootContext.set(LootContextParams.BLOCK_STATE, oldState);
        // The block entity is looked up only when the state declares one; otherwise null is
        // stored.
        BlockEntity blockEntity = oldState.hasBlockEntity() ? this.level.getBlockEntity(checkPos) : null;
        lootContext.set(LootContextParams.BLOCK_ENTITY, blockEntity);
        lootContext.set(LootContextParams.EXPLOSION_RADIUS, (float) remainingMomentum);
        lootContext.set(LootContextParams.TOOL, activeItemParticle);
        lootContext.validate();

        var accept = RecipeType.PARTICLE_BLOCK_COLLISION.process(this.level, oldState, context);
        if (accept != null) {
            // Setting a return value on this cancellable HEAD injection skips the original
            // handler, so the matched recipe's momentumCost becomes the momentum the collision
            // consumes.
            cir.setReturnValue((float) accept.value().momentumCost());
        }
    }

    @Inject(method = "handleParticleEntityCollision(Lnet/minecraft/core/BlockPos;Lrearth/oritech/block/entity/accelerator/AcceleratorParticleLogic$ActiveParticle;JLnet/minecraft/world/entity/LivingEntity;)F", at = @At("RETURN"), cancellable = true)
    public void handleParticleEntityCollision(
            BlockPos checkPos, AcceleratorParticleLogic.ActiveParticle particle,
            long remainingMomentum, LivingEntity mob, CallbackInfoReturnable<Float> cir
    ) {
        if (this.level == null || this.level.isClientSide()) return;
        if (RecipeType.PARTICLE_ENTITY_COLLISION.isEmpty()) return;
        if (!RecipeType.PARTICLE_ENTITY_COLLISION.has(mob)) return;

        var context = new LycheeContext();
        context.put(LycheeContextKey.LEVEL, this.level);
        var lootContext = context.get(LycheeContextKey.LOOT_PARAMS);
        lootContext.set(LootContextParams.ORIGIN, Vec3.atCenterOf(checkPos));
        lootContext.set(LootContextParams.THIS_ENTITY, mob);
        // Example: with 100 momentum left and an original cost of 30, recipes see 70 here.
        lootContext.set(LootContextParams.EXPLOSION_RADIUS, remainingMomentum - cir.getReturnValue()); // momentum left after the default collision cost
        lootContext.set(LootContextParams.TOOL, activeItemParticle);
        lootContext.validate();

        var accept = RecipeType.PARTICLE_ENTITY_COLLISION.process(mob, this.level, context);
        if (accept != null) {
            // Costs stack: with that original cost of 30 and a recipe cost of 5, the collision
            // returns 35.
            cir.setReturnValue(accept.value().momentumCost() + cir.getReturnValue());
        }
    }

}
