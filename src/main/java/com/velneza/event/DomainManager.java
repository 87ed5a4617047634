/*
 * Builds a temporary arena for a player in the level looked up by Level.f_46429_, and later takes
 * it down again. enterJujutsuDomain stores a DomainSession with the player's starting position and
 * level, teleports the player above the arena centre and runs the construction passes and
 * createReturnPortal. Every position those passes set is recorded in the session's placedBlocks,
 * and once they finish a countdown starts in domainTimeRemaining. Each updateDomainTime call
 * decrements that countdown and sends warnings at fixed values. At zero, or on a direct call,
 * exitJujutsuDomain removes the recorded blocks, teleports the player back and deletes both map
 * entries, which are keyed by UUID and shared by all players.
 */
package com.velneza.event;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

public class DomainManager {

    /**
     * One entry per player whose domain is live. The guard in enterJujutsuDomain, isInDomain and
     * isDomainOwner only test whether a key is present. The entry is put before the arena is
     * built, so a second enter call made during construction returns early.
     */
    private static final Map<UUID, DomainSession> activeSessions = new ConcurrentHashMap<>();
    /**
     * Remaining count of updateDomainTime calls per player. It is written only after construction
     * finishes and is removed on exit, just before the activeSessions entry.
     */
    private static final Map<UUID, Integer> domainTimeRemaining = new HashMap<>();
    private static final int DOMAIN_DURATION = 6000; // 5 minutos = 300 segundos = 6000 ticks
    /**
     * Floor radius of the arena. It also sizes the clearArea sphere (75), the lower disc (65) and
     * the base distance in isNearDomainCenter.
     */
    private static final int ARENA_RADIUS = 50;
    /**
     * The arena centre is placed 10 above this value, at y = 137.
     */
    private static final int NETHER_ROOF_Y = 127;

    /**
     * Holds plain int coordinates with value equality, so the HashSet in placedBlocks keeps each
     * position once even when several passes write the same block.
     */
    private static class BlockPosition {
        final int x, y, z;

        BlockPosition(BlockPos pos) {
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }

        BlockPos toBlockPos() {
            return new BlockPos(x, y, z);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BlockPosition that = (BlockPosition) o;
            return x == that.x && y == that.y && z == that.z;
        }

        @Override
        public int hashCode() {
            return Objects.hash(x, y, z);
        }
    }

    /**
     * Per-player state for one domain. originalPos and originalLevel are where exitJujutsuDomain
     * sends the player back, and placedBlocks is everything removeArenaCompletely later clears.
     */
    private static class DomainSession {
        ServerPlayer player;
        BlockPos originalPos;
        ServerLevel originalLevel;
        long startTime;
        Set<BlockPosition> placedBlocks = new HashSet<>();
        BlockPos arenaCenter;

        /**
         * Reads the player's current position and level, so it must run before the teleport in
         * enterJujutsuDomain, or the return point would be the arena itself.
         */
        DomainSession(ServerPlayer player) {
            this.player = player;
            this.originalPos = player.m_20183_();
            this.originalLevel = (ServerLevel) player.m_9236_();
            this.startTime = player.m_9236_().m_46467_();
        }
    }

    /**
     * Decrements the counter by one per call and keys every message to an exact remaining value,
     * so a value is announced only if a call lands on it. Starting from 6000, the 2:30 warning
     * fires on call 3000 and expiry on call 6000.
     */
    public static void updateDomainTime(ServerPlayer player) {
        UUID playerId = player.m_20148_();

        if (!isInDomain(playerId)) {
            return;
        }
        // The default only matters if the session exists but the counter does not yet; the first
        // call would then store 5999.
        int timeLeft = domainTimeRemaining.getOrDefault(playerId, DOMAIN_DURATION);
        timeLeft--;
        domainTimeRemaining.put(playerId, timeLeft);

        if (timeLeft <= 0) {
            player.m_213846_(Component.m_237113_("§4§l限界崩壊！ §cDomínio expirou!"));
            exitJujutsuDomain(player);
        } else if (timeLeft == 3000) {
            player.m_213846_(Component.m_237113_("§e残り2分30秒"));
        } else if (timeLeft == 1800) {
            player.m_213846_(Component.m_237113_("§e残り1分30秒"));
        } else if (timeLeft == 600) {
            player.m_213846_(Component.m_237113_("§6残り30秒！"));
            player.m_5496_(SoundEvents.f_12208_.get(), 1.0f, 0.5f);
        } else if (timeLeft == 300) {
            player.m_213846_(Component.m_237113_("§c残り15秒！"));
            player.m_5496_(SoundEvents.f_12208_.get(), 1.0f, 0.7f);
        } else if (timeLeft == 100) {
            player.m_213846_(Component.m_237113_("§4§l残り5秒！"));
            player.m_5496_(SoundEvents.f_12208_.get(), 1.0f, 1.0f);
        } else if (timeLeft <= 20 && timeLeft % 5 == 0) {
            player.m_213846_(Component.m_237113_("§4§l" + (timeLeft / 20) + "秒！"));
        }
    }

