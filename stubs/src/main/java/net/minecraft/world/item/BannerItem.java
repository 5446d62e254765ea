// Stand-in for Minecraft's BannerItem (the host, not served here): only its type is tested.
package net.minecraft.world.item;

public class BannerItem extends Item {
    public BannerItem(Properties properties) {
        super(properties);
    }
}
