// Backend stand-in: JSON reading and writing for the stand-in server (Gson, numbers as long or double).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    static Map<String, Object> parseObject(String text) {
        if (text == null || text.isBlank()) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> map = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }

    static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    static String write(Object value) {
        return GSON.toJson(value);
    }
}
