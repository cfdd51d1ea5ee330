// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ResourceLocation AIR = ResourceLocation.parse("air");
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);

    /**
     * Count is not range-checked; Minecraft's codec requires 1 to 99 and also reads components.
     */
    public static final MapCodec<ItemStack> MAP_CODEC = MapCodec.of(
            o -> o.has("id") ? DataResult.success(new ItemStack(ResourceLocation.parse(o.get("id").getAsString()), o.has("count") ? o.get("count").getAsInt() : 1))
                    : DataResult.error(() -> "No key id"),
            null); // read only: stacks reach the client through OPTIONAL_STREAM_CODEC

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((b, stack) -> {
        b.writeUtf(stack.item.toString());
        b.writeVarLong(stack.count);
    }, b -> new ItemStack(ResourceLocation.parse(b.readUtf()), (int) b.readVarLong()));

    private final ResourceLocation item;
    private final int count;

    public ItemStack(ResourceLocation item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(ResourceLocation id) {
        return item.equals(id);
    }

    public boolean isEmpty() {
        return item.equals(AIR) || count <= 0;
    }

    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    public Component getHoverName() {
        // Always gives an item.* key; Minecraft's block items use their block.* key.
        return Component.translatable("item." + item.namespace() + "." + item.path());
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
