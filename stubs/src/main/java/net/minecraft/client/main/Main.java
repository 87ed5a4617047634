// Stand-in for the Minecraft 1.20.1 client with Forge (stubs/), not the real game: it loads the
// mod as Forge's loader does, then plays single-player from standard input, one action a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static MinecraftServer server;

    /**
     * The host's loading, once a run: the mod found by its META-INF/mods.toml, its lang file read,
     * its @Mod class constructed, its subscribers registered on the game bus for the client side
     * (single-player), registration fired on the mod bus, then the server with both levels and
     * its commands.
     */
    public static synchronized MinecraftServer load() throws Exception {
        if (server != null) return server;
        ClassLoader loader = Main.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        modId.find();
        Matcher lang = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
                .matcher(Files.readString(root.resolve("assets/" + modId.group(1) + "/lang/en_us.json")));
        while (lang.find()) Component.LANGUAGE.put(lang.group(1), lang.group(2));

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's bus() is ignored in this stub: each client subscriber goes on the
            // game bus, while Forge's loader puts bus = MOD subscribers on the mod bus.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) MinecraftForge.EVENT_BUS.register(type);
        }
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only the item and creative-tab registries get a RegisterEvent here; Forge fires one for
        // every registry, so anything else a mod registers sees no event.
        modEventBus.post(new RegisterEvent(Registries.f_256913_));
        modEventBus.post(new RegisterEvent(Registries.f_279569_));

        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        return server;
    }

    /** An operator joins at (0, 64, 0) in the overworld, and the client's player is set up for it. */
    public static ServerPlayer join(MinecraftServer server) {
        ServerPlayer player = new ServerPlayer(server, server.m_129880_(Level.f_46428_), 0, 64, 0);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(player);
        Minecraft.m_91087_().singleplayerServer = server;
        return player;
    }

    /**
     * This stub reads actions from standard input, whereas the game's Main.main parses launch
     * options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = load();
        ServerPlayer player = join(server);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shown = 0, shownClient = 0;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                act(server, player, client, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
            server.handlePackets();
            for (; shownClient < client.received.size(); shownClient++) System.out.println("  " + client.received.get(shownClient));
            for (; shown < player.received.size(); shown++) System.out.println("  " + player.received.get(shown));
        }
    }

    private static void act(MinecraftServer server, ServerPlayer player, LocalPlayer client, String line) {
        String[] words = line.split("\\s+");
        int times = words.length > 2 ? Integer.parseInt(words[2]) : 1;
        Item item = player.m_21205_().m_41720_();
        switch (words[0]) {
            case "key" -> {
                for (int i = 0; i < times; i++) {
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key(Integer.parseInt(words[1]), 1));
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key(Integer.parseInt(words[1]), 0));
                }
            }
            case "tick" -> {
                for (int i = 0, n = words.length > 1 ? Integer.parseInt(words[1]) : 1; i < n; i++) server.tick();
            }
            case "hold" -> {
                Item held = Registry.of(Registries.f_256913_).entries.get(new ResourceLocation(words[1]));
                if (held == null) {
                    System.out.println("Unknown item: " + words[1]);
                } else {
                    player.mainHand = new ItemStack(held);
                    client.mainHand = new ItemStack(held);
                }
            }
            case "use" -> {
                if (player.m_36335_().ticksLeft.containsKey(item)) System.out.println("On cooldown");
                else item.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
            }
            case "attack" -> player.m_9236_().entities.stream().filter(e -> e != player && e.m_6084_())
                    .min(Comparator.comparingDouble(e -> Math.hypot(Math.hypot(e.x - player.x, e.y - player.y), e.z - player.z)))
                    .ifPresentOrElse(target -> item.m_7579_(player.m_21205_(), target, player), () -> System.out.println("Nothing to hit"));
            case "spawn" -> new LivingEntity(player.m_9236_(), player.x + 2, player.y, player.z);
            case "tp" -> player.moveTo(player.m_9236_(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "die" -> player.m_6074_();
            case "tooltip" -> {
                List<Component> tooltip = new ArrayList<>();
                item.m_7373_(player.m_21205_(), player.m_9236_(), tooltip, null);
                tooltip.forEach(text -> System.out.println(text.getString()));
            }
            case "tab" -> Registry.of(Registries.f_279569_).entries.forEach((id, tab) -> System.out.println(id + ": "
                    + tab.title.getString() + ", icon " + id(tab.icon.get()) + ", items "
                    + tab.items().stream().map(i -> id(new ItemStack(i))).toList()));
            case "look" -> look(server, player);
            case "block" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                System.out.println(pos + ": " + player.m_9236_().m_8055_(pos));
                if (player.m_9236_().m_7702_(pos) instanceof SignBlockEntity sign) {
                    for (int i = 0; i < 4; i++) System.out.println("  | " + sign.m_277142_().m_276945_(i, false).getString());
                }
            }
            default -> {
                if (line.startsWith("/")) server.performCommand(new CommandSourceStack(player, player.permissionLevel), line);
                else System.out.println("Unknown action: " + line);
            }
        }
    }

    private static void look(MinecraftServer server, ServerPlayer player) {
        Level level = player.m_9236_();
        System.out.println("Player in " + level.m_46472_().location() + " at (" + player.x + ", " + player.y + ", " + player.z + ") " + player.m_20183_()
                + ", motion " + player.motion + ", alive " + player.m_6084_() + ", effects " + player.effects.values());
        System.out.println("Hands: " + id(player.m_21205_()) + ", " + id(player.m_21206_()) + "; cooldowns "
                + player.m_36335_().ticksLeft.entrySet().stream().map(e -> id(new ItemStack(e.getKey())) + " " + e.getValue()).toList());
        System.out.println("At feet " + level.m_8055_(player.m_20183_()) + ", under " + level.m_8055_(player.m_20183_().m_7495_()));
        for (LivingEntity entity : level.entities) {
            if (entity != player) System.out.println("Mob at (" + entity.x + ", " + entity.y + ", " + entity.z
                    + "), alive " + entity.m_6084_() + ", effects " + entity.effects.values());
        }
        System.out.println("Blocks: " + server.levels.values().stream()
                .map(l -> l.m_46472_().location() + " " + l.blocks.size()).collect(Collectors.joining(", ")));
    }

    private static String id(ItemStack stack) {
        return stack.m_41720_() == null ? "empty" : String.valueOf(Registry.of(Registries.f_256913_).getKey(stack.m_41720_()));
    }
}
