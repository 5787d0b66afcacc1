// Stand-in for Cataclysm's laser beam: the three-double velocity constructor is gone, the Vec3 one stands.
package com.github.L_Ender.cataclysm.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Laser_Beam_Entity extends Entity {
    public final LivingEntity owner;
    public final Vec3 velocity;
    public final float damage;

    public Laser_Beam_Entity(EntityType<?> type, LivingEntity owner, double x, double y, double z, Vec3 velocity,
                             float damage, Level level) {
        // The type argument is ignored here; a real entity passes it to its superclass
        // constructor.
        super(level);
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocity = velocity;
        this.damage = damage;
    }

    public Laser_Beam_Entity(EntityType<?> type, LivingEntity owner, double x, double y, double z, double xSpeed,
                             double ySpeed, double zSpeed, float damage, Level level) {
        super(level);
        throw new UnsupportedOperationException("Cataclysm's laser beam now takes its velocity as a Vec3");
    }
}
