// Stand-in for Minecraft 1.20.1's attribute modifier (additive only).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    /**
     * Minecraft's constructor also takes a name and an operation.
     */
    public AttributeModifier(UUID id, double amount) {
        this.id = id;
        this.amount = amount;
    }

    public UUID m_22209_() {
        return id;
    }

    public double getAmount() {
        return amount;
    }
}
