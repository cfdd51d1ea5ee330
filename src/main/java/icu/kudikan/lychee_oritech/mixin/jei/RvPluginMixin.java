/*
 * Each of the four RvPlugin.register calls pairs one of this mod's recipe types with a new
 * category instance and a configurator that sets that category's icon supplier. Every supplier
 * calls lychee_oritech$icon with an Oritech item id, which builds a one-item stack and wraps it in
 * a render element that draws it. The handler is static because the init it is injected into is
 * static.
 */
package icu.kudikan.lychee_oritech.mixin.jei;

import icu.kudikan.lychee_oritech.RecipeType;
import icu.kudikan.lychee_oritech.compat.recipeviewer.category.ArcaneShapelessCategory;
import icu.kudikan.lychee_oritech.compat.recipeviewer.category.NuclearExplosionDestroyBlockRecipeCategory;
import icu.kudikan.lychee_oritech.compat.recipeviewer.category.ParticleBlockCollisionRecipeCategory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.compat.recipeviewer.RvPlugin;

/**
 * Lychee's recipe-viewer plugin has no hook for addons: registers this mod's categories at the end of its init.
 */
@Mixin(RvPlugin.class)
public abstract class RvPluginMixin {

    @Inject(method = "init", at = @At("TAIL"))
    private static void lychee_oritech$registerCategories(CallbackInfo ci) {
        RvPlugin.register(RecipeType.PARTICLE_BLOCK_COLLISION, new ParticleBlockCollisionRecipeCategory(),
                c -> c.setIcon(() -> lychee_oritech$icon("oritech:accelerator_controller")));
        RvPlugin.register(RecipeType.NUCLEAR_EXPLOSION_DESTROY_BLOCK, new NuclearExplosionDestroyBlockRecipeCategory(),
                c -> c.setIcon(() -> lychee_oritech$icon("oritech:reactor_controller")));
        // ARCANE_EXPLOSION and CATALYST_ENCHANTING share a category class and an icon item, but
        // each gets its own category instance.
        RvPlugin.register(RecipeType.ARCANE_EXPLOSION, new ArcaneShapelessCategory<>(),
                c -> c.setIcon(() -> lychee_oritech$icon("oritech:enchantment_catalyst_block")));
        RvPlugin.register(RecipeType.CATALYST_ENCHANTING, new ArcaneShapelessCategory<>(),
                c -> c.setIcon(() -> lychee_oritech$icon("oritech:enchantment_catalyst_block")));
    }

    @Unique
    private static RenderElement lychee_oritech$icon(String item) {
        ItemStack stack = new ItemStack(ResourceLocation.parse(item), 1);
        // Draws at 0,0 of the element's own space and ignores partialTicks.
        return RenderElement.create((graphics, partialTicks) -> graphics.renderItem(stack, 0, 0));
    }
}
