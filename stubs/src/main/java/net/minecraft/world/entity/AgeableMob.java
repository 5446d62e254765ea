// Stand-in for Minecraft's AgeableMob (the host, not served here): age, babies growing up.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public int m_146764_() {
        return age;
    }

    public void m_146762_(int age) {
        // This only stores the age, whereas Minecraft's setter also syncs the baby flag to clients
        // and reacts when the mob reaches adulthood.
        this.age = age;
    }

    @Override
    public boolean m_6162_() {
        return age < 0;
    }

    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    /** Grows a baby by the given number of seconds (or shortens an adult's breeding wait). */
    public void m_146758_(int seconds) {
        int grown = age + seconds * 20;
        if (age < 0 && grown > 0 || age > 0 && grown < 0) grown = 0;
        m_146762_(grown);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!f_19853_.f_46443_ && age != 0) {
            m_146762_(age < 0 ? age + 1 : age - 1);
        }
    }
}
