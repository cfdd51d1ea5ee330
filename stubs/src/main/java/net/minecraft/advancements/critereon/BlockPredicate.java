// Stand-in for Minecraft's BlockPredicate: here only its blocks; no blocks matches any block.
package net.minecraft.advancements.critereon;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public record BlockPredicate(List<ResourceLocation> blocks) {
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPredicate> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.list(ResourceLocation.STREAM_CODEC), BlockPredicate::blocks, BlockPredicate::new);

    /**
     * Minecraft's own matches takes a level and position, not a bare state.
     */
    public boolean matches(BlockState state) {
        return blocks.isEmpty() || blocks.contains(state.block());
    }
}
