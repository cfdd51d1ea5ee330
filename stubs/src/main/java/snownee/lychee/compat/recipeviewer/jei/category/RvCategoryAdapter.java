// Stand-in for Lychee's JEI adapter of a category.
package snownee.lychee.compat.recipeviewer.jei.category;

import java.util.HashMap;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import snownee.lychee.compat.recipeviewer.category.LycheeCategory;
import snownee.lychee.util.action.ActionRenderer;
import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class RvCategoryAdapter<R extends ILycheeRecipe<LycheeContext>> {
    private final LycheeCategory<R> category;

    public RvCategoryAdapter(LycheeCategory<R> category) {
        this.category = category;
    }

    // Inputs, then a slot for each shown action; returns which shown item stands for which action.
    public Map<ItemStack, PostAction> setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<R> recipe) {
        Map<ItemStack, PostAction> itemMap = new HashMap<>();
        recipe.value().getIngredients().forEach(ingredient -> builder.addSlot(RecipeIngredientRole.INPUT).addIngredients(ingredient));
        recipe.value().allActions().filter(action -> !action.hidden())
                .forEach(action -> buildActionSlot(builder, builder.addSlot(RecipeIngredientRole.OUTPUT), action, itemMap));
        return itemMap;
    }

    // Lychee's own slot holds the action itself, drawn by its ActionRenderer.
    private void buildActionSlot(IRecipeLayoutBuilder builder, IRecipeSlotBuilder slotBuilder, PostAction action, Map<ItemStack, PostAction> itemMap) {
        slotBuilder.addIngredient(action);
    }

    public void draw(IRecipeLayoutBuilder builder, RecipeHolder<R> recipe, GuiGraphics graphics) {
        category.buildPage(recipe).render(graphics);
        for (int i = 0; i < builder.slots.size(); i++) {
            for (Object ingredient : builder.slots.get(i).ingredients) {
                if (ingredient instanceof PostAction action) {
                    ActionRenderer.of(action).render(action, graphics, 100, 20 * i);
                }
            }
        }
    }
}
