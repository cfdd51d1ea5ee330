// Stand-in for Lychee's loot context param sets.
package snownee.lychee;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public final class LycheeLootContextParamSets {
    public static final LootContextParamSet BLOCK_ONLY = new LootContextParamSet();
    public static final LootContextParamSet ENTITY_TICKING = new LootContextParamSet();
}
