/*
 * Runs the mod outside a real game. It starts the host, prints each mod's config screen, and loads
 * the datapack named by the first argument. It then drives three Oritech machines: the particle
 * accelerator, a nuclear explosion and the enchantment catalyst. Last, it renders each synced
 * recipe as a recipe viewer page. Each machine is placed in a fresh level held in the static level
 * field, which print and catalyst read, so each printed drop list covers only the current
 * machine's level and grows across that machine's prints.
 */
import java.nio.file.Path;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import rearth.oritech.block.entity.accelerator.AcceleratorControllerBlockEntity;
import rearth.oritech.block.entity.accelerator.AcceleratorParticleLogic.ActiveParticle;
import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;
import rearth.oritech.block.entity.reactor.NuclearExplosionEntity;

import snownee.lychee.compat.recipeviewer.RvPlugin;
import snownee.lychee.compat.recipeviewer.jei.category.RvCategoryAdapter;

// Plays the game on the client side against a datapack folder and prints what each job did.
@SuppressWarnings({"unchecked", "rawtypes"})
public class Example {
    // Every machine sits here; the explosion's blocks and entities are placed relative to it.
    static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    // Replaced by each place call; print and catalyst read whichever level is current.
    static ServerLevel level;

    public static void main(String[] args) throws Exception {
        GameHost host = GameHost.start();
        // orElseThrow stops the run with an exception if any loaded mod has no config screen
        // factory; the screen is built with a null parent only to print its class name.
        host.containers.values().forEach(c -> System.out.println("mod " + c.getModId() + ", configs " + c.configs.keySet() + ", "
                + c.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(c, null).getClass().getSimpleName()));
        // Needs the datapack folder as the first argument; without one, args[0] throws before any
        // recipe loads.
        host.loadDatapack(Path.of(args[0]));
        host.recipes.values().forEach(h -> System.out.println("recipe " + h.id() + " " + h.value().getType()));
        // refused maps each rejected recipe id to its decode message, the same map DatapackTest
        // compares.
        host.refused.forEach((id, why) -> System.out.println("refused " + id + ": " + why));

        var controller = place(new AcceleratorControllerBlockEntity(ORIGIN, block("oritech:accelerator_controller")));
        // The particle's item is what the collision recipes match on; each collision below gets a
        // new ActiveParticle and a momentum of 500.
        controller.activeItemParticle = new ItemStack(id("iron_ingot"), 1);
        print("an iron_ingot particle with momentum 500 hits coal_block, momentum used: " + controller.handleParticleBlockCollision(ORIGIN, new ActiveParticle(), 500, block("coal_block")));
        print("... hits stone: " + controller.handleParticleBlockCollision(ORIGIN, new ActiveParticle(), 500, block("stone")));
        print("... hits a zombie: " + controller.handleParticleEntityCollision(ORIGIN, new ActiveParticle(), 500, new LivingEntity(id("zombie"), Vec3.ZERO)));
        print("... hits a pig: " + controller.handleParticleEntityCollision(ORIGIN, new ActiveParticle(), 500, new LivingEntity(id("pig"), Vec3.ZERO)));

        // The last argument is the explosion size; MachineTest shows entity drops at size 9 but
        // none at 8.
        var explosion = place(new NuclearExplosionEntity(ORIGIN, block("oritech:nuclear_explosion"), 9));
        // Sand two blocks east of ORIGIN and dirt two above are set before the single tick, so the
        // explosion can destroy them and damage the two mobs.
        level.setBlock(ORIGIN.offset(2, 0, 0), block("sand"), 3, 512);
        level.setBlock(ORIGIN.offset(0, 2, 0), block("dirt"), 3, 512);
        level.addFreshEntity(new LivingEntity(id("creeper"), new Vec3(3, 64, 0)));
        level.addFreshEntity(new LivingEntity(id("cow"), new Vec3(0, 64, 3)));
        explosion.tick();
        print("a nuclear explosion of radius 9 over sand, dirt, a creeper and a cow");

        var catalyst = place(new EnchantmentCatalystBlockEntity(ORIGIN, block("oritech:enchantment_catalyst_block")));
        catalyst.inventory.setItem(0, new ItemStack(id("book"), 1));
        catalyst.inventory.setItem(1, new ItemStack(id("iron_sword"), 1));
        // Souls are set directly rather than collected, so each tick starts from a known count.
        catalyst.collectedSouls = 12;
        catalyst.tick();
        print("a catalyst with a book, an iron_sword and 12 souls ticks: " + catalyst(catalyst));
        catalyst.inventory.setItem(1, new ItemStack(id("diamond_sword"), 1));
        catalyst.collectedSouls = 70;
        catalyst.tick();
        print("with a diamond_sword and 70 souls: " + catalyst(catalyst));
        for (String type : new String[]{"zombie", "pig"}) {
            // DeathListener is an inner class, so it is created through this catalyst and changes
            // its souls; the level passed is the catalyst's current one.
            catalyst.new DeathListener().handleGameEvent(level, GameEvent.ENTITY_DIE, new GameEvent.Context(new LivingEntity(id(type), Vec3.ZERO)), Vec3.ZERO);
            print("a " + type + " dies nearby: " + catalyst(catalyst));
        }

        var received = host.syncToClient();
        RvPlugin.init();
        // Synced recipes are matched to a category by comparing their type to the category key by
        // identity; a recipe whose type has no category gets no page.
        RvPlugin.CATEGORIES.forEach((type, category) -> received.stream().filter(h -> h.value().getType() == type).forEach(recipe -> {
            // A fresh layout and graphics per recipe keep one page's slots and drawn elements
            // apart from another's; setRecipe runs before draw, which is given the same layout.
            var layout = new IRecipeLayoutBuilder();
            var graphics = new GuiGraphics();
            var adapter = new RvCategoryAdapter(category);
            adapter.setRecipe(layout, recipe);
            adapter.draw(layout, recipe, graphics);
            System.out.println("\npage \"" + category.title().getString() + "\" of " + recipe.id() + " as synced\n  slots " + layout.slots + "\n  drawn " + graphics.drawn);
        }));
    }

    static <T extends BlockEntity> T place(T machine) {
        // Drops, blocks and entities of earlier machines are dropped here, since the static level
        // is replaced.
        level = new ServerLevel();
        level.setBlockEntity(ORIGIN, machine);
        return machine;
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    static BlockState block(String id) {
        // The second argument is true only for ids in the oritech namespace; a bare id such as
        // sand parses into another namespace.
        return new BlockState(id(id), id.startsWith("oritech:"));
    }

    static String catalyst(EnchantmentCatalystBlockEntity catalyst) {
        // Reads both slots, the soul count and the block now at ORIGIN, which CatalystTest reads
        // as air after an explosion.
        return "slots " + catalyst.inventory.getItem(0) + ", " + catalyst.inventory.getItem(1) + ", " + catalyst.collectedSouls
                + " souls, " + level.getBlockState(ORIGIN).block();
    }

    static void print(String what) {
        // Lists every item entity in the current level, so drops from earlier prints on the same
        // machine appear again.
        System.out.println(what + "; drops " + level.getEntitiesOfClass(ItemEntity.class, e -> true).stream().map(e -> e.getItem().toString()).toList());
    }
}
