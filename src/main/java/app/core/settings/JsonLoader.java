package app.core.settings;

import java.util.List;

/**
 * The option lists of the forms, read from JSON array assets (e.g. forms/civility_type_fr.json).
 */
public final class JsonLoader {

    private JsonLoader() {
    }

    /** A modifiable list, empty when the asset cannot be read. */
    public static <T> List<T> loadList(Class<T> type, String assetPath) {
        return JsonAssetReader.readList(type, assetPath);
    }
}
