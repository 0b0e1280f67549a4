package adjust;

/**
 * Tells whether a value is text (or absent).
 */
public interface AdjustListener {
    Boolean isStringOrNull(Object obj);
}
