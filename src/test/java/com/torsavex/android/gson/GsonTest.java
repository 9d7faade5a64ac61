/*
 * Tests two Gson helpers. GsonCopy's copy of an Item must hold an equal but separate tags list.
 * GenericDefensiveAdapter must read either a single JSON object or an array of objects into a List
 * of Item, and must reject a bare string.
 */
package com.torsavex.android.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonTest {

    static class Item {
        String name;
        List<String> tags = new ArrayList<>();
    }

    @Test
    public void copyIsDeep() {
        final Item orig = new Item();
        orig.name = "a";
        orig.tags.add("t");
        final Item copy = new GsonCopy().of(orig, Item.class);
        // A different list object with the same contents means the nested list was copied, not
        // shared.
        assertNotSame(orig.tags, copy.tags);
        assertEquals("a", copy.name);
        assertEquals(orig.tags, copy.tags);
    }

    @Test
    public void adapterReadsObjectOrArrayIntoListAndRejectsOthers() {
        final GenericDefensiveAdapter<Item> adapter = new GenericDefensiveAdapter<>(Item.class);
        final Type type = adapter.getListTypeForObject();
        final Gson gson = new GsonBuilder().registerTypeAdapter(type, adapter).create();
        // A lone object comes back wrapped as a one-element list, while the array on the next line
        // keeps both elements in order.
        final List<Item> one = gson.fromJson("{\"name\":\"a\"}", type);
        final List<Item> two = gson.fromJson("[{\"name\":\"a\"},{\"name\":\"b\"}]", type);
        assertEquals("a", one.get(0).name);
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(two.get(0).name, two.get(1).name));
        // A JSON string is neither an object nor an array, so parsing is expected to fail.
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"a\"", type));
        // the type is the concrete list type, so the adapter also reads a List<Item> field or token
        final List<Item> listed = gson.fromJson("{\"name\":\"c\"}", new TypeToken<List<Item>>() { }.getType());
        assertEquals("c", listed.get(0).name);
    }
}
