/*
 * A HashMap from key to occurrence count: add puts a new key at the given increase or adds the
 * increase to its stored count, getCount gives zero for keys never added, and iterator walks the
 * distinct keys.
 */
package com.gartador.core.utils;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 用于存储（具有重复值）包的HashBag。
 * 它可以存储所有的重复项。
 * <pre>
 * 例如：[xyz,xyz,abc,lmn,xyz]
 * 这里xyz存在三次，它将以此格式存储。
 * [xyz = 3,abc = 1,lmn = 1]
 * </pre>
 */
public class HashBag<K> extends HashMap<K, Integer> {
    public void add(K key) {
        add(key, 1);
    }

    public void add(K key, int increase) {
        if (get(key) == null) {
            put(key, increase);
        } else {
            put(key, get(key) + increase);
        }
    }

    public int getCount(K key) {
        // An absent key yields 0 instead of null, so callers can unbox the result without a check.
        if (get(key) == null) {
            return 0;
        } else {
            return get(key);
        }
    }

    public Iterator<K> iterator() {
        return this.keySet().iterator();
    }
}
