/*
 * Shares one game host across the tests and builds the ids, stacks, block states and machines they
 * need. load starts the host on first use and loads a test resource folder into it on each call,
 * so later loads go into the same host. recipe and fields read recipes from that host by their t:
 * name.
 */
package icu.kudikan.lychee_oritech;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.GameHost;

import snownee.lychee.util.recipe.ILycheeRecipe;

// The game started once, with a datapack of src/test/resources loaded; and what the tests build with.
final class TestGame {
    static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    static GameHost host;

    /**
     * Must run before recipe, which uses host; the folder must be on the test classpath, or
     * getResource gives null and toURI throws.
     */
    static GameHost load(String datapack) throws Exception {
        if (host == null) {
            host = GameHost.start();
        }
        host.loadDatapack(Path.of(TestGame.class.getResource("/" + datapack).toURI()));
        return host;
    }

    @SuppressWarnings("unchecked")
    static <T> T recipe(String name) {
        // An unknown name gives null from get and a NullPointerException here; the cast is
        // unchecked, so a wrong T fails only at the caller.
        return (T) host.recipes.get(id("t:" + name)).value();
    }

    // A recipe's common properties and own fields, as text.
    static String fields(Object recipe) throws Exception {
        StringBuilder fields = new StringBuilder(((ILycheeRecipe<?>) recipe).commonProperties().toString());
        // Only fields declared by the recipe's own class, not inherited ones; setAccessible lets
        // private fields be read.
        for (Field field : recipe.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            fields.append(", ").append(field.getName()).append("=").append(field.get(recipe));
        }
        return fields.toString();
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    static ItemStack stack(String id) {
        return new ItemStack(id(id), 1);
    }

    static BlockState block(String id) {
        return new BlockState(id(id), id.startsWith("oritech:"));
    }

    // A machine alone in a new level, at ORIGIN.
    static <T extends BlockEntity> T place(T machine) {
        // Unlike Example, the level is not kept; the tests reach it through the machine's
        // getLevel.
        new ServerLevel().setBlockEntity(ORIGIN, machine);
        return machine;
    }

    static List<String> drops(Level level) {
        return level.getEntitiesOfClass(ItemEntity.class, e -> true).stream().map(e -> e.getItem().toString()).toList();
    }
}
