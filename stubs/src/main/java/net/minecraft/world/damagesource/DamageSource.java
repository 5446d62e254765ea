// Stand-in for Minecraft's DamageSource (the host, not served here): what hurt an entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19318_ = new DamageSource("generic", null);

    public final String f_19326_;
    @Nullable
    private final Entity entity;

    /**
     * One class carries the entity here, whereas Minecraft keeps it in an EntityDamageSource
     * subclass.
     */
    public DamageSource(String id, @Nullable Entity entity) {
        this.f_19326_ = id;
        this.entity = entity;
    }

    public static DamageSource m_19370_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public static DamageSource m_19344_(Player player) {
        return new DamageSource("player", player);
    }

    @Nullable
    public Entity m_7639_() {
        return entity;
    }
}
