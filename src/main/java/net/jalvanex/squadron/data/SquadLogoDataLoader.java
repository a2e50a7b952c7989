/*
 * Rebuilds the shared logo preset map in SquadCommand on each data reload. It empties the map,
 * fills it from an optional local JSON file, then adds entries from the "squadron_logos" data
 * files. Every value is stored as "char|font", and every key is lowercased first.
 */
package net.jalvanex.squadron.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.jalvanex.squadron.commands.SquadCommand;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;

public class SquadLogoDataLoader extends class_4309 {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public SquadLogoDataLoader() {
        // The Gson instance and the directory name "squadron_logos" go to the superclass
        // constructor; the parsed files reach this class as the map in method_18788.
        super(GSON, "squadron_logos");
    }

    protected void apply(Map<class_2960, JsonElement> object, class_3300 resourceManager, class_3695 profiler) {
        // Clearing first drops presets removed since the last reload. The config file is read
        // before the data files, so a data entry with the same lowercased key overwrites a config
        // entry.
        SquadCommand.LOGO_PRESETS.clear();

        loadLocalConfigFolderPresets();

        for (Map.Entry<class_2960, JsonElement> entry : object.entrySet()) {
            try {
                if (entry.getValue().isJsonObject()) {
                    JsonObject jsonObject = entry.getValue().getAsJsonObject();

                    for (Map.Entry<String, JsonElement> elementEntry : jsonObject.entrySet()) {
                        String presetId = elementEntry.getKey().toLowerCase();

                        if (elementEntry.getValue().isJsonObject()) {
                            JsonObject logoData = elementEntry.getValue().getAsJsonObject();

                            // A missing "char" makes get return null and throws, which skips the
                            // rest of that file while presets already put from it stay. For
                            // example {"alpha": {"char": "A", "font": "ns:icons"}} stores "alpha"
                            // → "A|ns:icons".
                            String iconChar = logoData.get("char").getAsString();
                            String fontLocation = logoData.has("font")
                                    ? logoData.get("font").getAsString()
                                    : "minecraft:default";

                            SquadCommand.LOGO_PRESETS.put(presetId, iconChar + "|" + fontLocation);
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("[Squadron] Failed to parse data asset pack logo entry from: " + entry.getKey());
            }
        }
    }

    private void loadLocalConfigFolderPresets() {
        // The relative path is resolved against the process working directory; a missing file adds
        // nothing.
        File configFile = new File("config/squadron-logos.json");
        if (!configFile.exists()) return;

        try (Reader reader = new InputStreamReader(new FileInputStream(configFile), StandardCharsets.UTF_8)) {
            JsonObject loaded = GSON.fromJson(reader, JsonObject.class);
            if (loaded != null) {
                for (Map.Entry<String, JsonElement> entry : loaded.entrySet()) {
                    // Only primitive values count here: {"Beta": "B"} stores "beta" →
                    // "B|minecraft:default", while objects and arrays are skipped.
                    if (entry.getValue().isJsonPrimitive()) {
                        SquadCommand.LOGO_PRESETS.put(entry.getKey().toLowerCase(), entry.getValue().getAsString() + "|minecraft:default");
                    }
                }
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[Squadron] Failed to read logo presets from " + configFile + ": " + e.getMessage());
        }
    }

    @Override
    protected void method_18788(Map<class_2960, JsonElement> object, class_3300 resourceManager, class_3695 profiler) {
        apply(object, resourceManager, profiler);
    }
}
