// Stand-in for Minecraft's Attributes (the host, not served here): one attribute per field the mod names; the mod's createAttributes make each one's meaning plain.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** Maximum health. */
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0D);
    /** Movement speed. */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D);
    /** Attack damage. */
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0D);
    public static final Attribute f_22282_ = new Attribute("generic.attack_knockback", 0.0D);
    /** Armor. */
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0D);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0D);
    public static final Attribute f_22288_ = new Attribute("horse.jump_strength", 0.7D);
}
