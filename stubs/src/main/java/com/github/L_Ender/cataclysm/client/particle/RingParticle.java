// Stand-in for Cataclysm's ring particle.
package com.github.L_Ender.cataclysm.client.particle;

public class RingParticle {
    public enum EnumRingBehavior {
        SHRINK,
        GROW,
        CONSTANT
    }
}
