/*
 * Gson adapter for Integer. deserialize forwards to fromJson, which maps an empty string or the
 * text "null" to 0 and otherwise calls getAsInt. serialize casts to Integer and wraps the value in
 * a JsonPrimitive. Example: "" gives 0, "7" gives 7, and "x" fails with JsonSyntaxException.
 */
package app.json.adapter;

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
 * 功能描述：Json转Integer空处理
 */
public class IntegerTypeAdapter implements JsonDeserializer, JsonSerializer {
    public JsonElement toJson(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    public Integer fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // An element with no string form throws here. That exception is swallowed so that
            // getAsInt below makes the final decision.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            // Only a NumberFormatException is wrapped as JsonSyntaxException; anything else passes
            // through unchanged.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfT, JsonSerializationContext context) {
        // The cast throws ClassCastException if this adapter is registered for a non-Integer type.
        return toJson((Integer) src, typeOfT, context);
    }
}
