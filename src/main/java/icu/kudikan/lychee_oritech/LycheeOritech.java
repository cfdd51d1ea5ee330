/*
 * Common mod entry point: it registers the common config, loads ArcaneContent so its static
 * registrations run, and hooks the recipe serializer and recipe type holders to RegisterEvent.
 */
package icu.kudikan.lychee_oritech;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

@Mod("lychee_oritech")
public class LycheeOritech {
    public static final String MODID = "lychee_oritech";
    public static final Logger LOGGER = LogUtils.getLogger();

    public LycheeOritech(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ArcaneContent.init();

        // Both listeners have empty bodies. The first RegisterEvent loads each class and runs its
        // static registrations, and later calls do nothing further because a class loads only
        // once.
        modEventBus.addListener(RegisterEvent.class, RecipeSerializer::init);
        modEventBus.addListener(RegisterEvent.class, RecipeType::init);
    }
}
