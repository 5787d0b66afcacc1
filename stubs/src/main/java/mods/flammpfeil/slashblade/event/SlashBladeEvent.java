// Stand-in for SlashBlade's events.
package mods.flammpfeil.slashblade.event;

import net.minecraftforge.eventbus.api.Event;

public class SlashBladeEvent extends Event {
    public static class DoSlashEvent extends SlashBladeEvent {
    }
}
