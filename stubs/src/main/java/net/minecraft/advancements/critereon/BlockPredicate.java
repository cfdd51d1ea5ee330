// Stand-in for Minecraft's BlockPredicate: here only its blocks; no blocks matches any block.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public record BlockPredicate(List<ResourceLocation> blocks) {
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPredicate> STREAM_CODEC = StreamCodec.of((b, p) -> {
        b.writeVarLong(p.blocks.size());
        p.blocks.forEach(id -> b.writeUtf(id.toString()));
    }, b -> {
        List<ResourceLocation> blocks = new ArrayList<>();
        for (long n = b.readVarLong(); n > 0; n--) {
            blocks.add(ResourceLocation.parse(b.readUtf()));
        }
        return new BlockPredicate(blocks);
    });

    public boolean matches(BlockState state) {
        return blocks.isEmpty() || blocks.contains(state.block());
    }
}
