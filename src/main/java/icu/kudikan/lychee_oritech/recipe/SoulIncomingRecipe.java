/*
 * Defines a Lychee recipe that matches when the context's THIS_ENTITY loot parameter passes an
 * entity predicate; when that parameter is absent, the recipe matches only if its soul flower flag
 * is set. The nested Serializer supplies a data codec and a network stream codec. Both codecs
 * carry the same three values (common properties, entity predicate, soul flower flag) and rebuild
 * the recipe through the protected constructor.
 */
package icu.kudikan.lychee_oritech.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.RecipeSerializer;
import icu.kudikan.lychee_oritech.RecipeType;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.recipe.ChanceRecipe;
import snownee.lychee.util.recipe.LycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeCommonProperties;
import snownee.lychee.util.recipe.LycheeRecipeSerializer;
import snownee.lychee.util.recipe.LycheeRecipeType;

public class SoulIncomingRecipe extends LycheeRecipe<LycheeContext> implements ChanceRecipe {
    protected final EntityPredicate entity;
    protected final boolean soulFlower;
    /**
     * Defaults to 1.0 and is changed only through setChance; neither codec in this class reads or
     * writes it.
     */
    protected float chance = 1.0f;

    protected SoulIncomingRecipe(
            LycheeRecipeCommonProperties commonProperties,
            EntityPredicate entity,
            boolean soulFlower
    ) {
        super(commonProperties);
        this.entity = entity;
        this.soulFlower = soulFlower;
        // Runs after both fields are assigned, so anything this hook reads from the recipe is
        // already set.
        onConstructed();
    }

    public EntityPredicate entity() {
        return entity;
    }

    public boolean soulFlower() {
        return soulFlower;
    }

    @Override
    public float getChance() {
        return chance;
    }

    @Override
    public void setChance(float chance) {
        this.chance = chance;
    }

    @Override
    public boolean matches(LycheeContext context, Level level) {
        // getOrNull gives null instead of failing when no THIS_ENTITY parameter was supplied,
        // which is what routes entity-less contexts into the soul flower branch.
        var sourceEntity = context.get(LycheeContextKey.LOOT_PARAMS)
                .getOrNull(LootContextParams.THIS_ENTITY);
        // Without a source entity, only soul flower recipes apply
        if (sourceEntity == null) {
            return this.soulFlower;
        }
        // The cast requires a server-side level; the predicate is tested at the entity's own
        // position.
        return this.entity.matches((ServerLevel) level, sourceEntity.position(), sourceEntity);
    }

    @Override
    public @NotNull LycheeRecipeType<?> getType() {
        return RecipeType.SOUL_INCOMING;
    }

    @Override
    public @NotNull
    LycheeRecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SOUL_INCOMING;
    }

    public static class Serializer implements LycheeRecipeSerializer<SoulIncomingRecipe> {
        /**
         * The "entity" key is required, while "soul_flower" may be left out and then reads as
         * false, so a recipe without it never matches an entity-less context.
         */
        public static final MapCodec<SoulIncomingRecipe> CODEC = RecordCodecBuilder.mapCodec(
                i -> i.group(
                        LycheeRecipeCommonProperties.SIMPLE_MAP_CODEC.forGetter(LycheeRecipe::commonProperties),
                        EntityPredicate.CODEC.fieldOf("entity").forGetter(SoulIncomingRecipe::entity),
                        Codec.BOOL.optionalFieldOf("soul_flower", false)
                                .forGetter(SoulIncomingRecipe::soulFlower)
                ).apply(i, SoulIncomingRecipe::new));

        /**
         * Values are written and read in constructor parameter order; the predicate travels
         * through its data codec with registry access.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SoulIncomingRecipe> STREAM_CODEC = StreamCodec.composite(
                LycheeRecipeCommonProperties.STREAM_CODEC,
                LycheeRecipe::commonProperties,
                ByteBufCodecs.fromCodecWithRegistries(EntityPredicate.CODEC),
                SoulIncomingRecipe::entity,
                ByteBufCodecs.BOOL,
                SoulIncomingRecipe::soulFlower,
                SoulIncomingRecipe::new);

        @Override
        public @NotNull MapCodec<SoulIncomingRecipe> codec() {
            return CODEC;
        }

        @Override
        public @NotNull StreamCodec<RegistryFriendlyByteBuf, SoulIncomingRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
