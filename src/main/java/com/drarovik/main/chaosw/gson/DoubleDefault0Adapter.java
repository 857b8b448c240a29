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
 * Lets Gson read doubles that arrive as JSON strings as well as numbers.
 */
public class DoubleDefault0Adapter implements JsonDeserializer<Double>, JsonSerializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {
        try {
            // Empty text or the literal "null" gives 0.0; other text is parsed as a double.
            return !json.getAsString().equals("") && !json.getAsString().equals("null") ? Double.valueOf(json.getAsString()) : 0.0;
        } catch (Exception e) {
            try {
                return json.getAsDouble();
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException(e2);
            }
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
