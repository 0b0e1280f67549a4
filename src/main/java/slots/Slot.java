package slots;

/** One slot of a slot table: the table it belongs to and its index there. */
public class Slot {
    public final Object table;
    public final int index;

    public Slot(Object table, int index) {
        this.table = table;
        this.index = index;
    }
}
