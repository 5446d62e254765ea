/*
 * Capability for entities that may equip armor, optionally with a sound source.
 */
package com.zalvavia.deadlydinospt.entity;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;

public interface Armorable {

    boolean isArmorable();

    void equipArmor(@Nullable SoundSource sound);

    boolean isArmored();
}
