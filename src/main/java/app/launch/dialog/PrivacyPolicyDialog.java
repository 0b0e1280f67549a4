/*
 * Builds the first privacy-policy dialog: PrivacyPolicyBuilder inflates the layout into a
 * PrivacyPolicyDialog and turns two bracketed titles in the content text into tappable links,
 * while the dialog installs BackKeyListener so Back can only exit the activity. Tapping outside
 * never closes it.
 */
package app.launch.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.main.ModuleApplication;
import com.dorrador.bigbang.ocr.main.R;

import app.common.FileUtils;

public class PrivacyPolicyDialog extends Dialog {
	public Activity activity;
	/**
	 * Starts at 0, so the first Back press always gives a difference far above 2000 ms and only
	 * records the time.
	 */
	public long lastBackPressTime;

	public PrivacyPolicyDialog(Activity activity, int themeResId) {
		super(activity, themeResId);
		setCanceledOnTouchOutside(false);
		this.activity = activity;
		// Field initializers run after super() and before this body, so keyListener is already set
		// here.
		setOnKeyListener(keyListener);
	}

	/**
	 * Holds this dialog, whose activity field the listener finishes on a quick second Back press.
	 */
	public DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

	public static class PrivacyPolicyBuilder {
		public Button agreeButton;
		public Button disagreeButton;
		public View.OnClickListener privacyListener;
		public View.OnClickListener userAgreementListener;
		public final TextView contentTextView;

		public final View view;
		public final Dialog dialog;

		public View.OnClickListener positiveListener;
		public View.OnClickListener negativeListener;

		/**
		 * Needs an Activity because the dialog keeps it for finishing; the layout is inflated with
		 * no parent and then becomes the dialog's whole content.
		 */
		public PrivacyPolicyBuilder(Activity activity) {
			this.dialog = new app.launch.dialog.PrivacyPolicyDialog(activity, R.style.dialog_style);
			this.view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy_tips, null);
			this.dialog.setContentView(this.view);
			this.agreeButton = (Button) this.view.findViewById(R.id.agree_btn);
			this.disagreeButton = (Button) this.view.findViewById(R.id.disagree_btn);
			this.contentTextView = (TextView) this.view.findViewById(R.id.content_tip_tv);
			SpannableStringBuilder spannable = new SpannableStringBuilder();
			String content = ModuleApplication.getApplication().getString(R.string.dialog_privacy_policy_content);
			spannable.append(content);
			// The content string must contain both titles: indexOf gives -1 otherwise and setSpan
			// rejects the negative start. The span covers 8 characters, the title plus its 《》
			// brackets.
			int start = content.indexOf("《用户服务协议》");
			spannable.setSpan( new ClickableSpan() {

				public void onClick(View widget) {
					if(userAgreementListener != null){
						userAgreementListener.onClick(widget);
						// The dialog closes only when a listener is set; with none the tap does
						// nothing.
						dialog.dismiss();
					}
				}
				@Override
				public void updateDrawState(TextPaint paint) {
					super.updateDrawState(paint);
					paint.setColor(FileUtils.getColor(R.color.Brand_function));
					paint.setUnderlineText(true);
				}

			}, start, start + 8, 0);
			// Same pattern for the second title, whose length with brackets is 6 characters.
			start = content.indexOf("《隐私政策》");
			spannable.setSpan(new ClickableSpan() {
				public void onClick(View widget) {
					if(privacyListener != null){
						privacyListener.onClick(widget);
						dialog.dismiss();
					}
				}
				@Override
				public void updateDrawState(TextPaint paint) {
					super.updateDrawState(paint);
					paint.setColor(FileUtils.getColor(R.color.Brand_function));
					paint.setUnderlineText(true);
				}

			}, start, start + 6, 0);
			// Without LinkMovementMethod the TextView would not deliver taps to the
			// ClickableSpans.
			this.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
			this.contentTextView.setText(spannable, TextView.BufferType.SPANNABLE);
		}

		/**
		 * The isShowing check keeps a repeated or late call from dismissing a dialog that is
		 * already closed.
		 */
		public void dismiss() {
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}

		}
	}
}
