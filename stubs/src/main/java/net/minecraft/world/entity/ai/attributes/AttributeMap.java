// Stand-in for Minecraft 1.20.1's attribute map: every lookup goes to the supplier field f_22141_.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeMap {
    private final AttributeSupplier f_22141_;

    public AttributeMap(AttributeSupplier supplier) {
        this.f_22141_ = supplier;
    }

    /**
     * Returns the supplier's shared instance; Minecraft creates a separate instance per map.
     */
    public AttributeInstance m_22146_(Attribute attribute) {
        return f_22141_.instances().get(attribute);
    }

    public boolean m_22171_(Attribute attribute) {
        return f_22141_.instances().containsKey(attribute);
    }

    public boolean m_22154_(Attribute attribute, UUID id) {
        AttributeInstance instance = f_22141_.instances().get(attribute);
        return instance != null && instance.m_22111_(id) != null;
    }

    public double m_22181_(Attribute attribute) {
        return f_22141_.instances().get(attribute).getValue();
    }

    public double m_22185_(Attribute attribute) {
        return f_22141_.instances().get(attribute).getBaseValue();
    }

    public double m_22173_(Attribute attribute, UUID id) {
        return f_22141_.instances().get(attribute).m_22111_(id).getAmount();
    }
}
