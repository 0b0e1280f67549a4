package holder;

/**
 * A box around one value that callers read, change in place and put back.
 */
public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
