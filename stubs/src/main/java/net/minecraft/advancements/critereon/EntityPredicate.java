// Stand-in for Minecraft's EntityPredicate: here only its entity type part, {"type": id or [ids]}.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record EntityPredicate(Optional<EntityTypePredicate> entityType) {
    public static final Codec<EntityPredicate> CODEC = Codec.of(j -> {
        JsonElement type = j.getAsJsonObject().get("type");
        if (type == null) {
            return DataResult.success(new EntityPredicate(Optional.empty()));
        }
        List<ResourceLocation> types = new ArrayList<>();
        (type.isJsonArray() ? type.getAsJsonArray() : List.of(type)).forEach(e -> types.add(ResourceLocation.parse(e.getAsString())));
        return DataResult.success(new EntityPredicate(Optional.of(new EntityTypePredicate(types))));
    }, p -> {
        JsonObject o = new JsonObject();
        p.entityType.ifPresent(t -> {
            JsonArray array = new JsonArray();
            t.types().forEach(id -> array.add(id.toString()));
            o.add("type", array);
        });
        return o;
    });

    /**
     * Level and position go unused; Minecraft's predicate also checks location, effects, NBT and
     * more, and accepts #tags as its type.
     */
    public boolean matches(ServerLevel level, Vec3 position, Entity entity) {
        return entity != null && entityType.map(t -> t.types().contains(entity.getType())).orElse(true);
    }
}
