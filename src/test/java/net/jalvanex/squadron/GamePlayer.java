package net.jalvanex.squadron;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the stand-in game as its user does: starts it in a game folder, types lines and reads what it printed.
 */
final class GamePlayer {
    private final Process process;
    private final Writer in;
    private final BufferedReader out;
    private final List<String> printed = new ArrayList<>();

    private GamePlayer(Path folder) throws IOException {
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.launch.Launcher")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    static GamePlayer start(Path folder) throws IOException {
        return new GamePlayer(folder);
    }

    /** Starts the game in the folder, types the lines, then stop, and returns all it printed. */
    static List<String> play(Path folder, String... lines) throws IOException, InterruptedException {
        return start(folder).type(lines).stop();
    }

    GamePlayer type(String... lines) throws IOException {
        in.write(String.join("\n", lines) + "\n");
        in.flush();
        return this;
    }

    /** Reads what the game prints until it prints this line. */
    void awaitLine(String line) throws IOException {
        for (String read; (read = out.readLine()) != null; ) {
            printed.add(read);
            if (read.equals(line)) return;
        }
        fail("Never printed: " + line + "\nPrinted:\n" + String.join("\n", printed));
    }

    List<String> stop() throws IOException, InterruptedException {
        type("stop");
        in.close();
        out.lines().forEach(printed::add);
        process.waitFor();
        return printed;
    }

    /** Each expected line was printed, in this order, other lines between them allowed. */
    static void assertPrinted(List<String> out, String... expected) {
        int at = 0;
        for (String line : expected) {
            int found = out.subList(at, out.size()).indexOf(line);
            if (found < 0) fail("Missing, in this order: " + line + "\nPrinted:\n" + String.join("\n", out));
            at += found + 1;
        }
    }

    static void assertNotPrinted(List<String> out, String line) {
        if (out.contains(line)) fail("Printed: " + line + "\nPrinted:\n" + String.join("\n", out));
    }
}
