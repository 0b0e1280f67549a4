/*
 * Builds the second privacy-policy dialog: SecondPrivacyPolicyBuilder inflates its layout into a
 * SecondPrivacyPolicyDialog and exposes the buttons and text view, whose clicks the agree and
 * disagree listeners route to the builder's callbacks before dismissing. The dialog ignores
 * outside touches and single Back presses.
 */
package app.launch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.main.R;

public class SecondPrivacyPolicyDialog extends Dialog {
	public static final int UNSET;

	public DialogInterface.OnKeyListener keyListener;

	public SecondPrivacyPolicyDialog(Context context, int themeResId) {
		super(context, themeResId);
		// Uses the shared BackKeyFilter instance, so Back is consumed with no exit behaviour,
		// unlike the first dialog.
		keyListener = BackKeyFilter.INSTANCE;
		setCanceledOnTouchOutside(false);
		setOnKeyListener(keyListener);
	}

	static {
		UNSET = 0;
	}

	/**
	 * Keeps agree and disagree callbacks alongside the dialog; ForwardAndDismissClickListener and
	 * DialogDismissClickListener read them and the dialog field from here.
	 */
	public static class SecondPrivacyPolicyBuilder {
		public View.OnClickListener agreeListener;
		public View.OnClickListener disagreeListener;
		public Button agreeButton;
		public Button disagreeButton;
		public final TextView contentTextView;
		public final Dialog dialog;

		public SecondPrivacyPolicyBuilder(Context context) {
			// Created before inflation so setContentView below can attach the inflated view.
			this.dialog = new SecondPrivacyPolicyDialog(context, R.style.dialog_style);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_second_privacy_policy, null);
			this.dialog.setContentView(view);
			this.agreeButton = (Button) view.findViewById(R.id.agree_btn);
			this.disagreeButton = (Button) view.findViewById(R.id.disagree_btn);
			this.contentTextView = (TextView) view.findViewById(R.id.content_tip_tv);
		}

	}
}
