package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's PersistentStateManager (class_26): creates or loads each named state once, and writes
 * the changed ones to dir/name.dat (the NBT serialised with Java serialisation, not Minecraft's format).
 */
public class class_26 {
    private final Path dir;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> load, Supplier<T> create, String name) {
        T state = (T) states.get(name);
        if (state == null) {
            Path file = dir.resolve(name + ".dat");
            if (Files.exists(file)) {
                try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                    state = load.apply(((class_2487) in.readObject()).method_10562("data"));
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Could not load " + file, e);
                }
            } else {
                state = create.get();
            }
            states.put(name, state);
        }
        return state;
    }

    /** Stand-in only: writes every state changed since its last save, as the game does when it stops. */
    public void save() throws IOException {
        Files.createDirectories(dir);
        for (Map.Entry<String, class_18> entry : states.entrySet()) {
            if (entry.getValue().dirty) {
                class_2487 root = new class_2487();
                root.method_10566("data", entry.getValue().method_75(new class_2487()));
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(dir.resolve(entry.getKey() + ".dat")))) {
                    out.writeObject(root);
                }
                entry.getValue().dirty = false;
            }
        }
    }
}
