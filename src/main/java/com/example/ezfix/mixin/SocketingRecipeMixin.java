package com.example.ezfix.mixin;

import dev.shadowsoffire.apotheosis.adventure.socket.SocketingRecipe;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SocketingRecipe.class, remap = false)
public abstract class SocketingRecipeMixin {
    @Redirect(method = "m_5874_", remap = false,
            at = @At(value = "INVOKE", target = "Ljava/util/List;set(ILjava/lang/Object;)Ljava/lang/Object;"))
    private Object ezfix$guardListSet(List<Object> list, int index, Object element) {
        // Negative indexes, indexes at or past the size, and any index on an empty list skip the
        // set and return null instead of throwing.
        if (index < 0 || index >= list.size()) return null;
        return list.set(index, element);
    }
}
