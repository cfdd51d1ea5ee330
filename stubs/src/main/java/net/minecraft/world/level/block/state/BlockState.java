// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceLocation;

public record BlockState(ResourceLocation block, boolean hasBlockEntity) {
    public static final BlockState AIR = new BlockState(ResourceLocation.parse("air"), false);

    /**
     * Cave and void air are not air here, unlike in Minecraft.
     */
    public boolean isAir() {
        return equals(AIR);
    }
}
