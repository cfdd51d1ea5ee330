// Stand-in for Lychee's RecipeSerializers.
package snownee.lychee;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class RecipeSerializers {
    public static <S extends RecipeSerializer<?>> S register(String name, S serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Lychee.id(name), serializer);
    }
}
