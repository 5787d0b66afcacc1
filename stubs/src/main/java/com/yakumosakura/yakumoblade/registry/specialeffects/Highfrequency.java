// Stand-in for Yakumo Blade's Highfrequency special effect: a slash sets off another slash.
package com.yakumosakura.yakumoblade.registry.specialeffects;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import net.minecraftforge.common.MinecraftForge;

public class Highfrequency {
    public void onDoingSlash(SlashBladeEvent.DoSlashEvent event) {
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent());
    }
}
