// Stand-in for NeoForge's ConfigurationScreen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public final ModContainer container;
    public final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
        this.parent = parent;
    }
}
