// Stand-in for SlashBlade's knockback kinds.
package mods.flammpfeil.slashblade.util;

public enum KnockBacks {
    cancel,
    toVertical,
    meteor
}
