// Stand-in for NeoForge's RegisterEvent: posted on the mod bus when registries open.
package net.neoforged.neoforge.registries;

public class RegisterEvent {
}
