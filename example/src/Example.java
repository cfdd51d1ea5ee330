import java.nio.file.Path;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.GameHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import rearth.oritech.block.entity.accelerator.AcceleratorControllerBlockEntity;
import rearth.oritech.block.entity.accelerator.AcceleratorParticleLogic;
import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;
import rearth.oritech.block.entity.reactor.NuclearExplosionEntity;

import snownee.lychee.compat.recipeviewer.RvPlugin;
import snownee.lychee.compat.recipeviewer.category.LycheeCategory;
import snownee.lychee.compat.recipeviewer.jei.category.RvCategoryAdapter;

// Plays the game on the client side against a datapack folder and prints what each job did.
public class Example {
    public static void main(String[] args) throws Exception {
        GameHost host = GameHost.start();
        host.containers.values().forEach(c -> System.out.println("mod " + c.getModId() + ": configs " + c.configs.keySet() + ", config screen "
                + c.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(c, null).getClass().getSimpleName()).orElse("none")));

        host.loadDatapack(Path.of(args[0]));
        host.recipes.values().forEach(h -> System.out.println("recipe " + h.id() + " (" + h.value().getType() + ")"));
        host.refused.forEach((id, why) -> System.out.println("refused " + id + ": " + why));

        System.out.println("\n== Particle accelerator");
        ServerLevel level = new ServerLevel();
        AcceleratorControllerBlockEntity controller = new AcceleratorControllerBlockEntity(new BlockPos(0, 64, 0), block("oritech:accelerator_controller", true));
        level.setBlockEntity(new BlockPos(0, 64, 0), controller);
        controller.activeItemParticle = new ItemStack(id("iron_ingot"), 1);
        for (String block : new String[]{"coal_block", "stone"}) {
            BlockPos pos = new BlockPos(8, 64, 0);
            level.setBlock(pos, block(block, false), 3, 512);
            float used = controller.handleParticleBlockCollision(pos, new AcceleratorParticleLogic.ActiveParticle(), 500, level.getBlockState(pos));
            System.out.println("particle (iron_ingot, momentum 500) hits " + block + ": momentum used " + used + drops(level));
        }
        for (String type : new String[]{"zombie", "pig"}) {
            LivingEntity mob = new LivingEntity(id(type), new Vec3(4, 64, 0));
            float used = controller.handleParticleEntityCollision(new BlockPos(4, 64, 0), new AcceleratorParticleLogic.ActiveParticle(), 500, mob);
            System.out.println("particle (iron_ingot, momentum 500) hits a " + type + ": momentum used " + used + drops(level));
        }

        System.out.println("\n== Nuclear explosion");
        level = new ServerLevel();
        level.setBlock(new BlockPos(2, 64, 0), block("sand", false), 3, 512);
        level.setBlock(new BlockPos(0, 66, 0), block("dirt", false), 3, 512);
        level.addFreshEntity(new LivingEntity(id("creeper"), new Vec3(3, 64, 0)));
        level.addFreshEntity(new LivingEntity(id("cow"), new Vec3(0, 64, 3)));
        NuclearExplosionEntity explosion = new NuclearExplosionEntity(new BlockPos(0, 64, 0), block("oritech:nuclear_explosion", true), 9);
        level.setBlockEntity(new BlockPos(0, 64, 0), explosion);
        explosion.tick();
        System.out.println("an explosion of radius 9 over sand, dirt, a creeper and a cow: sand " + level.getBlockState(new BlockPos(2, 64, 0)).block() + drops(level));

        System.out.println("\n== Enchantment catalyst");
        level = new ServerLevel();
        EnchantmentCatalystBlockEntity catalyst = new EnchantmentCatalystBlockEntity(new BlockPos(0, 64, 0), block("oritech:enchantment_catalyst_block", true));
        level.setBlockEntity(new BlockPos(0, 64, 0), catalyst);
        catalyst.inventory.setItem(0, new ItemStack(id("book"), 1));
        catalyst.inventory.setItem(1, new ItemStack(id("iron_sword"), 1));
        catalyst.collectedSouls = 12;
        catalyst.tick();
        System.out.println("tick with a book, an iron sword and 12 souls: " + catalyst(catalyst));
        catalyst.inventory.setItem(1, new ItemStack(id("diamond_sword"), 1));
        catalyst.collectedSouls = 70;
        catalyst.tick();
        System.out.println("tick with a diamond sword and 70 souls: " + catalyst(catalyst) + ", catalyst block " + level.getBlockState(new BlockPos(0, 64, 0)).block());
        for (String type : new String[]{"zombie", "pig"}) {
            LivingEntity mob = new LivingEntity(id(type), new Vec3(2, 64, 0));
            catalyst.new DeathListener().handleGameEvent(level, GameEvent.ENTITY_DIE, new GameEvent.Context(mob), mob.position());
            System.out.println("a " + type + " dies nearby: " + catalyst(catalyst) + drops(level));
        }

        System.out.println("\n== Recipe viewer (client, recipes as synced)");
        var clientRecipes = host.syncToClient();
        RvPlugin.init();
        RvPlugin.CATEGORIES.forEach((type, category) -> clientRecipes.stream().filter(h -> h.value().getType() == type).forEach(h -> page(category, h)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void page(LycheeCategory category, net.minecraft.world.item.crafting.RecipeHolder recipe) {
        RvCategoryAdapter adapter = new RvCategoryAdapter(category);
        IRecipeLayoutBuilder layout = new IRecipeLayoutBuilder();
        adapter.setRecipe(layout, recipe);
        GuiGraphics graphics = new GuiGraphics();
        adapter.draw(layout, recipe, graphics);
        System.out.println("page \"" + category.title().getString() + "\" for " + recipe.id() + "\n  slots " + layout.slots + "\n  drawn " + graphics.drawn);
    }

    private static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    private static BlockState block(String id, boolean hasBlockEntity) {
        return new BlockState(id(id), hasBlockEntity);
    }

    private static String catalyst(EnchantmentCatalystBlockEntity catalyst) {
        return "slots [" + catalyst.inventory.getItem(0) + ", " + catalyst.inventory.getItem(1) + "], souls " + catalyst.collectedSouls + ", enchanted by Oritech " + catalyst.enchanted;
    }

    private static String drops(Level level) {
        var drops = level.getEntitiesOfClass(ItemEntity.class, e -> true).stream().map(e -> e.getItem().toString()).toList();
        return drops.isEmpty() ? "" : ", drops so far " + drops;
    }
}