    /**
     * Returns 0 for a player without a counter, unlike the DOMAIN_DURATION default that
     * updateDomainTime uses.
     */
    public static int getTimeRemaining(UUID playerId) {
        return domainTimeRemaining.getOrDefault(playerId, 0);
    }

    /**
     * Treats 20 ticks as one second. For example 6000 gives 300 s and "5:00", and 1799 gives 89 s
     * and "1:29".
     */
    public static String getFormattedTimeRemaining(UUID playerId) {
        int ticks = getTimeRemaining(playerId);
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Order matters: register the session, resolve the target level, compute the centre, teleport,
     * build the arena and portal, apply effects, then start the timer. A failure to find the level
     * undoes the registration so a later call can retry.
     */
    public static void enterJujutsuDomain(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        // A player who already has a session gets no message and no second arena.
        if (activeSessions.containsKey(playerId)) return;

        System.out.println("=== INICIANDO DOMÍNIO JUJUTSU ===");

        DomainSession session = new DomainSession(player);
        activeSessions.put(playerId, session);

        ServerLevel netherLevel = player.f_8924_.m_129880_(Level.f_46429_);
        if (netherLevel == null) {
            player.m_213846_(Component.m_237113_("§cNether não disponível!"));
            // Nothing has been placed or teleported yet, so dropping the session entry is the only
            // cleanup needed.
            activeSessions.remove(playerId);
            return;
        }

        // Centro no Nether (coordenadas divididas por 8), acima do teto
        int centerX = session.originalPos.m_123341_() / 8;
        // Integer division truncates toward zero: x = 100 gives 12, and x = -15 gives -1, not -2.
        int centerZ = session.originalPos.m_123343_() / 8;
        session.arenaCenter = new BlockPos(centerX, NETHER_ROOF_Y + 10, centerZ);

        System.out.println("Centro: " + session.arenaCenter);
        System.out.println("Original: " + session.originalPos);

        // Teleporta
        player.m_8999_(netherLevel,
                session.arenaCenter.m_123341_() + 0.5,
                session.arenaCenter.m_123342_() + 1,
                session.arenaCenter.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_());

        // Cria arena
        createCompleteJujutsuArena(netherLevel, session);

        // The portal sits 42 blocks along +x from the centre, inside the 50-block floor.
        int portalDistance = 42;

        // Calcula posição do portal a partir do centro da arena
        BlockPos portalCenter = session.arenaCenter.m_7918_(portalDistance, 0, 0);

        // Cria o portal
        createReturnPortal(netherLevel, portalCenter, session);
        applyJujutsuEffects(player);

        // Starting the timer after construction means updateDomainTime, which first checks
        // activeSessions, falls back to DOMAIN_DURATION if it runs during the build.
        domainTimeRemaining.put(playerId, DOMAIN_DURATION);

        player.m_213846_(Component.m_237113_("§0§l▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬"));
        player.m_213846_(Component.m_237113_("§5§l   限界展開   "));
        player.m_213846_(Component.m_237113_("§8§l  DOMAIN EXPANSION  "));
        player.m_213846_(Component.m_237113_("§0§l▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬"));
        player.m_213846_(Component.m_237113_("§5[Domínio] §dTempo: §e" + getFormattedTimeRemaining(playerId) + " §d(5 minutos)"));
        player.m_213846_(Component.m_237113_("§7Use o portal no centro para retornar a qualquer momento."));

        player.m_5496_(SoundEvents.f_11880_, 0.8f, 0.3f);
        player.m_5496_(SoundEvents.f_11894_, 0.5f, 0.2f);

        System.out.println("Blocos registrados: " + session.placedBlocks.size());
        System.out.println("=== DOMÍNIO CRIADO ===");
    }

    /**
     * The frame runs from x-1 to x+2 and from y 0 to 4 above base, leaving a 2-wide, 3-high
     * interior. It is built after the arena, so it overwrites arena blocks at those spots,
     * including the arch pillar that createRitualArch put at offset (43, y, 0) from the centre.
     */
    private static void createReturnPortal(ServerLevel level, BlockPos center, DomainSession session) {
        // Portal será orientado no eixo X (portal vertical normal)

        // Base do portal um bloco acima do centro
        BlockPos base = center.m_7918_(0, 1, 0);

        // 1. Moldura do portal (orientação X)
        // Moldura vertical (duas colunas)
        for (int y = 0; y <= 4; y++) {
            placeAndMark(level, base.m_7918_(-1, y, 0), session, Blocks.f_50080_); // Coluna esquerda
            placeAndMark(level, base.m_7918_(2, y, 0), session, Blocks.f_50080_);  // Coluna direita
        }

        // Topo e base da moldura
        for (int x = -1; x <= 2; x++) {
            placeAndMark(level, base.m_7918_(x, 0, 0), session, Blocks.f_50080_);
            placeAndMark(level, base.m_7918_(x, 4, 0), session, Blocks.f_50080_);
        }

        // 2. Interior do portal - bloco de portal do Nether com eixo X
        BlockState portalState = Blocks.f_50142_.m_49966_().m_61124_(NetherPortalBlock.f_54904_, Direction.Axis.X);
        // Interior blocks are set directly instead of through placeAndMark, so they skip that
        // method's Blocks.f_50752_ check but are still recorded for removal.
        for (int y = 1; y <= 3; y++) {
            for (int x = 0; x <= 1; x++) {
                BlockPos pos = base.m_7918_(x, y, 0);
                level.m_7731_(pos, portalState, 3);
                session.placedBlocks.add(new BlockPosition(pos));
            }
        }

        // Placa acima do portal - colocar na parte de trás da moldura
        BlockPos signPos = base.m_7918_(0, 5, 1); // Em cima da moldura, lado Z positivo
        BlockState signState = Blocks.f_50158_.m_49966_()
                .m_61124_(WallSignBlock.f_58064_, Direction.NORTH); // Virado para norte
        level.m_7731_(signPos, signState, 3);
        session.placedBlocks.add(new BlockPosition(signPos));

        // Text is written only if the block entity at signPos is a SignBlockEntity. The SignText
        // is immutable per line call, so each result must be reassigned before it is applied.
        if (level.m_7702_(signPos) instanceof SignBlockEntity sign) {
            // Criar SignText para a frente da placa
            SignText front = sign.m_277142_();

            // Definir as mensagens usando m_276913_
            front = front.m_276913_(0, Component.m_237113_("§5[DOMÍNIO]"));
            front = front.m_276913_(1, Component.m_237113_("Portal de Retorno"));
            front = front.m_276913_(2, Component.m_237113_("Entre no portal"));
            front = front.m_276913_(3, Component.m_237113_("para sair do domínio"));

            // Aplicar as mensagens
            sign.m_276956_(front, true);

            // Atualizar o bloco
            sign.m_6596_();
            level.m_7260_(signPos, signState, signState, 3);
        }
    }

    /**
     * Called both by updateDomainTime at expiry and directly. The steps run in order: effects,
     * block removal, teleport, then the map entries. The session therefore stays visible to
     * isInDomain until the player is already back.
     */
    public static void exitJujutsuDomain(ServerPlayer player) {
        UUID playerId = player.m_20148_();

        if (!activeSessions.containsKey(playerId)) {
            player.m_213846_(Component.m_237113_("§cNão está em um domínio!"));
            return;
        }

        System.out.println("=== FINALIZANDO DOMÍNIO ===");
        System.out.println("Jogador: " + player.m_7755_().getString());

        DomainSession session = activeSessions.get(playerId);

        // 1. Remove efeitos
        player.m_21219_();
        System.out.println("Efeitos removidos");

        // 2. Remove estruturas
        boolean success = removeArenaCompletely(session);
        System.out.println("Remoção: " + (success ? "SUCESSO" : "FALHA - usando fallback"));

        // 3. Teleporta de volta
        System.out.println("Teleportando para: " + session.originalPos);
        // Unlike the entry teleport, no +1 is added to y, so the player lands at the stored block
        // height.
        player.m_8999_(session.originalLevel,
                session.originalPos.m_123341_() + 0.5,
                session.originalPos.m_123342_(),
                session.originalPos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_());

        // 4. Limpa dados
        domainTimeRemaining.remove(playerId);
        // Removing the session last means getActiveDomainOwners and isInDomain still report the
        // player until this line.
        activeSessions.remove(playerId);

        player.m_213846_(Component.m_237113_("§7O domínio se dissipa..."));
        player.m_5496_(SoundEvents.f_11852_, 0.5f, 1.0f);

        System.out.println("=== DOMÍNIO FINALIZADO ===");
    }

    /**
     * Compares only horizontal distance, ignoring y, against ARENA_RADIUS + extraRadius, using
     * squared values to avoid a square root.
     */
    public static boolean isNearDomainCenter(ServerPlayer player, int extraRadius) {
        DomainSession session = activeSessions.get(player.m_20148_());
        if (session == null || session.arenaCenter == null) return false;

        BlockPos pos = player.m_20183_();
        BlockPos center = session.arenaCenter;

        int dx = pos.m_123341_() - center.m_123341_();
        int dz = pos.m_123343_() - center.m_123343_();

        int maxDistance = ARENA_RADIUS + extraRadius;
        // With extraRadius 10 the limit is 60² = 3600; a player at dx = 36, dz = 48 gives 1296 +
        // 2304 = 3600 and counts as near.
        return (dx * dx + dz * dz) <= (maxDistance * maxDistance);
    }

    // ========== STRUCTURE CREATION METHODS ==========

    private static void createCompleteJujutsuArena(ServerLevel level, DomainSession session) {
        BlockPos center = session.arenaCenter;

        // Empties a sphere of radius 75 first. Positions removed here are not recorded, so exit
        // does not restore them.
        clearArea(level, center, ARENA_RADIUS + 25);

        // Later passes overwrite earlier ones at shared positions, and createFloatingBlocks only
        // fills spots still empty after the passes before it, so reordering changes the result.
        createEpicBlackDome(level, center, session);
        createDetailedDomainFloor(level, center, session);
        createRitualStructures(level, center, session);
        createDomainAltar(level, center, session);
        createFloatingBlocks(level, center, session);
        createVoidBarrier(level, center, session);
    }

    /**
     * Builds a hollow ellipsoid shell about 2 blocks thick, 60 wide and 40 in half-height, shifted
     * up by 20 so it spans y offsets -20 to 60.
     */
    private static void createEpicBlackDome(ServerLevel level, BlockPos center, DomainSession session) {
        int domeRadius = 60;
        int domeHeight = 40;

        for (int y = -domeHeight; y <= domeHeight; y++) {
            // At y = 0 the ring radius is 60 (58 to 60). At y = ±20 it is (int)(60·√0.75) = 51. At
            // y = ±40 it is 0, where no x, z satisfies both bounds, so the poles stay open.
            double verticalRatio = (double) Math.abs(y) / domeHeight;
            double horizontalRadius = domeRadius * Math.sqrt(1 - verticalRatio * verticalRatio);
            int radiusAtHeight = (int) horizontalRadius;

            for (int x = -radiusAtHeight; x <= radiusAtHeight; x++) {
                for (int z = -radiusAtHeight; z <= radiusAtHeight; z++) {
                    if (x * x + z * z <= radiusAtHeight * radiusAtHeight &&
                            x * x + z * z >= (radiusAtHeight - 2) * (radiusAtHeight - 2)) {

                        BlockPos pos = center.m_7918_(x, y + domeHeight / 2, z);

                        placeAndMark(level, pos, session, Blocks.f_50505_);
                        // This overwrites the block just placed at the same position. The set
                        // already holds the position, so it is counted once.
                        if ((x + y + z) % 7 == 0 && Math.random() > 0.7) {
                            placeAndMark(level, pos, session, Blocks.f_50723_);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works in squared distance bands. 2304 to 1225 (radius 48 to 35) is the sector border, down
     * to 400 is the patterned band, down to 100 is the ring band, and below that is the core.
     * Squared distances 2305 to 2500 get nothing from this method.
     */
    private static void createDetailedDomainFloor(ServerLevel level, BlockPos center, DomainSession session) {
        int floorRadius = ARENA_RADIUS;

        // Primeiro camada base
        for (int x = -floorRadius; x <= floorRadius; x++) {
            for (int z = -floorRadius; z <= floorRadius; z++) {
                int distSq = x * x + z * z;

                if (distSq <= floorRadius * floorRadius) {
                    BlockPos pos = center.m_7918_(x, 0, z);

                    // Círculo externo (borda decorada)
                    if (distSq <= (floorRadius - 2) * (floorRadius - 2)) {
                        if (distSq >= (floorRadius - 15) * (floorRadius - 15)) {
                            // Borda decorada com padrões ornamentais
                            double angle = Math.atan2(z, x);
                            // atan2 yields -π to π, so the quotient runs 0 to 16 and alternates
                            // every 22.5°, giving 16 wedges. For x = 40, z = 0 the quotient is 8,
                            // sector 0.
                            int sector = (int)((angle + Math.PI) / (Math.PI / 8)) % 2;

                            if (sector == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50505_);
                            } else {
                                placeAndMark(level, pos, session, Blocks.f_50497_);
                            }

                            if (distSq % 100 == 0 && Math.random() > 0.7) {
                                placeAndMark(level, pos, session, Blocks.f_50723_);
                            }
                        }
                        else if (distSq >= (floorRadius - 30) * (floorRadius - 30)) {
                            if (Math.abs(x) == Math.abs(z) || x == 0 || z == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50492_);
                            } else if ((x + z) % 3 == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50080_);
                            } else if (x * z % 5 == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50723_);
                            } else {
                                // Java's % keeps the sign of the dividend, so negative results
                                // fall to default. x = 21, z = 2 gives 437 % 7 = 3, but x = 2, z =
                                // 21 gives -3 and uses default.
                                int pattern = (x * x - z * z) % 7;

                                switch (pattern) {
                                    case 0:
                                        placeAndMark(level, pos, session, Blocks.f_50505_);
                                        break;
                                    case 1:
                                        placeAndMark(level, pos, session, Blocks.f_50497_);
                                        break;
                                    case 2:
                                        placeAndMark(level, pos, session, Blocks.f_50734_);
                                        break;
                                    case 3:
                                        placeAndMark(level, pos, session, Blocks.f_50730_);
                                        break;
                                    default:
                                        placeAndMark(level, pos, session, Blocks.f_50080_);
                                }
                            }
                        }
                        else if (distSq >= 100) {
                            // Rings are 5 blocks wide: radius 10 to 14 gives ring 2 (even), and
                            // radius 15 to 19 gives ring 3 (odd).
                            int ring = (int)Math.sqrt(distSq) / 5;

                            if (ring % 2 == 0) {
                                if ((x + z) % 2 == 0) {
                                    placeAndMark(level, pos, session, Blocks.f_50333_);
                                } else {
                                    placeAndMark(level, pos, session, Blocks.f_50472_);
                                }

                                if (distSq % 25 == 0) {
                                    placeAndMark(level, pos, session, Blocks.f_50060_);
                                }
                            } else {
                                placeAndMark(level, pos, session, Blocks.f_50505_);

                                if (Math.abs(x) % 4 == 0 && Math.abs(z) % 4 == 0) {
                                    placeAndMark(level, pos, session, Blocks.f_50721_);
                                }
                            }
                        }
                        else {
                            if (distSq <= 4) {
                                placeAndMark(level, pos, session, Blocks.f_50721_);
                            } else if (distSq <= 20) {
                                placeAndMark(level, pos, session, Blocks.f_50734_);
                            } else {
                                placeAndMark(level, pos, session, Blocks.f_50505_);
                            }

                            if (x == 0 || z == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50492_);
                            }
                        }

                        // Adds a 3-high column where the radius is within one block past a
                        // multiple of 10. For example x = 6, z = 8 is radius 10. Requiring |x| and
                        // |z| above 5 keeps columns off the axes and out of the core.
                        if (Math.sqrt(distSq) % 10 < 1 && Math.abs(x) > 5 && Math.abs(z) > 5) {
                            for (int y = 1; y <= 3; y++) {
                                BlockPos columnPos = center.m_7918_(x, y, z);

                                if (y == 3) {
                                    placeAndMark(level, columnPos, session, Blocks.f_50489_);
                                } else if (y == 2) {
                                    placeAndMark(level, columnPos, session, Blocks.f_50441_);
                                } else {
                                    placeAndMark(level, columnPos, session, Blocks.f_50080_);
                                }
                            }
                        }

                        // A hit rewrites the 3×3 square around (x, z) at floor height, which can
                        // overwrite neighbours already set in this loop.
                        if (distSq % 150 == 0 && Math.random() > 0.5) {
                            for (int dx = -1; dx <= 1; dx++) {
                                for (int dz = -1; dz <= 1; dz++) {
                                    BlockPos obsPos = center.m_7918_(x + dx, 0, z + dz);
                                    placeAndMark(level, obsPos, session, Blocks.f_50723_);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs after the floor, so its rings and spokes overwrite the floor pattern.
        createConcentricCircles(level, center, session);
    }

    private static void createConcentricCircles(ServerLevel level, BlockPos center, DomainSession session) {
        for (int r = 10; r <= ARENA_RADIUS; r += 10) {
            // The angular step is 360 / (2r) in integer degrees: 18° for r = 10, 9° for 20, 6° for
            // 30, 4° for 40 and 3° for 50. It becomes 0 once r exceeds 180, and the loop would
            // then never end, so ARENA_RADIUS must stay well below that.
            for (int angle = 0; angle < 360; angle += (360 / (r * 2))) {
                double rad = Math.toRadians(angle);
                int x = (int)(Math.cos(rad) * r);
                int z = (int)(Math.sin(rad) * r);

                BlockPos pos = center.m_7918_(x, 0, z);

                if (r % 20 == 0) {
                    placeAndMark(level, pos, session, Blocks.f_50080_);

                    // The column needs the angle to land on a multiple of 90. For r = 40 the step
                    // is 4°, so only 0° and 180° qualify. For r = 20 the step is 9°, so all four
                    // qualify.
                    if (angle % 90 == 0) {
                        for (int y = 1; y <= 2; y++) {
                            BlockPos detailPos = pos.m_6630_(y);
                            placeAndMark(level, detailPos, session, Blocks.f_50723_);
                        }
                    }
                } else if (r % 10 == 0) {
                    placeAndMark(level, pos, session, Blocks.f_50723_);
                }
            }
        }

        // Twelve spokes every 30°, with points every 5 blocks from radius 5 to 45, alternating two
        // blocks by whether r is a multiple of 10.
        for (int angle = 0; angle < 360; angle += 30) {
            double rad = Math.toRadians(angle);

            for (int r = 5; r <= ARENA_RADIUS - 5; r += 5) {
                int x = (int)(Math.cos(rad) * r);
                int z = (int)(Math.sin(rad) * r);

                BlockPos pos = center.m_7918_(x, 0, z);

                if (r % 10 == 0) {
                    placeAndMark(level, pos, session, Blocks.f_50333_);
                } else if (r % 5 == 0) {
                    placeAndMark(level, pos, session, Blocks.f_50472_);
                }
            }
        }
    }

    /**
     * The altar disc sits one block above the floor, covering squared distance up to 49. Diagonal
     * quadrants with both coordinates positive or both negative are dark, the rest are light, and
     * the axes always fall in the light branch.
     */
    private static void createDomainAltar(ServerLevel level, BlockPos center, DomainSession session) {
        int altarRadius = 8;

        for (int x = -altarRadius; x <= altarRadius; x++) {
            for (int z = -altarRadius; z <= altarRadius; z++) {
                int distSq = x * x + z * z;

                if (distSq <= altarRadius * altarRadius) {
                    BlockPos pos = center.m_7918_(x, 1, z);

                    // The ring from squared distance 50 to 64 stays empty, although the pillars
                    // below are placed at radius 8.
                    if (distSq <= (altarRadius - 1) * (altarRadius - 1)) {
                        // Quadrantes coloridos
                        if ((x > 0 && z > 0) || (x < 0 && z < 0)) {
                            // Quadrantes escuros
                            if ((x + z) % 2 == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50505_);
                            } else {
                                placeAndMark(level, pos, session, Blocks.f_50080_);
                            }
                        } else {
                            // Quadrantes claros
                            if ((x + z) % 2 == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50333_);
                            } else {
                                placeAndMark(level, pos, session, Blocks.f_50542_);
                            }
                        }

                        // Linhas centrais
                        if (distSq <= 9) {
                            if (x == 0 || z == 0) {
                                placeAndMark(level, pos, session, Blocks.f_50492_);
                            }

                            if (distSq <= 4) {
                                placeAndMark(level, pos, session, Blocks.f_50721_);
                            }
                        }
                    }
                }
            }
        }

        // Six pillars every 60°. Casting truncates toward zero, so at 60° the base lands near (4,
        // 6), a squared distance of 52, in the empty ring.
        for (int angle = 0; angle < 360; angle += 60) {
            double rad = Math.toRadians(angle);
            int x = (int)(Math.cos(rad) * altarRadius);
            int z = (int)(Math.sin(rad) * altarRadius);

            BlockPos pillarBase = center.m_7918_(x, 1, z);

            for (int y = 0; y < 5; y++) {
                BlockPos pillarPos = pillarBase.m_6630_(y);

                if (y % 2 == 0) {
                    placeAndMark(level, pillarPos, session, Blocks.f_50723_);
                } else {
                    placeAndMark(level, pillarPos, session, Blocks.f_50441_);
                }
            }

            // The top block goes at pillarBase + 6, leaving a one-block gap above the five pillar
            // blocks.
            BlockPos glyphPos = pillarBase.m_6630_(6);
            placeAndMark(level, glyphPos, session, Blocks.f_50201_);
        }
    }

    /**
     * Four arches at radius 45, on the +x, +z, -x and -z axes, built after the floor so they stand
     * on it.
     */
    private static void createRitualStructures(ServerLevel level, BlockPos center, DomainSession session) {
        for (int angle = 0; angle < 360; angle += 90) {
            double rad = Math.toRadians(angle);
            int x = (int)(Math.cos(rad) * 45);
            int z = (int)(Math.sin(rad) * 45);

            BlockPos archBase = center.m_7918_(x, 0, z);
            createRitualArch(level, archBase, rad, session);
        }
    }

    /**
     * The pillars are always offset 2 blocks along x from the base and run 8 high, with every
     * third block different. A single block at height 5 sits between them.
     */
    private static void createRitualArch(ServerLevel level, BlockPos base, double angle, DomainSession session) {
        // Pilares (8 blocos de altura)
        for (int y = 1; y <= 8; y++) {
            BlockPos leftPillar = base.m_7918_(-2, y, 0);
            BlockPos rightPillar = base.m_7918_(2, y, 0);

            if (y % 3 == 0) {
                placeAndMark(level, leftPillar, session, Blocks.f_50723_);
                placeAndMark(level, rightPillar, session, Blocks.f_50723_);
            } else {
                placeAndMark(level, leftPillar, session, Blocks.f_50730_);
                placeAndMark(level, rightPillar, session, Blocks.f_50730_);
            }
        }

        BlockPos runePos = base.m_7918_(0, 5, 0);
        placeAndMark(level, runePos, session, Blocks.f_50201_);
    }

    /**
     * Three rings of 18 points each, every 20°, at three heights, for up to 162 blocks.
     */
    private static void createFloatingBlocks(ServerLevel level, BlockPos center, DomainSession session) {
        int[] ringRadii = {15, 25, 35};

        for (int radius : ringRadii) {
            for (int angle = 0; angle < 360; angle += 20) {
                double rad = Math.toRadians(angle);
                int x = (int)(Math.cos(rad) * radius);
                int z = (int)(Math.sin(rad) * radius);

                for (int height = 5; height <= 15; height += 5) {
                    BlockPos pos = center.m_7918_(x, height, z);

                    // Only positions still empty after the earlier passes are filled, so an arch
                    // or pillar already there is kept.
                    if (level.m_8055_(pos).m_60795_()) { // Se for ar
                        placeAndMark(level, pos, session, Blocks.f_50386_);
                    }
                }
            }
        }
    }

    /**
     * A flat disc of radius 65, 30 blocks below the floor, still inside the radius-75 cleared
     * sphere.
     */
    private static void createVoidBarrier(ServerLevel level, BlockPos center, DomainSession session) {
        int barrierRadius = ARENA_RADIUS + 15;

        for (int x = -barrierRadius; x <= barrierRadius; x++) {
            for (int z = -barrierRadius; z <= barrierRadius; z++) {
                if (x * x + z * z <= barrierRadius * barrierRadius) {
                    BlockPos pos = center.m_7918_(x, -30, z); // Bem abaixo da arena
                    placeAndMark(level, pos, session, Blocks.f_50375_);
                }
            }
        }
    }

    // ========== REMOVAL METHODS ==========

    private static boolean removeArenaCompletely(DomainSession session) {
        // Returns false without touching the world when nothing was recorded.
        if (session.placedBlocks.isEmpty()) {
            System.out.println("AVISO: Nenhum bloco registrado!");
            return false;
        }

        int total = session.placedBlocks.size();
        System.out.println("Removendo " + total + " blocos...");

        // Resolves the level by the same key used on entry, through the server of
        // session.originalLevel.
        ServerLevel netherLevel = session.originalLevel.m_7654_().m_129880_(Level.f_46429_);
        if (netherLevel == null) {
            System.out.println("ERRO: Nether não encontrado!");
            return false;
        }

        // Método 1: Remove blocos registrados
        int removed = 0;
        for (BlockPosition bp : session.placedBlocks) {
            try {
                BlockPos pos = bp.toBlockPos();
                netherLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                removed++;
            } catch (Exception e) {
                System.err.println("Erro removendo " + bp.x + "," + bp.y + "," + bp.z);
            }
        }

        System.out.println("Método 1: " + removed + "/" + total + " blocos");

        // Método 2: Fallback se removeu menos de 70%
        if (removed < total * 0.7) {
            System.out.println("Usando método fallback...");
            clearArea(netherLevel, session.arenaCenter, ARENA_RADIUS + 25);
            System.out.println("Área limpa via fallback");
            removed = total;
        }

        session.placedBlocks.clear();
        // Once past the early returns, total is at least 1. Removed is then either at least 70% of
        // total, or was set to total, so this is true.
        boolean success = removed > total * 0.5;
        System.out.println("Sucesso: " + success + " (" + removed + " blocos)");
        return success;
    }

    // ========== UTILITY METHODS ==========

    private static void placeAndMark(ServerLevel level, BlockPos pos, DomainSession session, Block block) {
        // Records the position before setting the block, but only when the current state is not
        // Blocks.f_50752_. Positions holding that block are neither overwritten nor later removed.
        if (level.m_8055_(pos).m_60713_(Blocks.f_50752_)) return; // Não substitui bedrock
        session.placedBlocks.add(new BlockPosition(pos));
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    /**
     * Visits a full cube of 151³ = 3,442,951 positions for radius 75 and keeps those inside the
     * sphere. Positions holding Blocks.f_50752_ are skipped.
     */
    private static void clearArea(ServerLevel level, BlockPos center, int radius) {
        int radiusSq = radius * radius;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x*x + y*y + z*z <= radiusSq) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        if (!level.m_8055_(pos).m_60713_(Blocks.f_50752_)) { // Não remove bedrock
                            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls player.m_21219_() before adding the seven effects, the same call exitJujutsuDomain
     * makes before teleporting back.
     */
    private static void applyJujutsuEffects(ServerPlayer player) {
        player.m_21219_();

        // Efeitos de longa duração (tempo suficiente para o domínio durar)
        int duration = 1000000; // ~833 minutos, mais que suficiente para 5 minutos

        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 4, false, true, true)); // Força V
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 3, false, true, true)); // Velocidade IV
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, 3, false, true, true)); // Resistência IV
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, 2, false, true, true)); // Regeneração III
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, duration, 0, false, true, true)); // Visão Noturna
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, duration, 0, false, true, true)); // Queda Lenta
        player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, duration, 0, false, true, true)); // Brilho
    }

    // ========== PUBLIC API ==========

    public static boolean isDomainOwner(ServerPlayer player) {
        // Same check as isInDomain, taking a player instead of a UUID.
        return activeSessions.containsKey(player.m_20148_());
    }

    /**
     * Returns null when there is no session. It can also be null briefly inside
     * enterJujutsuDomain, before arenaCenter is set.
     */
    public static BlockPos getDomainCenterOfOwner(UUID ownerId) {
        DomainSession session = activeSessions.get(ownerId);
        return session == null ? null : session.arenaCenter;
    }

    public static Collection<UUID> getActiveDomainOwners() {
        // Returns the live key view of activeSessions, not a copy. exitJujutsuDomain removes from
        // that map, so a domain that ends while this view is iterated may drop out of it.
        return activeSessions.keySet();
    }

    public static boolean isInDomain(UUID playerId) {
        return activeSessions.containsKey(playerId);
    }

    /**
     * Reports the recorded block count, which stays at zero until construction starts, and the
     * same formatted time used elsewhere.
     */
    public static void debugInfo(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        if (activeSessions.containsKey(playerId)) {
            DomainSession session = activeSessions.get(playerId);
            String time = getFormattedTimeRemaining(playerId);
            player.m_213846_(Component.m_237113_("§eDebug: " +
                    session.placedBlocks.size() + " blocos | Tempo: " + time));
            player.m_213846_(Component.m_237113_("§eCentro: " + session.arenaCenter));
        } else {
            player.m_213846_(Component.m_237113_("§eNão está em domínio"));
        }
    }
}
