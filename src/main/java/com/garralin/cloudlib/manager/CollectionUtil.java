/*
 * Returns true only for a non-null collection that holds at least one element.
 */
package com.garralin.cloudlib.manager;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
