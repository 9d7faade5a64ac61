/*
 * Makes deep copies by writing a value to JSON and reading it back as the given class, singly or
 * for each element of a list. Only what Gson serializes survives, so transient fields are not
 * carried over. The overloads without a Gson argument build a new default Gson on each call.
 */
package com.torsavex.android.gson;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to copy an object by serializing it to JSON and back.
 */
public class GsonCopy {

    public <T> T of(final Gson gson, final T orig, final Class<T> type) {
        return gson.fromJson(gson.toJson(orig), type);
    }

    public <T> T of(final T orig, final Class<T> type) {
        // A default Gson has no custom adapters, so types needing one should use the overload that
        // takes a Gson.
        return of(new Gson(), orig, type);
    }

    public <T> List<T> of(final Gson gson, final List<T> origs, final Class<T> type) {
        // The copies are placed in a new list in the same order as the input.
        List<T> returnList = new ArrayList<T>();
        for (final T orig : origs) {
            returnList.add(of(gson, orig, type));
        }
        return returnList;
    }

    public <T> List<T> of(final List<T> origs, final Class<T> type) {
        return of(new Gson(), origs, type);
    }
}
