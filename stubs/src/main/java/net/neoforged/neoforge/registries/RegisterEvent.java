// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

public class RegisterEvent {
}
