/*
 * Exercises the mod end to end: each test takes the server from Main.load, a new player from
 * Main.join and the client player, then drives commands, item calls, key events and ticks and
 * checks levels, blocks, effects and received text. Because load hands back one server per run,
 * nether blocks, registries and event-bus state carry over between tests, so tests put back what
 * they change and leave ends any open session. The later tests pin down the arena geometry, the
 * 6000-tick timer, the curse radius and the public DomainManager queries.
 */
package com.velneza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.velneza.event.DomainManager;
import com.velneza.item.ModCreativeTabs;
import com.velneza.item.ModItems;
import com.velneza.item.VelneZaItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

/** The jobs of ../shared/JOBS.md, then the rules they rest on, from the mod as the stand-in host loads it. */
class JobsTest {
    /**
     * Shared by every test, since load returns the same server after its first call.
     */
    MinecraftServer server;
    ServerPlayer player;
    /**
     * The client-side player whose hands the key handling checks and whose received list gets the
     * action-bar text.
     */
    LocalPlayer client;
    /**
     * The level under Level.f_46429_; the arena is built here and tests read its block map
     * directly.
     */
    ServerLevel nether;

    @BeforeEach
    void join() throws Exception {
        server = Main.load();
        // A new player object per test, starting at (0, 64, 0), even though the server is reused.
        player = Main.join(server);
        client = Minecraft.m_91087_().f_91074_;
        nether = server.m_129880_(Level.f_46429_);
    }

    @AfterEach
    void leave() {
        // Ending any open session here removes its arena blocks from the shared nether, so block
        // counts in later tests start from what those tests place.
        if (DomainManager.isInDomain(player.m_20148_())) DomainManager.exitJujutsuDomain(player);
    }

    int run(String command) {
        // The source takes the player's current permissionLevel, so lowering that field beforehand
        // is enough to test refusal.
        return server.performCommand(new CommandSourceStack(player, player.permissionLevel), command);
    }

    void enter() {
        // 1 is the success result; 0 would mean the dispatcher refused the line.
        assertEquals(1, run("/domain enter"));
    }

    void press(int key) {
        // Action 1 then 0 makes one press and one release, two events, which counts where the key
        // handler swallows a fixed number of following events.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 1));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0));
    }

    @Test
    void loadRegistersItemsTabAndCommand() {
        Registry<Item> items = Registry.of(Registries.f_256913_);
        // The sword must be the mod's own item class, and the fragment the very object its
        // RegistryObject holds.
        assertInstanceOf(VelneZaItem.class, items.entries.get(new ResourceLocation("velneza:ultimate_sword")));
        assertSame(ModItems.VOID_FRAGMENT.get(), items.entries.get(new ResourceLocation("velneza:void_fragment")));
        assertSame(ModCreativeTabs.ULTIMATE_TAB.get(),
                Registry.of(Registries.f_279569_).entries.get(new ResourceLocation("velneza:ultimate_tab")));
        // Run without a leading slash and outside any domain, the command still returns 1, which
        // shows the /domain tree reached the dispatcher.
        assertEquals(1, run("domain time"));
    }

    @Test
    void creativeTabShowsFragmentThenSword() {
        CreativeModeTab tab = ModCreativeTabs.ULTIMATE_TAB.get();
        assertEquals("VelneZa", tab.title.getString());
        assertSame(ModItems.ULTIMATE_SWORD.get(), tab.icon.get().m_41720_());
        // Order matters: the fragment comes before the sword.
        assertEquals(List.of(ModItems.VOID_FRAGMENT.get(), ModItems.ULTIMATE_SWORD.get()), tab.items());
        assertEquals(List.of(CreativeModeTabs.f_256797_), tab.tabsBefore);
    }

    @Test
    void swordHitKills() {
        LivingEntity mob = new LivingEntity(player.m_9236_(), 2, 64, 0);
        // One hit must leave the mob at (2, 64, 0) dead.
        assertTrue(ModItems.ULTIMATE_SWORD.get().m_7579_(new ItemStack(ModItems.ULTIMATE_SWORD.get()), mob, player));
        assertFalse(mob.m_6084_());
    }

