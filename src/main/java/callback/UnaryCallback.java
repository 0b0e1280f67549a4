package callback;

/** A callback that takes one value and may hand one back (null when it has none). */
public interface UnaryCallback {
    Object invoke(Object value);
}
