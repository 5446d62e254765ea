// Stand-in for Forge's ModConfig (the host, not served here): a registered config spec and its file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
