/*
 * refreshCache first lets the superclass refill recipes, then rebuilds byEntityType from each
 * recipe's EntityPredicate. Both has and process read only that map, so before the first refresh
 * neither finds anything.
 */
package icu.kudikan.lychee_oritech.recipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

/**
 * Recipes keyed by the entity types of their predicate; each recipe matches the rest of it itself.
 */
public class EntityKeyedRecipeType<T extends ILycheeRecipe<LycheeContext>> extends SimpleLycheeRecipeType<T> {
    private final Function<T, EntityPredicate> predicate;
    private final Map<ResourceLocation, List<RecipeHolder<T>>> byEntityType = new HashMap<>();

    public EntityKeyedRecipeType(String name, Class<T> clazz, LootContextParamSet paramSet, Function<T, EntityPredicate> predicate) {
        super(name, clazz, paramSet);
        this.predicate = predicate;
    }

    @Override
    public void refreshCache(Collection<RecipeHolder<?>> all) {
        super.refreshCache(all);
        byEntityType.clear();
        for (RecipeHolder<T> holder : recipes) {
            // A recipe with no entityType part, or with an empty type list, stays out of the index
            // and so never matches through this type; a recipe that names two types goes into both
            // lists, and each list keeps recipes order.
            predicate.apply(holder.value()).entityType().map(EntityTypePredicate::types).orElse(List.of())
                    .forEach(type -> byEntityType.computeIfAbsent(type, t -> new ArrayList<>()).add(holder));
        }
    }

    public boolean has(Entity entity) {
        return byEntityType.containsKey(entity.getType());
    }

    /**
     * Returns null for a type with no entry; otherwise returns the first match among that type's
     * recipes, with its post actions applied.
     */
    public RecipeHolder<T> process(Entity entity, Level level, LycheeContext context) {
        return process(byEntityType.getOrDefault(entity.getType(), List.of()), level, context, true);
    }
}
