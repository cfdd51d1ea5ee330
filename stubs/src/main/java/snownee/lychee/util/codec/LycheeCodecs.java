// Stand-in for Lychee's LycheeCodecs.
package snownee.lychee.util.codec;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import snownee.lychee.Lychee;

public final class LycheeCodecs {
    public static final Codec<ItemStack> ITEM_STACK_MAP_CODEC = ItemStack.MAP_CODEC.codec();
    public static final Codec<Ingredient> NONEMPTY_INGREDIENT = Ingredient.CODEC;

    // {"type": id, ...fields}: the type is looked up in the registry (an id without a namespace is Lychee's).
    @SuppressWarnings("unchecked")
    public static <T, K> Codec<T> dispatch(Supplier<Registry<K>> registry, Function<T, K> typeOf, Function<K, MapCodec<? extends T>> codecOf) {
        return Codec.of(json -> {
            String id = json.getAsJsonObject().get("type").getAsString();
            K type = registry.get().get(id.contains(":") ? ResourceLocation.parse(id) : Lychee.id(id));
            return type == null ? DataResult.error(() -> "Unknown type " + id) : codecOf.apply(type).decode(json.getAsJsonObject()).map(v -> (T) v);
        }, value -> {
            K type = typeOf.apply(value);
            JsonObject json = new JsonObject();
            json.addProperty("type", registry.get().getKey(type).toString());
            ((MapCodec<T>) codecOf.apply(type)).encode(value, json);
            return json;
        });
    }
}
