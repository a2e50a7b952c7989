package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's JsonDataLoader (class_4309): on reload, reads data/namespace/dataType/**.json of every
 * resource folder, later folders replacing earlier ones, and hands them to method_18788 keyed namespace:path
 * (without .json). A file that is not JSON is reported and skipped.
 */
public abstract class class_4309 implements class_3302 {
    private final Gson gson;
    private final String dataType;

    public class_4309(Gson gson, String dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    protected abstract void method_18788(Map<class_2960, JsonElement> prepared, class_3300 manager, class_3695 profiler);

    @Override
    public void reload(class_3300 resources, class_3695 profiler) throws IOException {
        Map<class_2960, JsonElement> prepared = new HashMap<>();
        for (Path root : resources.roots()) {
            if (!Files.isDirectory(root.resolve("data"))) continue;
            try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(root.resolve("data"))) {
                for (Path namespace : namespaces) {
                    Path dir = namespace.resolve(dataType);
                    if (!Files.isDirectory(dir)) continue;
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(dir)) {
                        files = walk.filter(file -> file.toString().endsWith(".json")).sorted().collect(Collectors.toList());
                    }
                    for (Path file : files) {
                        String path = dir.relativize(file).toString().replace('\\', '/');
                        class_2960 id = new class_2960(namespace.getFileName().toString(), path.substring(0, path.length() - 5));
                        try (Reader reader = Files.newBufferedReader(file)) {
                            prepared.put(id, gson.fromJson(reader, JsonElement.class));
                        } catch (JsonParseException e) {
                            System.err.println("Couldn't parse data file " + id + " from " + file + ": " + e.getMessage());
                        }
                    }
                }
            }
        }
        method_18788(prepared, resources, profiler);
    }
}
