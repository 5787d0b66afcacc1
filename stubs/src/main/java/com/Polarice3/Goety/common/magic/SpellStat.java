// Stand-in for Goety's spell stats.
package com.Polarice3.Goety.common.magic;

public record SpellStat(int potency, int duration) {
}
