package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed data: one JSON object whose top-level keys are the areas ("remote_configuration",
 * "marketing_info", "app_configuration", ...). Each area takes its own section and keeps it as
 * its live state, so tests may read and change it through the area.
 */
public final class Seed {
    /** System property naming the seed file; else stubs/server/seed.json, else "seed.json" on the class path. */
    public static final String SEED_PROPERTY = "stubserver.seed";
    public static final String DEFAULT_FILE = "stubs/server/seed.json";

    private final Map<String, Object> root;

    public Seed(Map<String, Object> root) {
        this.root = root;
    }

    public static Seed load() {
        String named = System.getProperty(SEED_PROPERTY);
        if (named != null && !named.isEmpty()) {
            return load(Paths.get(named));
        }
        Path file = Paths.get(DEFAULT_FILE);
        if (Files.isRegularFile(file)) {
            return load(file);
        }
        try (InputStream in = Seed.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("No seed data: set -D" + SEED_PROPERTY
                        + "=<file>, or run from the project folder (" + DEFAULT_FILE + ")");
            }
            return new Seed(Json.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed.json from the class path", e);
        }
    }

    public static Seed load(Path file) {
        try {
            return new Seed(Json.parseObject(Files.readString(file, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed data " + file, e);
        }
    }

    /** The section of an area as a live map (empty and added when the seed has none). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> section(String name) {
        Object value = root.get(name);
        if (!(value instanceof Map)) {
            value = new LinkedHashMap<String, Object>();
            root.put(name, value);
        }
        return (Map<String, Object>) value;
    }

    /** The section of an area that is a list (empty and added when the seed has none). */
    @SuppressWarnings("unchecked")
    public synchronized List<Object> list(String name) {
        Object value = root.get(name);
        if (!(value instanceof List)) {
            value = new java.util.ArrayList<Object>();
            root.put(name, value);
        }
        return (List<Object>) value;
    }
}
