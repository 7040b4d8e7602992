/*
 * Gson adapter for String that maps an empty value or the text "null" to an empty string and
 * returns any other value's string form unchanged.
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
 * 功能描述：Json转String空处理
 */
public class StringTypeAdapter implements JsonDeserializer, JsonSerializer {
    public JsonElement toJson(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    /**
     * An exception from getAsString, such as for a JSON object, is ignored in the first check. The
     * same call is repeated below, so that exception still reaches the caller.
     */
    public String fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json.getAsString().equals("") || json.getAsString() == null || json.getAsString().equals("null")) {
                return "";
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfT, JsonSerializationContext context) {
        // Casts to String, so only String values serialize.
        return toJson((String) src, typeOfT, context);
    }
}
