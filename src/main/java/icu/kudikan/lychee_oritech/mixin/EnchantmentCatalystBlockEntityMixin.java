package icu.kudikan.lychee_oritech.mixin;

import icu.kudikan.lychee_oritech.ArcaneContent;
import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.recipe.ArcaneExplosionRecipe;
import icu.kudikan.lychee_oritech.recipe.CatalystEnchantingRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import rearth.oritech.api.item.containers.SimpleInventoryStorage;
import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;

/**
 * Lets Lychee recipes hook into the Enchantment Catalyst:
 * <ul>
 *   <li><b>Arcane explosion</b> — {@code arcane_explosion} recipes run at the
 *       start of {@code doExplosion()}; the default explosion is cancelled when a
 *       recipe matches and asks to avoid the default behavior.</li>
 *   <li><b>Catalyst enchanting</b> — {@code catalyst_enchanting} recipes run at the
 *       start of {@code enchantInput()} the same way, and can also let
 *       {@code canProceed()} succeed.</li>
 * </ul>
 */
@Mixin(EnchantmentCatalystBlockEntity.class)
public abstract class EnchantmentCatalystBlockEntityMixin extends BlockEntity {

    /**
     * Read only to skip the recipe lookup when there is nothing to enchant.
     */
    @Shadow
    @Final
    public SimpleInventoryStorage inventory;

    public EnchantmentCatalystBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    // ── Arcane explosion ─────────────────────────────────────────────────────
    @Inject(method = "doExplosion", at = @At("HEAD"), cancellable = true)
    private void lychee$arcaneExplosion(CallbackInfo ci) {
        // On the client, or when no arcane_explosion recipe exists, the explosion runs unchanged.
        if (level == null || level.isClientSide || RecipeType.ARCANE_EXPLOSION.isEmpty()) return;

        LycheeContext context = lychee$buildContext(getBlockState());
        RecipeHolder<ArcaneExplosionRecipe> matched =
                RecipeType.ARCANE_EXPLOSION.process(level, context);
        // A match alone does not cancel. Only a recipe whose actions set avoidDefault during
        // process stops the default explosion.
        if (matched != null && context.get(LycheeContextKey.ACTION).avoidDefault) {
            ci.cancel();
        }
    }

    // ── Catalyst enchanting ──────────────────────────────────────────────────
    /**
     * Turns a false result of {@code canProceed} (at its first and fourth
     * {@code return}) into true when a catalyst_enchanting recipe matches.
     * Only upgrades a false result; true results are left untouched.
     */
    @Inject(method = "canProceed", at = {
            @At(value = "RETURN", ordinal = 0),
            @At(value = "RETURN", ordinal = 3)
    }, cancellable = true)
    private void lychee$catalystCanProceed(CallbackInfoReturnable<Boolean> cir) {
        // Only false results are reconsidered, and an empty inventory returns before any recipe
        // lookup.
        if (cir.getReturnValueZ() || inventory.isEmpty()) return;   // vanilla gate passed, or nothing to enchant
        if (level == null || level.isClientSide || RecipeType.CATALYST_ENCHANTING.isEmpty()) return;

        // A fresh context is built per check. Any match flips the result to true.
        if (RecipeType.CATALYST_ENCHANTING.process(level, lychee$buildContext(getBlockState()), false) != null) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Same pattern as the explosion: the default enchanting is skipped only when a matched recipe
     * sets avoidDefault.
     */
    @Inject(method = "enchantInput", at = @At("HEAD"), cancellable = true)
    private void lychee$catalystEnchant(CallbackInfo ci) {
        if (level == null || level.isClientSide || RecipeType.CATALYST_ENCHANTING.isEmpty()) return;

        LycheeContext context = lychee$buildContext(getBlockState());
        RecipeHolder<CatalystEnchantingRecipe> matched =
                RecipeType.CATALYST_ENCHANTING.process(level, context);
        if (matched != null && context.get(LycheeContextKey.ACTION).avoidDefault) {
            ci.cancel();
        }
    }

    /**
     * Builds a new context per call: level, the block-centre origin, the given state, and this
     * catalyst as block entity and under CATALYST.
     */
    @Unique
    private LycheeContext lychee$buildContext(BlockState state) {
        // The cast goes through Object because the mixin class is not a subtype of the target at
        // compile time.
        EnchantmentCatalystBlockEntity cat = (EnchantmentCatalystBlockEntity) (Object) this;
        LycheeContext context = new LycheeContext();
        context.put(LycheeContextKey.LEVEL, level);
        var lootContext = context.get(LycheeContextKey.LOOT_PARAMS);
        lootContext.set(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition));
        lootContext.set(LootContextParams.BLOCK_STATE, state);
        lootContext.set(LootContextParams.BLOCK_ENTITY, cat);
        lootContext.validate();

        // CATALYST is set after validate. HasSoulCondition reads it and fails without it.
        context.put(ArcaneContent.CATALYST, cat);
        return context;
    }
}
