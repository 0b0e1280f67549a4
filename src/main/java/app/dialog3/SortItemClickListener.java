package app.dialog3;

/**
 * Listener SortDialog2 is given for its sort choices; the folder screen's callback implements it and
 * the dialog calls it back after each choice is stored.
 */
public interface SortItemClickListener {
}
