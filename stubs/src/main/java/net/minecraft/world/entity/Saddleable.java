// Stand-in for Minecraft's Saddleable (the host, not served here): a mount that takes a saddle.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;

public interface Saddleable {
    boolean m_6741_();

    void m_5853_(@Nullable SoundSource source);

    boolean m_6254_();
}
