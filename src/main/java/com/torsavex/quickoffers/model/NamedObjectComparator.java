/*
 * Orders named objects by the natural ordering of their names; a null object or left-hand name
 * throws.
 */
package com.torsavex.quickoffers.model;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class NamedObjectComparator implements Comparator<NamedObject> {
    @Override
    public int compare(final NamedObject lhs, final NamedObject rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }
}
