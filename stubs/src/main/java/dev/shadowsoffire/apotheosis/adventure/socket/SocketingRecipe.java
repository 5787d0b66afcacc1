// Stand-in for Apotheosis' socketing recipe: puts the gem into the given socket.
package dev.shadowsoffire.apotheosis.adventure.socket;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class SocketingRecipe {
    public List<ItemStack> m_5874_(List<ItemStack> gems, int socket, ItemStack gem) {
        gems.set(socket, gem);
        return gems;
    }
}
