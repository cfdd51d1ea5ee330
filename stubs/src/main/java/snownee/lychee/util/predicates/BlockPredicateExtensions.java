// Stand-in for Lychee's BlockPredicateExtensions: a block id or {"blocks": id or [ids]}.
package snownee.lychee.util.predicates;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.critereon.BlockPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;

public final class BlockPredicateExtensions {
    public static final BlockPredicate ANY = new BlockPredicate(List.of());

    // Read only: recipes reach the client through BlockPredicate.STREAM_CODEC.
    public static final Codec<BlockPredicate> CODEC_FOR_TESTING = Codec.of(json -> {
        JsonElement blocks = json.isJsonPrimitive() ? json : json.getAsJsonObject().get("blocks");
        List<ResourceLocation> ids = new ArrayList<>();
        (blocks.isJsonArray() ? blocks.getAsJsonArray() : List.of(blocks)).forEach(e -> ids.add(ResourceLocation.parse(e.getAsString())));
        return DataResult.success(new BlockPredicate(ids));
    }, null);

    public static boolean isAny(BlockPredicate predicate) {
        return predicate.blocks().isEmpty();
    }

    public static boolean matches(BlockPredicate predicate, LycheeContext context) {
        return predicate.matches(context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.BLOCK_STATE));
    }
}
