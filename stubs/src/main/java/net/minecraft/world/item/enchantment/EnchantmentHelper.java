// Stand-in for Minecraft's EnchantmentHelper (the host, not served here): reads a stack's enchantment list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // In this stub the stored id must equal the full id text exactly, with no parsing, and
            // the level is not clamped to 0–255 as in the game.
            if (entry.m_128461_("id").equals(String.valueOf(enchantment.getRegistryName()))) {
                return entry.m_128448_("lvl");
            }
        }
        return 0;
    }
}
