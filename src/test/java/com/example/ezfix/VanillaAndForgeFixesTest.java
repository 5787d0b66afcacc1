/*
 * Checks vanilla and Forge code through the object that Minecraft.m_91087_ returns. It covers
 * event posting when a listener throws, an AttributeMap built without a supplier, the HUD and
 * light texture before a player exists, and trade listings given a null trader. Tests that set a
 * level or player on that shared object rely on leaveWorld to clear them.
 */
package com.example.ezfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Hileb.add_potion.common.world.ModTrades;
import com.Polarice3.Goety.utils.ModTradeUtil;
import com.dinzeer.yamazakura.util.VillagerSlashBladeListing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Fixes on the event bus, attribute map, HUD, light texture and trade listings. */
class VanillaAndForgeFixesTest {

    private final Minecraft minecraft = Minecraft.m_91087_();

    @AfterEach
    void leaveWorld() {
        // Runs after every test, so a level or player set by one test cannot leak into the next
        // through the shared instance.
        minecraft.f_91073_ = null;
        minecraft.f_91074_ = null;
    }

    @Test
    void listenerExceptionIsLoggedAndStillReachesThePoster() {
        LogLines log = LogLines.attach();
        List<String> ran = new ArrayList<>();
        Consumer<Event> first = event -> ran.add("first");
        Consumer<Event> failing = event -> {
            throw new IllegalStateException("listener broke");
        };
        MinecraftForge.EVENT_BUS.addListener(Event.class, first);
        MinecraftForge.EVENT_BUS.addListener(Event.class, failing);
        Event event = new Event();
        // The failing listener's exception must reach the caller of post unchanged in type and
        // message.
        String err = LogLines.stderrOf(() ->
                assertEquals("listener broke", assertThrows(IllegalStateException.class,
                        () -> MinecraftForge.EVENT_BUS.post(event)).getMessage()));
        MinecraftForge.EVENT_BUS.unregister(first);
        MinecraftForge.EVENT_BUS.unregister(failing);

        // The listener added before the failing one has already run.
        assertEquals(List.of("first"), ran);
        // The log line names index 1, because the failing listener was added second, then the
        // event, then the exception after the " | " that LogLines appends.
        assertEquals(1, log.count("EventBus listener exception at index 1 for event " + event
                + " | java.lang.IllegalStateException: listener broke"));
        // The bus's own "Exception caught during firing event" report must not also appear on
        // stderr.
        assertFalse(err.contains("Exception caught during firing event"), err);
    }

    @Test
    void attributeMapWithoutSupplierGivesEmptyValues() {
        Attribute armor = new Attribute();
        UUID id = UUID.randomUUID();
        AttributeMap broken = new AttributeMap(null);
        // With a null supplier, every query below answers with an empty value rather than
        // throwing: null for m_22146_, false for the boolean checks, 0.0 for the numbers.
        assertNull(broken.m_22146_(armor));
        assertFalse(broken.m_22171_(armor));
        assertFalse(broken.m_22154_(armor, id));
        assertEquals(0.0D, broken.m_22181_(armor));
        assertEquals(0.0D, broken.m_22185_(armor));
        assertEquals(0.0D, broken.m_22173_(armor, id));

        AttributeInstance instance = new AttributeInstance(4.0D);
        instance.m_22125_(new AttributeModifier(id, 2.0D));
        Map<Attribute, AttributeInstance> instances = new HashMap<>(Map.of(armor, instance));
        AttributeMap map = new AttributeMap(new AttributeSupplier(instances));
        assertSame(instance, map.m_22146_(armor));
        assertTrue(map.m_22171_(armor));
        assertTrue(map.m_22154_(armor, id));
        // Worked case: base 4.0 plus a 2.0 modifier gives 6.0 from m_22181_, the base 4.0 from
        // m_22185_, and 2.0 from m_22173_ for that modifier's id.
        assertEquals(6.0D, map.m_22181_(armor));
        assertEquals(4.0D, map.m_22185_(armor));
        assertEquals(2.0D, map.m_22173_(armor, id));
    }

    @Test
    void hudIsSkippedWhileTheLevelHasNoPlayer() {
        Gui gui = new Gui(minecraft);
        GuiGraphics graphics = new GuiGraphics();
        minecraft.f_91073_ = new ClientLevel();
        // A ClientLevel with no LocalPlayer must make m_280421_ draw nothing.
        gui.m_280421_(graphics, 0.0F);
        assertEquals(List.of(), graphics.drawn);

        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
        gui.m_280421_(graphics, 0.0F);
        // Once a player is set, the HUD draws a single health line.
        assertEquals(List.of("Health: 20.0"), graphics.drawn);
    }

    @Test
    void lightTextureWaitsForThePlayer() {
        LightTexture texture = new LightTexture(minecraft);
        DimensionType nether = new DimensionType(0.1F);
        // With no player, m_234316_ gives 1.0 for a dimension built with 0.1, and m_109881_ leaves
        // waterVision at 0.0.
        assertEquals(1.0F, LightTexture.m_234316_(nether, 0));
        texture.m_109881_(1.0F);
        assertEquals(0.0F, texture.waterVision);

        LocalPlayer player = new LocalPlayer(new ClientLevel());
        player.waterVision = 0.5F;
        minecraft.f_91074_ = player;
        // Once a player exists, the dimension's 0.1 comes through, and m_109881_ copies the
        // player's waterVision of 0.5.
        assertEquals(0.1F, LightTexture.m_234316_(nether, 0));
        texture.m_109881_(1.0F);
        assertEquals(0.5F, texture.waterVision);
    }

    @Test
    void tradeListingsGiveNoOfferToANullTrader() {
        Item food = new Item();
        Item blade = new Item();
        List<VillagerTrades.ItemListing> listings = List.of(new ModTrades.FoodWithRandomEffectsForEmerald(food),
                new ModTradeUtil.TreasureMapForEmeralds(13), new VillagerTrades.TreasureMapForEmeralds(7),
                new VillagerSlashBladeListing(blade, 30));
        List<Item> results = List.of(food, Items.FILLED_MAP, Items.FILLED_MAP, blade);
        // This RandomSource returns 0 for every bound, so random counts do not vary between runs.
        RandomSource random = bound -> 0;
        Entity trader = new Entity(new Level(false));
        // results lines up with listings index by index: each listing must give null for a null
        // trader instead of throwing, and for a real trader an offer of the expected item paid for
        // in emeralds.
        for (int i = 0; i < listings.size(); i++) {
            assertNull(listings.get(i).m_213663_(null, random));
            MerchantOffer offer = listings.get(i).m_213663_(trader, random);
            assertNotNull(offer);
            assertSame(results.get(i), offer.result().item());
            assertSame(Items.EMERALD, offer.cost().item());
        }
    }
}
