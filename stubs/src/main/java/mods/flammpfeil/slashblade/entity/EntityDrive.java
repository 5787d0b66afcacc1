// Stand-in for SlashBlade's drive entity: saves its knockback's ordinal.
package mods.flammpfeil.slashblade.entity;

import mods.flammpfeil.slashblade.util.KnockBacks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityDrive extends Entity {
    private final KnockBacks action;

    public EntityDrive(Level level, KnockBacks action) {
        super(level);
        this.action = action;
    }

    public void m_7380_(CompoundTag tag) {
        tag.putInt("Knockback", action.ordinal());
    }
}
