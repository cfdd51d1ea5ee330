// Stand-in for the game (Minecraft with NeoForge) as the mod meets it, run under the FMLMixinService agent: constructs
// the @Mod classes of the side, posts RegisterEvent, loads a datapack folder's recipes and sends them to the client.
package net.neoforged.fml.loading;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import snownee.lychee.RecipeTypes;

public class GameHost {
    public final IEventBus modBus = IEventBus.create();
    public final Map<String, ModContainer> containers = new LinkedHashMap<>();
    public final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();
    // Each refused recipe's id and why.
    public final Map<ResourceLocation, String> refused = new LinkedHashMap<>();

    // The mods of the agent's side are constructed, then the registries open.
    public static GameHost start() throws Exception {
        GameHost host = new GameHost();
        for (URL toml : FMLMixinService.modFiles()) {
            for (String name : modClasses(toml)) {
                Class<?> modClass = Class.forName(name);
                Mod mod = modClass.getAnnotation(Mod.class);
                if (Arrays.asList(mod.dist()).contains(FMLMixinService.dist)) {
                    // Only the (IEventBus, ModContainer) constructor is tried, while NeoForge
                    // accepts any mix of event bus, container and Dist parameters.
                    modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(host.modBus, host.containers.computeIfAbsent(mod.value(), ModContainer::new));
                }
            }
        }
        // One RegisterEvent naming no registry is posted, whereas NeoForge posts one per registry.
        host.modBus.post(new RegisterEvent());
        if (FMLMixinService.dist == Dist.CLIENT) {
            Language.load(host.containers.keySet());
        }
        return host;
    }

    // The classes beside a mods.toml annotated @Mod, found without loading them.
    private static List<String> modClasses(URL toml) throws Exception {
        URI uri = toml.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException opened) {
            }
        }
        Path root = Path.of(uri).getParent().getParent();
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) {
                                found.add(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                            }
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        }
        return found;
    }

    // Each data/<namespace>/recipe/**.json, decoded by the serializer its "type" names, or refused; then Lychee's caches.
    public void loadDatapack(Path folder) throws IOException {
        recipes.clear();
        refused.clear();
        Path data = folder.resolve("data");
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.sorted().toList()) {
                Matcher path = Pattern.compile("([^/]+)/recipe/(.+)\\.json").matcher(data.relativize(file).toString());
                if (!path.matches()) {
                    continue;
                }
                ResourceLocation id = new ResourceLocation(path.group(1), path.group(2));
                try {
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    String type = json.get("type").getAsString();
                    RecipeSerializer<?> serializer = Objects.requireNonNull(BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type)), "Unknown recipe type " + type);
                    // NeoForge load conditions in the JSON are not checked here, unlike in the
                    // game, so a recipe they would skip still loads.
                    recipes.put(id, new RecipeHolder<>(id, serializer.codec().decode(json).getOrThrow()));
                } catch (RuntimeException e) {
                    refused.put(id, e.getMessage());
                }
            }
        }
        RecipeTypes.buildCache(recipes.values());
    }

    // What a client gets: each recipe written with its serializer's stream codec and read back.
    @SuppressWarnings("unchecked")
    public List<RecipeHolder<?>> syncToClient() {
        List<RecipeHolder<?>> received = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes.values()) {
            var codec = (StreamCodec<RegistryFriendlyByteBuf, Recipe<?>>) holder.value().getSerializer().streamCodec();
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, holder.value());
            received.add(new RecipeHolder<>(holder.id(), codec.decode(buf)));
        }
        return received;
    }
}
