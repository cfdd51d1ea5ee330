/*
 * Hooks two Lychee recipe types into the nuclear explosion, one for blocks it destroys and one for
 * living entities it damages. The redirect wraps each setBlock call inside explosionSphere. It
 * records the block state and block entity first, lets the original write happen, then runs
 * matching destroy-block recipes on the server with a context built from that snapshot. The
 * injection at the end of the damage lambda does the same for a living entity, using its position
 * and the entity itself. Both hooks stop early when the recipe type is empty or doesn't accept the
 * target.
 */
package icu.kudikan.lychee_oritech.mixin;

import icu.kudikan.lychee_oritech.RecipeType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rearth.oritech.block.entity.reactor.NuclearExplosionEntity;

import snownee.lychee.context.LootParamsContext;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;

@Mixin(NuclearExplosionEntity.class)
public abstract class NuclearExplosionEntityMixin extends BlockEntity {
    /**
     * Required only because the class extends BlockEntity, which gives the damage hook access to
     * the inherited level field.
     */
    public NuclearExplosionEntityMixin(
            BlockEntityType<?> type, BlockPos pos, BlockState state
    ) {
        super(type, pos, state);
    }

    @Redirect(
            method = "explosionSphere(IILnet/minecraft/core/BlockPos;)I",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z"
            )
    )
    public boolean afterExplosionDestroyBlock(
            Level level, BlockPos pos, BlockState newState, int flags, int recursionLeft
    ) {
        // Both reads must come before setBlock: afterwards the position holds newState and the old
        // block entity is gone, so recipes would see the replacement instead of the destroyed
        // block.
        BlockState targetBlockState = level.getBlockState(pos);
        // Only blocks that declare a block entity are looked up; for plain blocks null goes into
        // the loot parameters.
        BlockEntity blockEntity = targetBlockState.hasBlockEntity() ? level.getBlockEntity(pos) : null;
        // The original write always happens, and its return value is passed back unchanged whether
        // or not a recipe runs.
        boolean result = level.setBlock(pos, newState, flags, recursionLeft);
        // The cheap isEmpty test comes before has(), so the per-block cost stays small when no
        // recipes of this type are loaded.
        if (!level.isClientSide && !RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK.isEmpty() && RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK.has(targetBlockState)) {
            LycheeContext context = new LycheeContext();

            context.put(LycheeContextKey.LEVEL, level);
            LootParamsContext lootParams = context.get(LycheeContextKey.LOOT_PARAMS);
            // Origin is the block's centre, e.g. pos (10, 64, -3) gives (10.5, 64.5, -2.5).
            lootParams.set(LootContextParams.ORIGIN, Vec3.atCenterOf(pos));
            lootParams.set(LootContextParams.BLOCK_STATE, targetBlockState);
            lootParams.set(LootContextParams.BLOCK_ENTITY, blockEntity);
            lootParams.validate();

            RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK.process(level, targetBlockState, context);
        }

        return result;
    }

    /**
     * TAIL runs after the lambda's own damage code, so recipes see the entity in its already
     * damaged state.
     */
    @Inject(
            method = "lambda$explosionSphere$2(Lnet/minecraft/core/BlockPos;ILnet/minecraft/world/entity/LivingEntity;)V",
            at = @At("TAIL")
    )
    public void afterExplosionDamageEntity(
            BlockPos pos, int squaredDistance, LivingEntity entity, CallbackInfo ci
    ) {
        // Values below 81 (9 squared) are skipped. For example, 64 returns here and 100 goes on to
        // the recipes. Client-side levels, a null level and entities the recipe type rejects also
        // return early.
        if (squaredDistance < 81 || level == null || level.isClientSide || RecipeType.NUCLEAR_EXPLOSION_DAMAGE_ENTITY.isEmpty() || !RecipeType.NUCLEAR_EXPLOSION_DAMAGE_ENTITY.has(entity))
            return;

        LycheeContext context = new LycheeContext();

        context.put(LycheeContextKey.LEVEL, level);
        LootParamsContext lootParams = context.get(LycheeContextKey.LOOT_PARAMS);
        lootParams.set(LootContextParams.ORIGIN, entity.position());
        lootParams.set(LootContextParams.THIS_ENTITY, entity);
        lootParams.validate();

        RecipeType.NUCLEAR_EXPLOSION_DAMAGE_ENTITY.process(entity, level, context);
    }
}
