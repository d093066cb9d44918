package com.garralin.core.util;

import java.util.Collection;

/**
 * 集合判空工具。
 */
public class CollectionUtil {

    /**
     * null 或没有元素时返回 true。
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 非 null 且至少有一个元素时返回 true。
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
