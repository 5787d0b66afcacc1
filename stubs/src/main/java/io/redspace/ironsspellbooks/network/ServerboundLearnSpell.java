// Stand-in for Iron's Spellbooks' learn-spell packet.
package io.redspace.ironsspellbooks.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

public record ServerboundLearnSpell(InteractionHand hand, ResourceLocation spell) {
}
