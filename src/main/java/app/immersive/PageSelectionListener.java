package app.immersive;

/**
 * Receives a dismiss signal and the index of each selected page.
 */
public interface PageSelectionListener {
    void onDismiss();

    void onPageSelected(int position);
}
