package listener;

/** Told when an item is clicked (MultiTouchLayout: a double tap). */
public interface ItemClickListener {
    void onItemClick();
}
