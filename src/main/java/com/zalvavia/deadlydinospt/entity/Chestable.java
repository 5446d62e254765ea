/*
 * Capability for entities that may be fitted with a chest, optionally with sound.
 */
package com.zalvavia.deadlydinospt.entity;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;

public interface Chestable {

    boolean isChestable();

    void equipChest(@Nullable SoundSource sound);

    boolean isChested();
}
