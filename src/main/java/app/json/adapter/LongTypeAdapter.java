/*
 * Gson adapter for Long that reads blank values as zero: an empty string or the text "null"
 * becomes 0L, and anything else is parsed as a long.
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
 * 功能描述：Json转Long空处理
 */
public class LongTypeAdapter implements JsonDeserializer, JsonSerializer {
    public JsonElement toJson(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    /**
     * An exception from getAsString, as for a JSON object, is ignored so the element still reaches
     * getAsLong. A string such as "abc" then fails with NumberFormatException and is rethrown as
     * JsonSyntaxException.
     */
    public Long fromJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return 0L;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return fromJson(json, typeOfT, context);
    }

    /**
     * Casts to Long, so any other value type fails with ClassCastException.
     */
    @Override
    public JsonElement serialize(Object src, Type typeOfT, JsonSerializationContext context) {
        return toJson((Long) src, typeOfT, context);
    }
}
