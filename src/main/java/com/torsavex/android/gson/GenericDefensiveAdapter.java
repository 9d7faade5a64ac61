/*
 * Gson deserializer for list-typed values that accepts either a JSON array or a single object or
 * primitive and returns a list in each case. Every element is deserialized as classType through
 * the calling context. getListTypeForObject gives the List of T type under which the adapter is
 * registered.
 */
package com.torsavex.android.gson;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json adapter to be used when augmenting the parser to deal with receiving a single wrapped object, or an array of objects.
 */
public class GenericDefensiveAdapter<T> implements JsonDeserializer<List<T>> {

    private final Class<T> classType;

    public GenericDefensiveAdapter(final Class<T> classType) {
        this.classType = classType;
    }

    public Type getListTypeForObject() {
        // For classType String this builds the type List<String>.
        return TypeToken.getParameterized(List.class, classType).getType();
    }

    @Override
    public List<T> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        final List<T> returnList = new ArrayList<T>();
        if (json instanceof JsonArray) {
            for (final JsonElement object : json.getAsJsonArray()) {
                // Array elements keep their order in the returned list.
                returnList.add(context.deserialize(object, classType));
            }
        } else if (json instanceof JsonObject) {
            // A lone object becomes a one-element list instead of failing as a non-array.
            returnList.add(context.deserialize(json, classType));
        } else if (json instanceof JsonPrimitive) {
            returnList.add(context.deserialize(json, classType));
        } else {
            // Any element that is none of array, object or primitive ends the parse with an
            // exception.
            throw new JsonParseException("Unexpected JSON type: " + json.getClass());
        }
        return returnList;
    }
}
