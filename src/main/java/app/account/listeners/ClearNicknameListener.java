/*
 * Click handler that empties the nickname field of EditUserActivity.
 */
package app.account.listeners;

import android.view.View;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.person.ui.activity.EditUserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearNicknameListener implements View.OnClickListener {
    public final EditUserActivity activity;

    public ClearNicknameListener(final EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override
    public final void onClick(View view) {
        EditUserActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText nickEditText = activity.getNickNameEdit();
        // If the activity has no nickname EditText, the click does nothing; setting empty text
        // fires any text watchers attached to the field.
        if (nickEditText != null) {
            nickEditText.setText("");
        }
    }
}
