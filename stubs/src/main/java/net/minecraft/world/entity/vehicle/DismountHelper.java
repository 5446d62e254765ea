// Stand-in for Minecraft's DismountHelper (the host, not served here): where a rider may step off.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DismountHelper {
    /** A floor height found within the block. */
    public static boolean m_38439_(double floorHeight) {
        return !Double.isInfinite(floorHeight) && floorHeight < 1.0D;
    }

    /** True when no block's collision box overlaps the box. */
    public static boolean m_38456_(Level level, LivingEntity entity, AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    var shape = level.m_8055_(pos).m_60812_(level, pos);
                    if (!shape.m_83281_() && shape.m_83215_().m_82386_(x, y, z).m_82381_(box)) return false;
                }
            }
        }
        return true;
    }
}
