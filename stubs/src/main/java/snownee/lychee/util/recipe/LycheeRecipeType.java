// Stand-in for Lychee's LycheeRecipeType.
package snownee.lychee.util.recipe;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import snownee.lychee.Lychee;
import snownee.lychee.contextual.Chance;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.contextual.ContextualCondition;

public class LycheeRecipeType<T extends ILycheeRecipe<LycheeContext>> implements RecipeType<T> {
    public final ResourceLocation id;
    // When set, a recipe's leading chance condition becomes its own chance (see ChanceRecipe).
    public boolean extractChance;
    protected List<RecipeHolder<T>> recipes = List.of();

    /**
     * This stub drops the class and the loot context parameter set, while Lychee's own
     * LycheeRecipeType keeps both as fields.
     */
    public LycheeRecipeType(String name, Class<T> clazz, LootContextParamSet contextParamSet) {
        this.id = Lychee.id(name);
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public boolean isEmpty() {
        return recipes.isEmpty();
    }

    public Comparator<RecipeHolder<T>> comparator() {
        return Comparator.comparing(holder -> holder.id().toString());
    }

    @SuppressWarnings("unchecked")
    public void refreshCache(Collection<RecipeHolder<?>> all) {
        recipes = all.stream().filter(h -> h.value().getType() == this).map(h -> (RecipeHolder<T>) h).sorted(comparator()).toList();
        for (RecipeHolder<T> holder : recipes) {
            List<ContextualCondition> conditions = holder.value().conditions();
            if (extractChance && holder.value() instanceof ChanceRecipe recipe && !conditions.isEmpty() && conditions.get(0) instanceof Chance chance) {
                recipe.setChance(chance.chance());
                conditions.remove(0);
            }
        }
    }

    public Optional<RecipeHolder<T>> tryMatch(RecipeHolder<T> holder, Level level, LycheeContext context) {
        T recipe = holder.value();
        if (recipe.ghost() || recipe instanceof ChanceRecipe chance && level.random.nextFloat() >= chance.getChance()) {
            return Optional.empty();
        }
        return recipe.matches(context, level) && ContextualCondition.testAll(recipe.conditions(), recipe, context, 1) ? Optional.of(holder) : Optional.empty();
    }
}
