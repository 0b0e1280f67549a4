package app.common.util.card.data.type

object CardTypeHelper {
    /**
     * array[0] holds the used length, header included. Returns an array with room for count more
     * ints and array[0] raised by count: the same array while it has room, else a copy twice as
     * long (or just long enough).
     */
    @JvmStatic
    fun grow(count: Int, array: IntArray): IntArray {
        val used = array[0]
        val result = if (used + count > array.size) {
            array.copyOf(maxOf(array.size * 2, used + count))
        } else {
            array
        }
        result[0] = used + count
        return result
    }
}
