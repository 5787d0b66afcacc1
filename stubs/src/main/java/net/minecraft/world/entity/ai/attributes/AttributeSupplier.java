// Stand-in for Minecraft 1.20.1's attribute supplier: the instances an entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

public record AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
}
