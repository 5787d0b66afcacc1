// Stand-in for CompatFix's ring particle data: the ten-argument form is gone from Cataclysm's ring data.
package com.buldog.compatfix;

import com.github.L_Ender.cataclysm.client.particle.RingParticle;
import net.minecraft.core.particles.ParticleOptions;

public class CompatRingData implements ParticleOptions {
    public final float spacing;
    public final float gravity;
    public final int amount;
    public final float background;
    public final float orbitRadius;
    public final float orbitSpeed;
    public final float rotationOffset;
    public final boolean fadeAway;
    public final RingParticle.EnumRingBehavior behavior;

    public CompatRingData(float spacing, float gravity, int amount, float background, float orbitRadius, float orbitSpeed,
                          float rotationOffset, boolean fadeAway, RingParticle.EnumRingBehavior behavior) {
        this.spacing = spacing;
        this.gravity = gravity;
        this.amount = amount;
        this.background = background;
        this.orbitRadius = orbitRadius;
        this.orbitSpeed = orbitSpeed;
        this.rotationOffset = rotationOffset;
        this.fadeAway = fadeAway;
        this.behavior = behavior;
    }

    public CompatRingData(float spacing, float gravity, int amount, float background, float orbitRadius, float orbitSpeed,
                          float rotationOffset, float scale, boolean fadeAway, RingParticle.EnumRingBehavior behavior) {
        throw new UnsupportedOperationException("Cataclysm's ring data no longer takes a scale");
    }
}
