// Stand-in for Goety's owned mob: allied to its owner.
package com.Polarice3.Goety.common.entities.neutral;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Owned extends LivingEntity {
    private final UUID ownerId;

    public Owned(Level level, UUID ownerId) {
        super(level);
        this.ownerId = ownerId;
    }

    public boolean m_7307_(Entity entity) {
        return entity.m_20148_().equals(ownerId);
    }
}
