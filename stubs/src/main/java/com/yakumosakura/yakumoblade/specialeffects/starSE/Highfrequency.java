// Stand-in for Yakumo Blade's star Highfrequency special effect: a slash sets off another slash.
package com.yakumosakura.yakumoblade.specialeffects.starSE;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import net.minecraftforge.common.MinecraftForge;

public class Highfrequency {
    public static void onDoingSlash(SlashBladeEvent.DoSlashEvent event) {
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.DoSlashEvent());
    }
}
