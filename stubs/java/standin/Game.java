package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.registry.ReloadListenerRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft itself, a client with its own server: runs the mod's entrypoints, starts the server
 * (command registration, data packs of world/datapacks) and plays the commands typed on standard input, one a
 * line, until stop or the end of input (see the README).
 */
public final class Game {
    private final MinecraftServer server = new MinecraftServer(Path.of("world"));
    private final class_3218 overworld = server.method_30002();
    private final class_310 client = class_310.method_1551();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Set<String> operators = new HashSet<>();
    /** The name of this client's player: the first to join. */
    private String clientPlayer;

    public static void run(List<String> main, List<String> client) throws Exception {
        for (String name : main) {
            ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : client) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        Game game = new Game();
        for (CommandRegistrationEvent listener : CommandRegistrationEvent.EVENT.listeners()) {
            listener.register(game.dispatcher, null, null);
        }
        game.reload();
        game.play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Runs the server's reload listeners over the mod's own resources, then each folder of world/datapacks. */
    private void reload() throws Exception {
        List<Path> roots = new ArrayList<>();
        roots.add(Path.of(Game.class.getResource("/fabric.mod.json").toURI()).getParent());
        Path packs = Path.of("world", "datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> list = Files.list(packs)) {
                list.filter(Files::isDirectory).sorted().forEach(roots::add);
            }
        }
        for (class_3302 listener : ReloadListenerRegistry.listeners(class_3264.field_14190)) {
            listener.reload(new class_3300(roots), new class_3695() { });
        }
    }

    private void play(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!playLine(line.strip())) return;
            } catch (RuntimeException e) {
                System.out.println("Could not play '" + line + "': " + e);
            }
        }
        stop();
    }

    /** Plays one typed line; false once the game has stopped. */
    private boolean playLine(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1].strip() : "";
        switch (words[0]) {
            case "" -> { }
            case "stop" -> {
                stop();
                return false;
            }
            case "join" -> join(arg);
            case "quit" -> quit(arg);
            case "op" -> {
                operators.add(arg);
                System.out.println("Made " + arg + " a server operator");
            }
            case "suggest" -> {
                String[] typed = arg.split(" ", 2);
                class_3222 player = online(typed[0]);
                if (player != null) {
                    System.out.println("suggestions: " + String.join(", ",
                            dispatcher.getCompletionSuggestions(typed[1].substring(1), source(player))));
                }
            }
            case "attack" -> attack(arg.split(" "));
            case "tick" -> tick(Integer.parseInt(arg));
            case "wait" -> Thread.sleep((long) (Double.parseDouble(arg) * 1000));
            case "reload" -> reload();
            case "tablist" -> tablist();
            case "nametags" -> nametags();
            default -> {
                if (words[0].startsWith("/")) {
                    command(null, line.substring(1));
                } else if (arg.startsWith("/")) {
                    class_3222 player = online(words[0]);
                    if (player != null) command(player, arg.substring(1));
                } else {
                    System.out.println("Unknown input: " + line);
                }
            }
        }
        return true;
    }

    private class_3222 online(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) System.out.println(name + " is not online");
        return player;
    }

    private class_2168 source(class_3222 player) {
        return new class_2168(server, player, player == null || operators.contains(player.method_5820()) ? 4 : 0);
    }

    private void command(class_3222 player, String command) {
        class_2168 source = source(player);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
    }

    /** A player connects: the client sees its entry and entity (all of them, when it is the client's own player). */
    private void join(String name) {
        if (clientPlayer == null) clientPlayer = name;
        class_3222 player = new class_3222(server, name, name.equals(clientPlayer));
        List<class_3222> players = server.method_3760().method_14571();
        players.add(player);
        if (player.local) {
            client.field_1687 = new class_638();
            client.networkHandler = new class_634();
            players.forEach(this::showOnClient);
        } else if (client.field_1687 != null) {
            showOnClient(player);
        }
        System.out.println(name + " joined the game");
        for (PlayerEvent.PlayerJoin listener : PlayerEvent.PLAYER_JOIN.listeners()) listener.join(player);
    }

    private void showOnClient(class_3222 player) {
        client.method_1562().entries.put(player.method_5667(), new class_640(new GameProfile(player.method_5667(), player.method_5820())));
        client.field_1687.players.add(new class_1657(player.method_5667(), player.method_5820()));
    }

    private void quit(String name) {
        class_3222 player = online(name);
        if (player == null) return;
        server.method_3760().method_14571().remove(player);
        if (player.local) {
            client.field_1687 = null;
            client.networkHandler = null;
        } else if (client.field_1687 != null) {
            client.method_1562().entries.remove(player.method_5667());
            client.field_1687.players.removeIf(entity -> entity.method_5667().equals(player.method_5667()));
        }
        System.out.println(name + " left the game");
    }

    private void attack(String[] names) {
        class_3222 attacker = online(names[0]);
        class_3222 target = online(names[1]);
        if (attacker == null || target == null) return;
        boolean cancelled = false;
        for (PlayerEvent.AttackEntity listener : PlayerEvent.ATTACK_ENTITY.listeners()) {
            EventResult result = listener.attack(attacker, attacker.method_51469(), target, null, null);
            if (result.interruptsFurtherEvaluation()) {
                cancelled = result.isFalse();
                break;
            }
        }
        System.out.println(names[0] + " hits " + names[1] + ": " + (cancelled ? "cancelled" : "lands"));
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            overworld.time++;
            for (TickEvent.ServerLevelTick listener : TickEvent.SERVER_LEVEL_POST.listeners()) listener.tick(overworld);
        }
    }

    private void tablist() {
        if (client.method_1562() == null) return;
        for (class_640 entry : client.method_1562().entries.values()) {
            class_2561 name = entry.method_2971();
            System.out.println("tab: " + (name != null ? name.toStyledString() : entry.method_2966().getName()));
        }
    }

    private void nametags() {
        if (client.field_1687 == null) return;
        class_897<class_1297> renderer = new class_897<>();
        for (class_1657 player : client.field_1687.players) {
            if (renderer.method_3921(player)) renderer.method_3926(player, class_2561.method_43470(player.method_5820()));
        }
    }

    private void stop() throws IOException {
        overworld.method_17983().save();
        System.out.println("Stopping the server");
    }
}
