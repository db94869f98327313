package app.data;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import java.util.Map;

/**
 * Reads one saved search entry (the JSON text SearchViewModel.saveHistory writes to KEY_19) back
 * into a map with keys a to h. Duration (d) and view count (e) come back as Integer.
 */
public final class RemoteSource {

    private static final RemoteSource INSTANCE = new RemoteSource();

    public static RemoteSource get() {
        return INSTANCE;
    }

    public Map<String, Object> load(String json) throws JsonParserException {
        JsonObject entry = JsonParser.object().from(json);
        entry.put("d", entry.getInt("d"));
        entry.put("e", entry.getInt("e"));
        return entry;
    }
}
