/*
 * Click listener that ignores every click, offered as one shared INSTANCE because it holds no
 * state.
 */
package app.scanfile.dialog;

import android.view.View;

public final  class NoOpClickListener  implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
