package com.torsavex.android.gson;

import com.google.a.c.a_2;
import com.google.a.g;
import com.google.a.h;
import com.google.a.i;
import com.google.a.j;
import com.google.a.m;
import com.google.a.n;
import com.google.a.o;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json adapter to be used when augmenting the parser to deal with receiving a single wrapped object, or an array of objects.
 */
public class GenericDefensiveAdapter<T> implements i<List<T>> {

    private final Class<T> classType;

    public GenericDefensiveAdapter(final Class<T> classType) {
        this.classType = classType;
    }

    public Type getListTypeForObject() {
        return new a_2<List<T>>() {
        }.getType();
    }

    @Override
    public List<T> deserialize(final j json, final Type typeOfT, final h context) {
        final List<T> returnList = new ArrayList<T>();
        if (json instanceof g) {
            for (final j object : json.g()) {
                returnList.add((T) context.a(object, classType));
            }
        } else if (json instanceof m) {
            returnList.add((T) context.a(json, classType));
        } else if (json instanceof o) {
            returnList.add((T) context.a(json, classType));
        } else {
            throw new n("Unexpected JSON type: " + json.getClass());
        }
        return returnList;
    }
}
