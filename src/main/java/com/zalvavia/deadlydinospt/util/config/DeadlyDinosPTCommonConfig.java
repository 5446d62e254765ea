/*
 * Builds the common config spec in a static block: one section holding three integer settings,
 * each defined with a default and an inclusive range.
 */
package com.zalvavia.deadlydinospt.util.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class DeadlyDinosPTCommonConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue TROPHYITEM_DURABILITY;
    public static final ForgeConfigSpec.IntValue BIG_DINO_BREAK_RADIUS;
    public static final ForgeConfigSpec.IntValue SMALL_DINO_BREAK_RADIUS;

    static {
        BUILDER.push("Deadly Dinos PT Common Config");

        TROPHYITEM_DURABILITY = BUILDER.comment("Durability of the trophy items")
                .defineInRange("Trophy item durability", 100, 1, 10000);
        // The melee goals break a box of this many blocks on each axis.
        BIG_DINO_BREAK_RADIUS = BUILDER.comment("Size of the block-breaking box of the big dinosaurs")
                .defineInRange("Big dino break radius", 5, 0, 16);
        SMALL_DINO_BREAK_RADIUS = BUILDER.comment("Size of the block-breaking box of the smaller dinosaurs")
                .defineInRange("Small dino break radius", 3, 0, 16);

        // pop closes the section opened by push. build must run after every define, since SPEC
        // holds only what was defined before it, and the IntValue fields are read through this
        // spec once the config is loaded.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
