/*
 * Binds EntityKeyedRecipeType to NuclearExplosionDamageEntityRecipe, keying each recipe by the
 * entity types its predicate() names, so lookups try only those recipes.
 */
package icu.kudikan.lychee_oritech.recipe;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class NuclearExplosionDamageEntityRecipeType extends EntityKeyedRecipeType<NuclearExplosionDamageEntityRecipe> {
    public NuclearExplosionDamageEntityRecipeType(String name, Class<NuclearExplosionDamageEntityRecipe> clazz, LootContextParamSet paramSet) {
        super(name, clazz, paramSet, NuclearExplosionDamageEntityRecipe::predicate);
    }
}
