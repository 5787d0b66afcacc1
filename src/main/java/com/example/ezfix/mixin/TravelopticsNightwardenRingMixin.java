package com.example.ezfix.mixin;

import com.buldog.compatfix.CompatRingData;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.github.L_Ender.cataclysm.client.particle.RingParticle;

import java.lang.reflect.Constructor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Redirects the {@code CompatRingData} construction in the Nightwarden boss tick to the nine-argument
 * constructor, looked up reflectively. If that fails, the error is logged and the particle is skipped
 * instead of crashing.
 */
@Mixin(value = NightwardenBossEntity.class, remap = false)
public abstract class TravelopticsNightwardenRingMixin {

    /**
     * require = 0 lets the mixin apply without error when m_8119_ has no matching construction;
     * the handler's parameters must match that construction's arguments in order.
     */
    @Redirect(
        method = "m_8119_",
        at = @At(value = "NEW", target = "com/buldog/compatfix/CompatRingData", remap = false),
        require = 0, remap = false
    )
    private CompatRingData ezfix$adaptCompatRing(float spacing, float gravity, int amount, float background, float orbitRadius,
                                                 float orbitSpeed, float rotationOffset, float droppedArg, boolean fadeAway,
                                                 RingParticle.EnumRingBehavior direction) {
        try {
            // the target constructor has no slot for droppedArg
            Constructor<?> real = CompatRingData.class.getConstructor(
                float.class, float.class, int.class, float.class, float.class, float.class, float.class, boolean.class,
                RingParticle.EnumRingBehavior.class);
            return (CompatRingData) real.newInstance(spacing, gravity, amount, background, orbitRadius, orbitSpeed, rotationOffset, fadeAway, direction);
        } catch (Throwable t) {
            // Any reflective failure lands here, including an exception thrown by the constructor
            // itself.
            System.err.println("[ezfix] CompatRingData adaption failed, skipping particle:");
            t.printStackTrace(System.err);
            // The caller receives null in place of ring data.
            return null;
        }
    }
}
