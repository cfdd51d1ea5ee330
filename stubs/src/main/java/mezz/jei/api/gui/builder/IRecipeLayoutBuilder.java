// Stand-in for JEI's IRecipeLayoutBuilder, made a class here so that it records the slots a page gets.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public class IRecipeLayoutBuilder {
    public final List<IRecipeSlotBuilder> slots = new ArrayList<>();

    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role) {
        IRecipeSlotBuilder slot = new IRecipeSlotBuilder(role);
        slots.add(slot);
        return slot;
    }
}
