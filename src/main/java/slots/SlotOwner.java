package slots;

/** Whatever holds the slots of a slot table. */
public interface SlotOwner {
}
