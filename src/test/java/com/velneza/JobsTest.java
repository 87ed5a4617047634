package com.velneza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.velneza.event.DomainManager;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;

/** The jobs of ../shared/JOBS.md, each from the mod as the stand-in host loads it. */
class JobsTest {
    MinecraftServer server;
    ServerPlayer player;

    @BeforeEach
    void join() throws Exception {
        server = Main.load();
        player = Main.join(server);
    }

    @AfterEach
    void leave() {
        if (DomainManager.isInDomain(player.m_20148_())) DomainManager.exitJujutsuDomain(player);
    }

    int run(String command) {
        return server.performCommand(new CommandSourceStack(player, player.permissionLevel), command);
    }

    @Test
    void domainEnterBuildsTheArenaInTheNether() {
        player.moveTo(player.m_9236_(), 100, 64, -37);
        assertEquals(1, run("/domain enter"));

        ServerLevel nether = server.m_129880_(Level.f_46429_);
        assertEquals(nether, player.m_9236_());
        assertEquals(new BlockPos(12, 138, -4), player.m_20183_());
        assertTrue(nether.m_8055_(new BlockPos(54, 139, -4)).m_60713_(Blocks.f_50142_));
        assertFalse(nether.m_8055_(new BlockPos(12, 137, -4)).m_60795_());
        SignBlockEntity sign = (SignBlockEntity) nether.m_7702_(new BlockPos(54, 143, -3));
        String[] lines = {"§5[DOMÍNIO]", "Portal de Retorno", "Entre no portal", "para sair do domínio"};
        for (int i = 0; i < 4; i++) assertEquals(lines[i], sign.m_277142_().m_276945_(i, false).getString());
    }
}
