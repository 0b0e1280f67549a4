/*
 * Receives arrow and start clicks on an item, given its position.
 */
package panel.listener;

public interface ItemClickListener {
    void onArrowClick(int position);

    void onStartClick(int position);
}
