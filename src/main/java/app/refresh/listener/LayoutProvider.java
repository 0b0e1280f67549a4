/*
 * Supplies a ViewGroup; RefreshHeader's onMoving and onFinish receive one.
 */
package app.refresh.listener;

import android.view.ViewGroup;

public interface LayoutProvider {
    ViewGroup getLayout();
}
