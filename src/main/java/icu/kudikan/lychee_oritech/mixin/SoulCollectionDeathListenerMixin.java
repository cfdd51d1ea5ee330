/*
 * Lets soul-incoming recipes intercept soul delivery to an enchantment catalyst. The call to
 * onSoulIncoming inside the death listener's event handler is wrapped. For a catalyst on the
 * server, a context is built from the catalyst, the soul's source position and the event's source
 * entity, and the recipe type is processed. The original delivery is skipped only when a recipe
 * matched and its actions set avoidDefault. Every other case falls through to the original call:
 * other collector types, the client side, a null level or no loaded recipes.
 */
package icu.kudikan.lychee_oritech.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import icu.kudikan.lychee_oritech.ArcaneContent;
import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.recipe.SoulIncomingRecipe;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

import rearth.oritech.block.entity.arcane.BaseSoulCollectionEntity;
import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.context.LootParamsContext;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;

@Mixin(BaseSoulCollectionEntity.DeathListener.class)
public abstract class SoulCollectionDeathListenerMixin {

    @WrapOperation(
            method = "handleGameEvent",
            at = @At(
                    value = "INVOKE",
                    target = "Lrearth/oritech/block/entity/arcane/BaseSoulCollectionEntity;onSoulIncoming(Lnet/minecraft/world/phys/Vec3;)V"
            )
    )
    private void lychee$soulIncoming(
            BaseSoulCollectionEntity instance,
            Vec3 source,
            Operation<Void> original,
            @Local(argsOnly = true) GameEvent.Context emitter
    ) {
        if (instance instanceof EnchantmentCatalystBlockEntity catalyst) {
            if (catalyst.getLevel() != null && !catalyst.getLevel().isClientSide && !RecipeType.SOUL_INCOMING.isEmpty()) {
                LycheeContext context = lychee$buildContext(catalyst, source, emitter.sourceEntity());
                RecipeHolder<SoulIncomingRecipe> matched = RecipeType.SOUL_INCOMING.process(catalyst.getLevel(), context);
                // Both conditions are needed: avoidDefault is read from the context's action state
                // after processing. Without a match, the original delivery must still happen.
                if (matched != null && context.get(LycheeContextKey.ACTION).avoidDefault) {
                    return;
                }
            }
        }
        // Same arguments as the wrapped call, so unmatched souls reach the catalyst exactly as
        // before.
        original.call(instance, source);
    }

    @Unique
    private LycheeContext lychee$buildContext(EnchantmentCatalystBlockEntity catalyst, Vec3 source, @Nullable Entity sourceEntity) {
        LycheeContext context = new LycheeContext();
        context.put(LycheeContextKey.LEVEL, catalyst.getLevel());
        LootParamsContext lootParams = context.get(LycheeContextKey.LOOT_PARAMS);
        lootParams.set(LootContextParams.ORIGIN, source);
        lootParams.set(LootContextParams.BLOCK_STATE, catalyst.getBlockState());
        lootParams.set(LootContextParams.BLOCK_ENTITY, catalyst);
        // May be null when the game event carried no source entity.
        lootParams.set(LootContextParams.THIS_ENTITY, sourceEntity);
        lootParams.validate();
        // Recipe matches() looks the catalyst up under this key and fails when it is absent.
        context.put(ArcaneContent.CATALYST, catalyst);
        return context;
    }
}
