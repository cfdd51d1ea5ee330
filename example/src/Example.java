import java.nio.file.Path;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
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
import snownee.lychee.compat.recipeviewer.category.LycheeCategory;
import snownee.lychee.compat.recipeviewer.jei.category.RvCategoryAdapter;

// Plays the game on the client side against a datapack folder and prints what each job did.
public class Example {
    static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    static ServerLevel level;

    public static void main(String[] args) throws Exception {
        GameHost host = GameHost.start();
        host.containers.values().forEach(c -> System.out.println("mod " + c.getModId() + ": configs " + c.configs.keySet() + ", config screen "
                + c.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(c, null).getClass().getSimpleName()));
        host.loadDatapack(Path.of(args[0]));
        host.recipes.values().forEach(h -> System.out.println("recipe " + h.id() + " (" + h.value().getType() + ")"));
        host.refused.forEach((id, why) -> System.out.println("refused " + id + ": " + why));

        System.out.println("\n== Particle accelerator");
        var controller = place(new AcceleratorControllerBlockEntity(ORIGIN, block("oritech:accelerator_controller", true)));
        controller.activeItemParticle = new ItemStack(id("iron_ingot"), 1);
        for (String name : new String[]{"coal_block", "stone"}) {
            level.setBlock(ORIGIN.offset(8, 0, 0), block(name, false), 3, 512);
            float used = controller.handleParticleBlockCollision(ORIGIN.offset(8, 0, 0), new ActiveParticle(), 500, block(name, false));
            System.out.println("an iron_ingot particle with momentum 500 hits " + name + ": momentum used " + used + drops());
        }
        for (String type : new String[]{"zombie", "pig"}) {
            float used = controller.handleParticleEntityCollision(ORIGIN, new ActiveParticle(), 500, new LivingEntity(id(type), new Vec3(4, 64, 0)));
            System.out.println("an iron_ingot particle with momentum 500 hits a " + type + ": momentum used " + used + drops());
        }

        System.out.println("\n== Nuclear explosion of radius 9 over sand, dirt, a creeper and a cow");
        var explosion = place(new NuclearExplosionEntity(ORIGIN, block("oritech:nuclear_explosion", true), 9));
        level.setBlock(ORIGIN.offset(2, 0, 0), block("sand", false), 3, 512);
        level.setBlock(ORIGIN.offset(0, 2, 0), block("dirt", false), 3, 512);
        level.addFreshEntity(new LivingEntity(id("creeper"), new Vec3(3, 64, 0)));
        level.addFreshEntity(new LivingEntity(id("cow"), new Vec3(0, 64, 3)));
        explosion.tick();
        System.out.println("sand is now " + level.getBlockState(ORIGIN.offset(2, 0, 0)).block() + drops());

        System.out.println("\n== Enchantment catalyst");
        var catalyst = place(new EnchantmentCatalystBlockEntity(ORIGIN, block("oritech:enchantment_catalyst_block", true)));
        catalyst.inventory.setItem(0, new ItemStack(id("book"), 1));
        catalyst.inventory.setItem(1, new ItemStack(id("iron_sword"), 1));
        catalyst.collectedSouls = 12;
        catalyst.tick();
        System.out.println("tick with a book, an iron sword and 12 souls: " + catalyst(catalyst));
        catalyst.inventory.setItem(1, new ItemStack(id("diamond_sword"), 1));
        catalyst.collectedSouls = 70;
        catalyst.tick();
        System.out.println("tick with a diamond sword and 70 souls: " + catalyst(catalyst) + ", block " + level.getBlockState(ORIGIN).block());
        for (String type : new String[]{"zombie", "pig"}) {
            catalyst.new DeathListener().handleGameEvent(level, GameEvent.ENTITY_DIE, new GameEvent.Context(new LivingEntity(id(type), new Vec3(2, 64, 0))), new Vec3(2, 64, 0));
            System.out.println("a " + type + " dies nearby: " + catalyst(catalyst) + drops());
        }

        System.out.println("\n== Recipe viewer, on the recipes as the client got them");
        var received = host.syncToClient();
        RvPlugin.init();
        RvPlugin.CATEGORIES.forEach((type, category) -> received.stream().filter(h -> h.value().getType() == type).forEach(h -> page(category, h)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void page(LycheeCategory category, RecipeHolder recipe) {
        IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
        GuiGraphics graphics = new GuiGraphics();
        RvCategoryAdapter adapter = new RvCategoryAdapter(category);
        adapter.setRecipe(layout, recipe);
        adapter.draw(layout, recipe, graphics);
        System.out.println("page \"" + category.title().getString() + "\" of " + recipe.id() + "\n  slots " + layout.slots + "\n  drawn " + graphics.drawn);
    }

    static <T extends net.minecraft.world.level.block.entity.BlockEntity> T place(T machine) {
        level = new ServerLevel();
        level.setBlockEntity(ORIGIN, machine);
        return machine;
    }

    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    static BlockState block(String id, boolean hasBlockEntity) {
        return new BlockState(id(id), hasBlockEntity);
    }

    static String catalyst(EnchantmentCatalystBlockEntity catalyst) {
        return "slots [" + catalyst.inventory.getItem(0) + ", " + catalyst.inventory.getItem(1) + "], souls " + catalyst.collectedSouls + ", enchanted by Oritech " + catalyst.enchanted;
    }

    static String drops() {
        return ", drops " + level.getEntitiesOfClass(ItemEntity.class, e -> true).stream().map(e -> e.getItem().toString()).toList();
    }
}
