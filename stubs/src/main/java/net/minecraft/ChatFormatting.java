// Stand-in for Minecraft's ChatFormatting (the host, not served here): text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, BOLD, ITALIC, UNDERLINE, RESET
}
