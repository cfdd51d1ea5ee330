// Stand-in for Minecraft's built-in registries that recipes are registered in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public final class BuiltInRegistries {
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>();
    public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>();
}
