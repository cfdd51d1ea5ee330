// Stand-in for Minecraft's Ingredient (with NeoForge's custom-ingredient constructor).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;

public final class Ingredient {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);

    public static final Codec<Ingredient> CODEC = Codec.of(j -> {
        JsonObject o = j.getAsJsonObject();
        // Accepts only {"item": id}; Minecraft also reads a tag or a list of either.
        return o.has("item") ? DataResult.success(new Ingredient(List.of(ResourceLocation.parse(o.get("item").getAsString())), null))
                : DataResult.error(() -> "Ingredient needs an item");
    }, null); // read only: recipes reach the client through CONTENTS_STREAM_CODEC

    /**
     * A custom ingredient arrives as EMPTY; NeoForge syncs custom ingredients by their own type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.list(ResourceLocation.STREAM_CODEC), i -> i.items, items -> items.isEmpty() ? EMPTY : new Ingredient(items, null));

    private final List<ResourceLocation> items;
    private final ICustomIngredient custom;

    private Ingredient(List<ResourceLocation> items, ICustomIngredient custom) {
        this.items = items;
        this.custom = custom;
    }

    public Ingredient(ICustomIngredient custom) {
        this(List.of(), custom);
    }

    public boolean test(ItemStack stack) {
        return custom != null ? custom.test(stack) : items.stream().anyMatch(stack::is);
    }

    @Override
    public String toString() {
        return custom != null ? "any" : items.toString();
    }
}
