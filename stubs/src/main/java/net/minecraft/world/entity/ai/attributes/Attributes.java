// Stand-in for Minecraft 1.20.1's attribute registry.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute();
}
