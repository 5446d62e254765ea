// Stand-in for Minecraft's AttributeModifier (the host, not served here): an amount added to an attribute, under an id.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    final UUID id;
    final double amount;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    /** The one operation the mod uses: the amount is added to the base value. */
    public enum Operation {
        ADDITION
    }
}
