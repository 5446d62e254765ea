// Stand-in for Minecraft's DyeItem (the host, not served here): only its type is tested.
package net.minecraft.world.item;

public class DyeItem extends Item {
    public DyeItem(Properties properties) {
        super(properties);
    }
}
