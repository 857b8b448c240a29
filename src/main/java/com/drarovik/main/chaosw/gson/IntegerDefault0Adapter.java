/*
 * Gson adapter that reads integer fields leniently and writes them back as plain JSON numbers.
 */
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

public class IntegerDefault0Adapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        try {
            // Empty text and the word null become 0; other text is parsed as a double and
            // truncated, so "12.7" gives 12 and "-3.9" gives -3.
            return !json.getAsString().equals("") && !json.getAsString().equals("null") ? Double.valueOf(json.getAsString()).intValue() : 0;
        } catch (Exception e) {
            // If parsing fails, as for "abc", getAsInt is tried, and its NumberFormatException is
            // rethrown as JsonSyntaxException.
            try {
                return json.getAsInt();
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException(e2);
            }
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
