/*
 * Reacts to the WeChat-binding flag on the person main screen. On true it shows the bind dialog,
 * which it creates lazily and keeps on the fragment. On either value it sets the WeChat row's
 * right-hand text to one of two status labels and hides the row's tip icon.
 */
package app.person.ui.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.ui.dialog3.BindWxDialog;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.PersonMainFragment;
import com.dorrador.bigbang.ocr.person.views.PersonMainItemLayout;

public final class PersonMainWechatObserver implements Observer<Boolean> {
    public final PersonMainFragment fragment;

    public PersonMainWechatObserver(PersonMainFragment personMainFragment) {
        this.fragment = personMainFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean isBound) {
        PersonMainFragment personMainFragment = this.fragment;
        if (isBound.booleanValue()) {
            // The dialog is kept in the fragment's loadingHelper field and built once, then reused
            // on later true values.
            if (personMainFragment.loadingHelper == null) {
                AppCompatActivity appCompatActivity = personMainFragment.activity;
                personMainFragment.loadingHelper = new BindWxDialog(appCompatActivity);
            }
            Dialog dialog = personMainFragment.loadingHelper;
            if (dialog != null) {
                dialog.show();
            }
        }
        PersonMainItemLayout personMainItemLayout = (PersonMainItemLayout) personMainFragment._$_findCachedViewById(R.id.pil_wx);
        // Both literals are non-empty, so the row is updated on every change.
        String rightText = isBound.booleanValue() ? "已绑定" : "未绑定";
        if (!TextUtils.isEmpty(rightText)) {
            TextView textView = (TextView) personMainItemLayout.findViewById(R.id.right_text);
            textView.setText(rightText);
            // 0 is View.VISIBLE and 8 is View.GONE, so the status text shows and the tip icon is
            // removed from the layout.
            textView.setVisibility(0);
            ((ImageView) personMainItemLayout.findViewById(R.id.iv_tip)).setVisibility(8);
        }
    }
}
