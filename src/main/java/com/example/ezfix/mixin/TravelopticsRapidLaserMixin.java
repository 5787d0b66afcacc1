/*
 * Takes over laser spawning for RapidLaserSpell: the injected handler computes a start point and
 * aim angles from the caster, delegates construction to a reflective helper, then orients the
 * laser and adds it to the level. The helper chooses between two constructor shapes at runtime,
 * and any exception from either step ends in the one logged catch, so a failed cast produces no
 * laser rather than an error.
 */
package com.example.ezfix.mixin;

import com.gametechbc.traveloptics.spells.lightning.RapidLaserSpell;
import com.github.L_Ender.cataclysm.entity.projectile.Laser_Beam_Entity;
import com.github.L_Ender.cataclysm.init.ModEntities;

import java.lang.reflect.Constructor;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces RapidLaserSpell.spawnLaserBeam: the original is cancelled and the Laser_Beam_Entity is
 * built reflectively, trying the constructor taking a Vec3 velocity first and falling back to the
 * one taking three velocity doubles. Failures are logged and the laser is skipped.
 */
@Mixin(value = RapidLaserSpell.class, remap = false)
public abstract class TravelopticsRapidLaserMixin {

    @Inject(
        method = "spawnLaserBeam",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void ezfix$rewritePrivateLaserMethod(Level level, LivingEntity entity, float damage, float speed, CallbackInfo ci) {
        // Cancelled before the try, so the original method never runs, even when the rebuild below
        // throws.
        ci.cancel();
        try {
            Vec3 view = entity.m_20252_(1.0f).m_82541_();
            // The start point sits above the value of m_20186_ by 0.8 of m_20192_; for example, a
            // value of 1.5 adds 1.2.
            Vec3 spawn = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_() * 0.8F, entity.m_20189_());
            // Multiplying by 180/PI turns the radian result into degrees before the 90 offset is
            // added; a result of PI/2 gives a yaw of 180.
            float yRot = (float)(Mth.m_14136_(view.f_82481_, view.f_82479_) * (180.0 / Math.PI)) + 90.0f;
            float xRot = -(float)(Mth.m_14136_(view.f_82480_, Math.sqrt(view.f_82481_ * view.f_82481_ + view.f_82479_ * view.f_82479_)) * (180.0 / Math.PI));
            Laser_Beam_Entity laser = ezfix$constructLaser(level, entity, spawn, view, speed, damage);
            if (laser == null) return;
            // Both rotations are applied before the laser is handed to m_7967_, so it enters the
            // level already aimed.
            laser.m_146922_(yRot);
            laser.m_146926_(xRot);
            level.m_7967_(laser);
        } catch (Throwable t) {
            System.err.println("[ezfix] Traveloptics rapid laser spawn failed, skipping:");
            t.printStackTrace(System.err);
        }
    }

    /**
     * Only a NoSuchMethodException from the first lookup triggers the fallback; an exception
     * thrown inside either constructor, or a missing second constructor, propagates to the caller.
     */
    private static Laser_Beam_Entity ezfix$constructLaser(Level level, LivingEntity entity, Vec3 spawn, Vec3 view,
            float speed, float damage) throws Exception {
        EntityType<?> type = ModEntities.LASER_BEAM.get();
        try {
            Constructor<?> modern = Laser_Beam_Entity.class.getConstructor(
                EntityType.class, LivingEntity.class, double.class, double.class, double.class,
                Vec3.class, float.class, Level.class);
            // Velocity is the view vector scaled by speed, so a component of 0.5 at speed 2
            // becomes 1.0.
            return (Laser_Beam_Entity) modern.newInstance(type, entity, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
                new Vec3(view.f_82479_ * speed, view.f_82480_ * speed, view.f_82481_ * speed), damage, level);
        } catch (NoSuchMethodException noModernCtor) {
            Constructor<?> legacy = Laser_Beam_Entity.class.getConstructor(
                EntityType.class, LivingEntity.class, double.class, double.class, double.class,
                double.class, double.class, double.class, float.class, Level.class);
            return (Laser_Beam_Entity) legacy.newInstance(type, entity, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_,
                view.f_82479_ * speed, view.f_82480_ * speed, view.f_82481_ * speed, damage, level);
        }
    }
}
