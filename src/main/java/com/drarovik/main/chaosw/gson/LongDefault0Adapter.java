package com.drarovik.main.chaosw.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Lets Gson read longs that arrive as JSON strings as well as numbers.
 */
public class LongDefault0Adapter implements JsonDeserializer<Long>, JsonSerializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
        try {
            // Empty text or the literal "null" gives 0. Whole numbers are parsed as longs, so big
            // ids keep every digit; other text is parsed as a double and truncated ("3.9" gives 3).
            String value = json.getAsString();
            if (value.equals("") || value.equals("null")) {
                return 0L;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException notWhole) {
                return Double.valueOf(value).longValue();
            }
        } catch (Exception e) {
            try {
                return json.getAsLong();
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException(e2);
            }
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
