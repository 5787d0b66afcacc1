package com.example.ezfix.mixin;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Caches the item TagKeys that Curios creates in {@code CuriosImplMixinHooks}, so the
 * same location always yields one shared TagKey instead of a new one per call.
 */
@Mixin(targets = "top.theillusivec4.curios.mixin.CuriosImplMixinHooks", remap = false)
public abstract class CuriosTagKeyCacheMixin {

    /**
     * Keyed by location and never cleared, so it grows by one entry per distinct location seen.
     */
    private static final ConcurrentHashMap<ResourceLocation, TagKey<Item>> EZFIX$TAG_CACHE = new ConcurrentHashMap<>();

    /**
     * Redirects {@code ItemTags.create(ResourceLocation)} inside the synthetic lambda
     * {@code lambda$static$9}. {@code require = 0} means mixin application does not fail
     * if the target is not found.
     */
    @Redirect(method = "lambda$static$9",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/tags/ItemTags;create(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/tags/TagKey;",
                    remap = false),
            require = 0, remap = false)
    private static TagKey<Item> ezfix$cachedTag(ResourceLocation location) {
        // A fast path without locking. The putIfAbsent below settles races so that all callers
        // share one key.
        TagKey<Item> existing = EZFIX$TAG_CACHE.get(location);
        if (existing != null) {
            return existing;
        }
        TagKey<Item> created = TagKey.m_203882_(Registries.f_256913_, location);
        // If two threads miss together, both create a key, but putIfAbsent keeps only the first.
        // The loser returns that stored key and drops its own.
        TagKey<Item> winner = EZFIX$TAG_CACHE.putIfAbsent(location, created);
        return winner != null ? winner : created;
    }
}
