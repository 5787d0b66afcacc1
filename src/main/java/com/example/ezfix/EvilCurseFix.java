/*
 * Registers the evilcursefix mod; the mod loader's construction of it starts EzfixMonitor.
 */
package com.example.ezfix;

import com.example.ezfix.util.EzfixMonitor;

import net.minecraftforge.fml.common.Mod;

@Mod("evilcursefix")
public class EvilCurseFix {

    public EvilCurseFix() {
        // 在mod构造函数中直接启动监控
        EzfixMonitor.start();
    }
}
