// Stand-in for Curios' mixin hooks: the lambda that makes the item tag of a slot.
package top.theillusivec4.curios.mixin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class CuriosImplMixinHooks {
    public static TagKey<Item> lambda$static$9(ResourceLocation location) {
        return ItemTags.create(location);
    }
}
