/*
 * Changes how JEI shows a transform-item post action: the slot displays the action's result stack.
 * At the head of buildActionSlot, a TransformItemAction with a non-empty result adds that stack to
 * the slot, records it in itemMap against the action, and cancels the default slot building. Every
 * other action, and a transform with an empty result, continues down the normal path.
 */
package icu.kudikan.lychee_oritech.mixin.jei;

import icu.kudikan.lychee_oritech.action.TransformItemAction;

import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.lychee.compat.recipeviewer.jei.category.RvCategoryAdapter;
import snownee.lychee.util.action.PostAction;

@Mixin(RvCategoryAdapter.class)
public abstract class RvCategoryAdapterMixin {

    @Inject(method = "buildActionSlot", at = @At("HEAD"), cancellable = true)
    private void lychee$transformItemAsItemStack(
            IRecipeLayoutBuilder builder,
            IRecipeSlotBuilder slotBuilder,
            PostAction action,
            Map<ItemStack, PostAction> itemMap,
            CallbackInfo ci
    ) {
        if (!(action instanceof TransformItemAction transform) || transform.result().isEmpty()) return;
        slotBuilder.addItemStack(transform.result());
        itemMap.put(transform.result(), transform);
        // Cancelling stops the default code from also filling this slot for the same action.
        ci.cancel();
    }
}