    @Test
    void swordRightClickDashesOnServerOnly() {
        Item sword = ModItems.ULTIMATE_SWORD.get();
        // Both sides hold the sword and face yaw -90, so any difference below comes from the side,
        // not the setup.
        player.mainHand = client.mainHand = new ItemStack(sword);
        player.yRot = client.yRot = -90;

        assertSame(player.mainHand, sword.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).m_19095_());
        // At yaw -90 the whole horizontal push of 2.5 goes along x and none along z, with 0.5
        // upward.
        assertEquals(2.5, player.motion.f_82479_, 1e-9);
        assertEquals(0.5, player.motion.f_82480_, 1e-9);
        assertEquals(0, player.motion.f_82481_, 1e-9);
        assertTrue(player.f_19864_);
        // Only the server side starts the 20-tick cooldown and sends the sound line.
        assertEquals(20, player.m_36335_().ticksLeft.get(sword));
        assertEquals(List.of("[sound] f_11852_ 0.5 1.0"), player.received);

        // On the client's level the use hands back the same stack but moves nothing, sets no
        // cooldown and sends nothing.
        assertSame(client.mainHand, sword.m_7203_(client.m_9236_(), client, InteractionHand.MAIN_HAND).m_19095_());
        assertEquals(0, client.motion.f_82479_);
        assertTrue(client.m_36335_().ticksLeft.isEmpty() && client.received.isEmpty());
    }

    @Test
    void swordTooltipHasNineLines() {
        List<Component> tooltip = new ArrayList<>();
        // Stack, level and flag are all null, so the nine lines cannot depend on them.
        ModItems.ULTIMATE_SWORD.get().m_7373_(null, null, tooltip, null);
        assertEquals(9, tooltip.size());
        assertEquals("§5§l★ Vórtice do Vácuo ★", tooltip.get(0).getString());
        assertEquals("§8§o\"Nem os deuses escapam do vácuo\"", tooltip.get(8).getString());
    }

    @Test
    void gKeyEntersAndExitsWithTheSwordAfterItsCooldown() {
        client.offHand = new ItemStack(ModItems.ULTIMATE_SWORD.get());
        // 71 is the G key; with the sword in the off hand the press is accepted.
        press(71);
        // The client shows this text at once, before any packet is handled.
        assertEquals(List.of("[action bar] §5[Domínio] §dComando enviado..."), client.received);
        // Handling the queued packet runs /domain enter as the player, moving them to the nether.
        server.handlePackets();
        assertSame(nether, player.m_9236_());
        // The entry EventHandler queued for the same press is carried out by the next tick.
        DomainManager.exitJujutsuDomain(player);
        server.tick();
        // The queued entry from the same press re-enters, undoing the manual exit.
        assertSame(nether, player.m_9236_());

        // The release and 19 more presses use 39 of the 40 swallowed events; this G press is the 40th.
        for (int i = 0; i < 19; i++) press(70);
        press(71);
        server.tick();
        // This press was swallowed, so the session seen here is the one the earlier tick opened,
        // not a new toggle.
        assertTrue(DomainManager.isInDomain(player.m_20148_()));

        press(71);
        server.tick();
        // A counted G press with a session open ends it on the next tick; the two received lines
        // come from the two counted presses.
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        assertEquals(2, client.received.size());
        // The press above opened a new window of 40 swallowed events and its release used one;
        // posting the other 39 clears the window on the shared bus.
        for (int i = 0; i < 39; i++) MinecraftForge.EVENT_BUS.post(new InputEvent.Key(70, 0));

        // On a dedicated server only the command goes: no entry is left for a later single-player tick.
        Minecraft.m_91087_().singleplayerServer = null;
        press(71);
        server.handlePackets();
        // The command alone entered, and this exit leaves no session open.
        DomainManager.exitJujutsuDomain(player);
        Minecraft.m_91087_().singleplayerServer = server;
        server.tick();
        // With the server back, the tick finds no queued entry, so the player stays out.
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        // Drains the rest of this press's swallow window, as above.
        for (int i = 0; i < 39; i++) MinecraftForge.EVENT_BUS.post(new InputEvent.Key(70, 0));
    }

    @Test
    void domainEnterBuildsTheArenaInTheNether() {
        // From (100, 64, -37), 100 / 8 = 12.5 and -37 / 8 = -4.625 must land on 12 and -4, giving
        // the expected position (12, 138, -4) one block above (12, 137, -4).
        player.moveTo(player.m_9236_(), 100, 64, -37);
        enter();

        assertSame(nether, player.m_9236_());
        assertEquals(new BlockPos(12, 138, -4), player.m_20183_());
        // The return portal is 42 blocks along x and 2 up from (12, 137, -4), the same offset as
        // (42, 139, 0) for the center (0, 137, 0) in the portal tests.
        assertTrue(nether.m_8055_(new BlockPos(54, 139, -4)).m_60713_(Blocks.f_50142_));
        assertFalse(nether.m_8055_(new BlockPos(12, 137, -4)).m_60795_());
        // The sign sits at offset (42, 6, 1) from the same point.
        SignBlockEntity sign = (SignBlockEntity) nether.m_7702_(new BlockPos(54, 143, -3));
        String[] lines = {"§5[DOMÍNIO]", "Portal de Retorno", "Entre no portal", "para sair do domínio"};
        for (int i = 0; i < 4; i++) assertEquals(lines[i], sign.m_277142_().m_276945_(i, false).getString());
        assertEquals(7, player.effects.size());
        // 6000 ticks is 300 seconds, the 5:00 that /domain time shows.
        assertEquals(6000, DomainManager.getTimeRemaining(player.m_20148_()));
        assertTrue(player.received.containsAll(List.of("§5§l   限界展開   ", "[sound] f_11880_ 0.8 0.3", "[sound] f_11894_ 0.5 0.2")));
    }

    @Test
    void domainExitClearsEverythingAndReturns() {
        ServerLevel overworld = (ServerLevel) player.m_9236_();
        BlockPos roof = new BlockPos(50, 127, -4);
        // Placed before entry at offset (38, -10, 0) from (12, 137, -4), inside the dome's shell,
        // so the arena did not put it there.
        nether.m_7731_(roof, Blocks.f_50752_.m_49966_(), 3);
        player.moveTo(player.m_9236_(), 100, 64, -37);
        enter();
        assertEquals(1, run("/domain exit"));

        // The Nether roof's bedrock in the dome's shell is kept.
        assertEquals(Set.of(roof), nether.blocks.keySet());
        // Puts the roof spot back, since the nether and its blocks outlive this test.
        nether.m_7731_(roof, Blocks.f_50016_.m_49966_(), 3);
        assertTrue(player.effects.isEmpty());
        assertSame(overworld, player.m_9236_());
        // The player lands on the exact block and in the level they entered from.
        assertEquals(new BlockPos(100, 64, -37), player.m_20183_());
        assertTrue(player.received.containsAll(List.of("§7O domínio se dissipa...", "[sound] f_11852_ 0.5 1.0")));
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
    }

    @Test
    void domainTimeTellsWhatIsLeft() {
        enter();
        run("/domain time");
        // Right after entry, 6000 ticks read as 5:00.
        assertEquals("§5[Domínio] §dTempo restante: §e5:00", player.received.get(player.received.size() - 1));
    }

    @Test
    void domainStatusCountsTheArenaBlocks() {
        enter();
        run("/domain status");
        // The count covers the nether's whole block map, which holds only this arena because leave
        // cleared earlier sessions; a start at (0, 64, 0) centers it at (0, 137, 0).
        assertEquals(List.of("§eDebug: " + nether.blocks.size() + " blocos | Tempo: 5:00", "§eCentro: " + new BlockPos(0, 137, 0)),
                player.received.subList(player.received.size() - 2, player.received.size()));
    }

    @Test
    void timerCountsDownWithMilestonesAndExpires() {
        enter();
        // The 7000 cap is above the 6000-tick timer, so the loop ends by expiry, and a timer that
        // never fires fails the assertions instead of looping forever.
        for (int i = 0; i < 7000 && DomainManager.isInDomain(player.m_20148_()); i++) server.tick();

        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        assertTrue(player.received.containsAll(List.of("§e残り2分30秒", "§e残り1分30秒", "§6残り30秒！", "§c残り15秒！",
                "§4§l残り5秒！", "§4§l1秒！", "§4§l限界崩壊！ §cDomínio expirou!", "[sound] f_12208_ 1.0 0.5")));
        // Expiry returns the player to the Level.f_46428_ level where they joined.
        assertSame(server.m_129880_(Level.f_46428_), player.m_9236_());
    }

    @Test
    void cursesEveryTwentyTicksWithinForty() {
        enter();
        LivingEntity near = new LivingEntity(nether, 30, 138, 0);
        // From the center (0, 137, 0), the near mob at x = 30 is about 30 blocks away, inside the
        // radius of 40; the far one at x = 45 is outside it.
        LivingEntity far = new LivingEntity(nether, 45, 138, 0);
        while (nether.m_46467_() % 20 != 19) server.tick();
        assertTrue(near.effects.isEmpty());

        server.tick();
        // Four 60-tick effects in this order, with amplifiers 0, 3, 2 and 0.
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19610_, 60, 0), new MobEffectInstance(MobEffects.f_19597_, 60, 3),
                new MobEffectInstance(MobEffects.f_19613_, 60, 2), new MobEffectInstance(MobEffects.f_19619_, 60, 0)),
                List.copyOf(near.effects.values()));
        assertTrue(far.effects.isEmpty());
        // The owner's own effect keeps its 1000000 duration, so the curse leaves the owner alone.
        assertEquals(1000000, player.effects.get(MobEffects.f_19619_).duration());
    }

    @Test
    void deathInADomainLeavesIt() {
        enter();
        // Here the player is the target and a nether mob the attacker, so the hit kills the owner;
        // death alone must end the session.
        ModItems.ULTIMATE_SWORD.get().m_7579_(null, player, new LivingEntity(nether, 0, 138, 0));
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        assertSame(server.m_129880_(Level.f_46428_), player.m_9236_());
    }

    @Test
    void returnPortalLeavesTheDomain() {
        enter();
        // (42.5, 139, 0.5) is in the return portal for the center (0, 137, 0), and one tick is
        // enough to act on it.
        player.moveTo(nether, 42.5, 139, 0.5);
        server.tick();
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        assertTrue(player.received.contains("§aTeleportando de volta..."));
    }

    @Test
    void publicCallsFollowTheSession() {
        // Before any entry each query gives its empty answer: false, null, 0:00 and false.
        assertFalse(DomainManager.isInDomain(player.m_20148_()) || DomainManager.isDomainOwner(player));
        assertNull(DomainManager.getDomainCenterOfOwner(player.m_20148_()));
        assertEquals("0:00", DomainManager.getFormattedTimeRemaining(player.m_20148_()));
        assertFalse(DomainManager.isNearDomainCenter(player, 10));

        enter();
        assertTrue(DomainManager.isInDomain(player.m_20148_()) && DomainManager.isDomainOwner(player));
        assertEquals(new BlockPos(0, 137, 0), DomainManager.getDomainCenterOfOwner(player.m_20148_()));
        assertTrue(DomainManager.getActiveDomainOwners().contains(player.m_20148_()));
        assertEquals(6000, DomainManager.getTimeRemaining(player.m_20148_()));
        assertTrue(DomainManager.isNearDomainCenter(player, 10));
        // 61 blocks from the center, beyond the radius of 10.
        player.moveTo(nether, 61, 138, 0);
        assertFalse(DomainManager.isNearDomainCenter(player, 10));
    }

    @Test
    void commandNeedsPermissionAndAPlayer() {
        player.permissionLevel = 0;
        // At level 0 the requirement refuses, so the line is reported as unknown and returns 0.
        assertEquals(0, run("/domain enter"));
        assertEquals(List.of("§cUnknown or incomplete command: domain enter"), player.received);
        // A source with no entity and level 4 passes the permission but still gets 0, since
        // entering needs a player.
        assertEquals(0, server.performCommand(new CommandSourceStack(null, 4), "domain enter"));
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
    }

    @Test
    void secondEnterChangesNothingAndNoNetherNoSession() {
        enter();
        int blocks = nether.blocks.size();
        player.moveTo(nether, 20.5, 138, 0.5);
        // A second entry from inside the arena must neither rebuild it nor move its center.
        enter();
        assertEquals(blocks, nether.blocks.size());
        assertEquals(new BlockPos(0, 137, 0), DomainManager.getDomainCenterOfOwner(player.m_20148_()));
        run("/domain exit");
        // Exit returns to the first entry point, not to where the second entry was tried.
        assertEquals(new BlockPos(0, 64, 0), player.m_20183_());

        server.levels.remove(Level.f_46429_);
        try {
            run("/domain enter");
        } finally {
            // Restores the nether for later tests, which share this server.
            server.levels.put(Level.f_46429_, nether);
        }
        assertEquals("§cNether não disponível!", player.received.get(player.received.size() - 1));
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
    }

    @Test
    void exitTimeAndStatusOutsideADomain() {
        // The & is 1 only if every result has its low bit set, so a 0 from any of the three fails.
        assertEquals(1, run("/domain exit") & run("/domain time") & run("/domain status"));
        assertEquals(List.of("§cNão está em um domínio!", "§cVocê não está em um domínio", "§eNão está em domínio"), player.received);
    }

    @Test
    void gKeyNeedsTheSwordAndG() {
        press(71);
        client.mainHand = new ItemStack(ModItems.ULTIMATE_SWORD.get());
        // Neither G without the sword nor the sword with key 70 sends text or opens a session.
        press(70);
        server.tick();
        assertTrue(client.received.isEmpty());
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
    }

    @Test
    void returnPortalChecksDimensionDistanceAndCooldown() {
        enter();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        overworld.m_7731_(new BlockPos(500, 64, 500), Blocks.f_50142_.m_49966_(), 3);
        player.moveTo(overworld, 500.5, 64, 500.5);
        // A portal block in the overworld does nothing while the session is open.
        server.tick();
        nether.m_7731_(new BlockPos(71, 138, 0), Blocks.f_50142_.m_49966_(), 3);
        player.moveTo(nether, 71.5, 138, 0.5);
        server.tick();
        // A portal block 71 blocks from the center is too far away to count.
        assertTrue(DomainManager.isInDomain(player.m_20148_()));

        player.moveTo(nether, 42.5, 139, 0.5);
        server.tick();
        // The arena's own portal does end the session.
        assertFalse(DomainManager.isInDomain(player.m_20148_()));
        enter();
        player.moveTo(nether, 42.5, 139, 0.5);
        server.tick();
        // Right after a new entry, stepping into that portal leaves the session open.
        assertTrue(DomainManager.isInDomain(player.m_20148_()));
    }

    @Test
    void exitReturnsToTheOwnLevelAndPosition() {
        player.moveTo(nether, 800, 70, 80);
        enter();
        run("/domain exit");
        assertSame(nether, player.m_9236_());
        // Entering from the nether at (800, 70, 80) builds the arena in the same level, and exit
        // must return to that exact block.
        assertEquals(new BlockPos(800, 70, 80), player.m_20183_());
        // Every arena block is gone again after exit.
        assertTrue(nether.blocks.isEmpty());
    }

    @Test
    void formattedTimeIsMinutesAndTwoDigitSeconds() {
        enter();
        // 4700 updates leave 6000 - 4700 = 1300 ticks, or 65 seconds, printed as 1:05 with the
        // seconds padded to two digits.
        for (int i = 0; i < 4700; i++) DomainManager.updateDomainTime(player);
        assertEquals("1:05", DomainManager.getFormattedTimeRemaining(player.m_20148_()));
    }
}
