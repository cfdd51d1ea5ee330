// Stand-in for the Lychee mod's main class.
package snownee.lychee;

import net.minecraft.resources.ResourceLocation;

public final class Lychee {
    public static ResourceLocation id(String path) {
        return new ResourceLocation("lychee", path);
    }
}
