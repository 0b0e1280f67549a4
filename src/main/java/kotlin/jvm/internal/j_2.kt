/*
 * Copies what a collection's iterator yields into an array, allowing size() to disagree with the
 * elements actually returned. Method a fills a new Object array and returns the shared empty array
 * for empty input. Method b fills the caller's array when it is large enough, and otherwise a new
 * array of the same component type. Both grow the array by about half when more elements arrive
 * than size() promised, and trim it when fewer arrive.
 */
package kotlin.jvm.internal

import java.util.Arrays

public object j_2 {
    @JvmField
    public val a: Array<Any?> = arrayOfNulls<Any>(0);

    @JvmStatic
    public fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size;
        if (size == 0) {
            return this.a;
        } else {
            val itr = collection.iterator();
            // size() and the iterator can disagree, so an iterator with no elements also counts as
            // empty.
            if (!itr.hasNext()) {
                return this.a;
            } else {
                var result = arrayOfNulls<Any>(size);
                var i = 0;
                while (true) {
                    val index = i;
                    i++;
                    result[index] = itr.next();
                    // At capacity, the array grows only if the iterator still has elements;
                    // otherwise it is returned without copying.
                    if (i >= result.size) {
                        if (!itr.hasNext()) {
                            return result;
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newCapacity = i * 3 + 1 ushr 1;
                        // This is parsed as (i * 3 + 1) ushr 1, so 10 slots grow to 15.
                        // newCapacity drops to i or below only when i * 3 + 1 wraps; for example,
                        // i = 1,500,000,000 yields 102,516,352. Then the capacity jumps to
                        // 2147483645, or OutOfMemoryError is thrown if i already reached it.
                        if (newCapacity <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError();
                            }
                            newCapacity = 2147483645;
                        }
                        result = Arrays.copyOf(result, newCapacity);
                    } else if (!itr.hasNext()) {
                        // Fewer elements arrived than size() promised, so the array is trimmed to
                        // the i filled slots.
                        return Arrays.copyOf(result, i);
                    }
                }
            }
        }
    }

    @JvmStatic
    public fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size;
        if (size == 0) {
            // For empty input, b writes null into slot 0 of the caller's array, if it has one, and
            // returns that same array.
            if (0 < array.size) {
                array[0] = null;
            }
            return array;
        } else {
            val itr = collection.iterator();
            if (!itr.hasNext()) {
                if (0 < array.size) {
                    array[0] = null;
                }
                return array;
            } else {
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (size <= array.size) array else (java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size) as Array<Any?>);
                var i = 0;
                while (true) {
                    val index = i;
                    i++;
                    result[index] = itr.next();
                    if (i >= result.size) {
                        if (!itr.hasNext()) {
                            return result
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newCapacity = i * 3 + 1 ushr 1;
                        if (newCapacity <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError();
                            }
                            newCapacity = 2147483645;
                        }
                        result = Arrays.copyOf(result, newCapacity);
                    } else if (!itr.hasNext()) {
                        // A grown or new array is trimmed to i. The caller's own array is returned
                        // untrimmed, with null written just after the last element; for example,
                        // length 5 with 2 elements sets slot 2.
                        if (result !== array) {
                            return Arrays.copyOf(result, i);
                        }
                        array[i] = null;
                        return array;
                    }
                }
            }
        }
    }

}
