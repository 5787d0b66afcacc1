// Stand-in for Goety's spell interface.
package com.Polarice3.Goety.api.magic;

import com.Polarice3.Goety.common.magic.SpellStat;

public interface ISpell {
    SpellStat defaultStats();
}
