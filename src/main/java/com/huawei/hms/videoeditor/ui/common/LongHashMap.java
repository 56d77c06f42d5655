package com.huawei.hms.videoeditor.ui.common;

import java.util.Arrays;

/**
 * <p> Hash map with keys as primitive
 * <code>long</code> and values using {@link Object}s, so keys need not be
 * boxed into {@link Long} objects.
 * </p>
 * <p>Note that this implementation does not implement the collection APIs in
 * the Java standard library.
 * </p>
 */
public final class LongHashMap<T> {
    /**
     * Number of buckets. Must be positive, because every index is taken modulo it.
     */
    private int capacity;
    /**
     * Entry count above which the table doubles: capacity * 4 / 3, so 16 buckets grow on the 22nd
     * entry.
     */
    private int threshold;
    private Entry<T>[] buckets;
    private int size;

    /**
     * Map entry that handles chaining as primitive long key as well as value.
     */
    @SuppressWarnings("unchecked")
    static final class Entry<T> {
        final long key;
        T value;
        Entry<T> next;

        Entry(long key, T value, Entry<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    /**
     * Clears the contents of the map
     */
    public void clear() {
        // The bucket count is kept.
        size = 0;
        Arrays.fill(buckets, null);
    }

    public LongHashMap() {
        this(16);
    }

    /**
     * Returns the value for the given key,
     *
     * @param key the key
     * @return the value or null
     */
    public T get(long key) {
        Entry e;

        // Folds the high and low halves together and clears the sign bit, so the remainder is
        // never negative. For example, key (1L << 32) | 5 gives 4 % capacity.
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7fffffff) % capacity;
        for (e = buckets[index]; e != null; e = e.next) {
            if (e.key == key) {
                return (T) e.value;
            }
        }
        return null;
    }

    /**
     * Associates a value with a given key. Returns the old value or null.
     *
     * @param key   the key
     * @param value the value
     * @return the old value, if any
     */
    public T put(long key, T value) {
        Entry e;
        // Same index formula as get and remove; all three must stay identical.
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7fffffff) % capacity;
        for (e = buckets[index]; e != null; e = e.next) {
            if (e.key == key) {
                Object old = e.value;
                e.value = value;
                return (T) old;
            }
        }
        Entry entry = buckets[index];
        // New keys go to the head of the chain.
        buckets[index] = new Entry(key, value, entry);
        size++;
        if (size > threshold) {
            rehash(this.capacity * 2);
        }

        return null;
    }

    /**
     * Removes the given key, if present, and returns the old value, if any.
     *
     * @param key the key to remove
     * @return the old value, if any
     */
    public T remove(long key) {
        int index = (((int) key ^ (int) (key >>> 32)) & 0x7fffffff) % capacity;
        Entry<T> entry = buckets[index];
        Entry<T> prev = null;
        while (entry != null) {
            Entry<T> next = entry.next;
            if (entry.key == key) {
                if (prev == null) {
                    buckets[index] = next;
                } else {
                    prev.next = next;
                }
                // Removal never shrinks the table.
                size--;
                return entry.value;
            }
            prev = entry;
            entry = next;
        }

        return null;
    }

    /**
     * Ensure to map is sized sufficiently to map the given count of elements
     * without growing the underlying table.
     *
     * @param count the count of elements to hold without growing the table
     */
    public void ensureCapacity(int count) {
        // Gives about 5/3 buckets per entry. For example, 30 entries give 50 buckets and a
        // threshold of 66.
        rehash(count * 5 / 3);
    }

    /**
     * Moves all entries into a new table of the given capacity.
     *
     * @param targetCapacity the new number of buckets
     */
    public void rehash(int targetCapacity) {
        Entry<T>[] newBuckets = new Entry[targetCapacity];
        int count = buckets.length;
        for (int i = 0; i < count; i++) {
            Entry<T> e;
            Entry<T> tmp;
            for (e = buckets[i]; e != null; e = tmp) {
                long key = e.key;
                // The XOR operands are swapped compared with get, but the result is the same, so
                // keys land in the bucket get searches.
                int index = (((int) (key >>> 32) ^ (int) key) & 0x7fffffff) % targetCapacity;
                tmp = e.next;
                e.next = newBuckets[index];
                newBuckets[index] = e;
            }
        }
        this.buckets = newBuckets;
        this.capacity = targetCapacity;
        this.threshold = targetCapacity * 4 / 3;
    }

    /**
     * Constructs a new empty map with the given size.
     */
    public LongHashMap(int capacity) {
        this.capacity = capacity;
        this.threshold = capacity * 4 / 3;
        buckets = new Entry[capacity];
    }
}
