// Stand-in for Cataclysm's entity registry.
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.entity.projectile.Laser_Beam_Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    /**
     * Fixed here, not filled by registration.
     */
    public static final RegistryObject<EntityType<Laser_Beam_Entity>> LASER_BEAM = new RegistryObject<>(new EntityType<>());
}
