/*
 * Collects dialog settings in public fields, with the themed context fixed at construction: title,
 * message, text, hint, content view, adapter and click listener.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.ListAdapter;

public final class DialogBuilder {
    public final ContextThemeWrapper context;
    public String hint;
    public View contentView;
    public CharSequence text;
    public String title;
    public String message;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener clickListener;
    public boolean enabled;

    public DialogBuilder(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        // enabled is the only field given a non-default starting value; every other field stays
        // null until a caller sets it.
        this.enabled = true;
        LayoutInflater inflater = (LayoutInflater) contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
