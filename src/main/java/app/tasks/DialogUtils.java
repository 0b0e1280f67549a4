/*
 * Builds and shows the app's common dialogs from layout resources, styled through ThemeManager.
 * buildDialog is the core. It fills the title and message lines, an optional check box row and up
 * to two buttons. It wraps each button listener in a DialogActionListener that also gets the
 * dialog, and it shows the dialog before setting its content. The check box row is shared with
 * each CheckedClickListener through its viewRef, so the button callback can read the checked state
 * from the row's tag. showCloseDialog and showCheckboxDialog repeat these steps inline, then place
 * the dialog at the bottom at full display width. showCouponDialog uses a plain AlertDialog with a
 * text message.
 */
package app.tasks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;

import app.resource.ThemeManager;

import java.lang.ref.WeakReference;

/**
 * 弹框组件
 */
public abstract class DialogUtils {

    /**
     * The title argument fills the message line and the top title stays hidden. The dialog has no
     * check box row and can be cancelled.
     */
    public static AlertDialog showSimpleDialog(Context context, String title, String positive, String negative, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        return buildDialog(context, null, title, positive, negative, null, 0, positiveClickListener, negativeClickListener, true);
    }

    /**
     * A message with two buttons: text1 with listener1 on the cancel side, text2 with listener2 on
     * the confirm side. Like every buildDialog dialog it is already showing when returned.
     */
    public static AlertDialog createConfirmDialog(Context context, String message, String text1, String text2, View.OnClickListener listener1, View.OnClickListener listener2) {
        return buildDialog(context, null, message, text2, text1, null, 0, listener2, listener1, true);
    }

    /**
     * Runs buildDialog, then pins the already-showing dialog to the bottom of the screen.
     */
    public static AlertDialog showBottomDialog(Context context, String title, String subTitle, String positive, String negative,
                                               View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener, boolean cancelable) {
        AlertDialog show = buildDialog(context, title, subTitle, positive, negative, null, 0, positiveClickListener, negativeClickListener, cancelable);
        Window window = show.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Display.getWidth gives the full display width in pixels; setting it last replaces
        // whatever width buildDialog left on the window.
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = show.getWindow().getAttributes();
        lp.width = display.getWidth();
        show.getWindow().setAttributes(lp);
        return show;
    }

    /**
     * Empty title or subTitle hides that line. An empty positive or negative hides that button, and
     * the other one takes a fixed width. The check box row shows only when extraTip is non-empty
     * and both listeners are CheckedClickListener.
     */
    public static AlertDialog buildDialog(Context context,
                                          String title,
                                          String subTitle,
                                          String positive,
                                          String negative,
                                          String extraTip,
                                          int actionType,
                                          View.OnClickListener positiveClickListener,
                                          View.OnClickListener negativeClickListener,
                                          boolean cancelable) {

        // Inflated without a parent; setContentView later gives it the dialog's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);

        TextView tvTitle = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvSubTitle = view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(subTitle)) {
            // Messages longer than 13 characters are left-aligned and shorter ones are centred.
            // For example, a 10-character message is centred and a 20-character one is
            // left-aligned.
            if (subTitle.length() > 13) {
                tvSubTitle.setGravity(Gravity.LEFT);
            } else {
                tvSubTitle.setGravity(Gravity.CENTER);
            }
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        LinearLayout checkboxLayout = view.findViewById(R.id.checkbox_layout);
        // Both listeners must be CheckedClickListener because each receives a viewRef to the row.
        // If either is not, the row stays hidden even when extraTip is set.
        if (!TextUtils.isEmpty(extraTip)
                && positiveClickListener instanceof CheckedClickListener
                && negativeClickListener instanceof CheckedClickListener) {

            AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox_iv);
            checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small));
            TextView tvExtraTip = view.findViewById(R.id.checkbox_tv);

            checkboxLayout.setVisibility(View.VISIBLE);
            tvExtraTip.setText(extraTip);

            checkboxLayout.setOnClickListener(new CheckToggleListener(checkboxLayout, checkBox, 2));
            ((CheckedClickListener) positiveClickListener).viewRef = new WeakReference<>(checkboxLayout);
            ((CheckedClickListener) negativeClickListener).viewRef = new WeakReference<>(checkboxLayout);
        } else {
            checkboxLayout.setVisibility(View.GONE);
        }
        // The dialog is created before the buttons are wired because each button listener is given
        // this dialog instance.
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        // setContentView after show() replaces the content of a dialog that has already been laid
        // out. findViewById on the dialog works only after this step.
        dialog.show();
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.positive);
        TextView tvCancel = view.findViewById(R.id.negative);

        if (!TextUtils.isEmpty(positive)) {
            tvConfirm.setVisibility(View.VISIBLE);
            // actionType 3 gives the danger style with white text. Every other value, including 0
            // and negatives, gives the themed primary style. For example, 1 and 2 look the same as
            // 0.
            if (actionType > 0) {
                if (actionType == 3) {
                    tvConfirm.setBackgroundResource(R.drawable.danger_btn_bg);
                    tvConfirm.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tvConfirm.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                    tvConfirm.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
                }
            } else {
                tvConfirm.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                tvConfirm.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            tvConfirm.setText(positive);
            // The positive button is wrapped with code 3 and the negative with code 4, and both
            // get the dialog.
            tvConfirm.setOnClickListener(new DialogActionListener(positiveClickListener, dialog, 3));
        } else {
            // With no positive text, the cancel button loses its weight so it no longer stretches.
            // ViewUtils2.setLayoutSize then gives it -2 (the WRAP_CONTENT constant) and half of
            // common_dialog_width. If the negative text is also empty, both buttons end up hidden.
            tvConfirm.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
            layoutParams.weight = 0f;
            ViewUtils2.setLayoutSize(
                    -2,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    tvCancel);
        }

        if (!TextUtils.isEmpty(negative)) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(negative);
            tvCancel.setOnClickListener(new DialogActionListener(negativeClickListener, dialog, 4));
        } else {
            // The mirror case: the confirm button alone gets a fixed half-width size.
            tvCancel.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.weight = 0f;
            ViewUtils2.setLayoutSize(
                    -2,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    tvConfirm);
        }
        // Applied last, after the content view and buttons are in place.
        MobileDataTipHelper.setDialogWidth(context, dialog);
        return dialog;
    }

    /**
     * Builds a dialog from the layout with a close icon. It has a title, a message, an optional
     * check box row and one confirm button, sits at the bottom at full display width, and cannot
     * be cancelled.
     */
    public static AlertDialog showCloseDialog(
            FragmentActivity context,
            String title,
            String subTitle,
            String positive,
            String extraTip,
            CheckedClickListener positiveClickListener,
            View.OnClickListener closelistener) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_with_close_alert, null);
        view.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_common_primary_r12));
        TextView tvTitle = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvSubTitle = view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(subTitle)) {
            if (subTitle.length() > 13) {
                tvSubTitle.setGravity(Gravity.LEFT);
            } else {
                tvSubTitle.setGravity(Gravity.CENTER);
            }
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        LinearLayout checkboxLayout = view.findViewById(R.id.checkbox_layout);
        TextView tvConfirm = view.findViewById(R.id.positive);
        TextView tvCancel = view.findViewById(R.id.negative);
        TextView tvExtraTip = view.findViewById(R.id.checkbox_tv);
        AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox_iv);

        // With a tip, the confirm button starts faded to 0.35 alpha. ItemClickListener receives
        // the confirm button along with the row and the check box.
        if (!TextUtils.isEmpty(extraTip)) {
            checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector3));
            checkboxLayout.setVisibility(View.VISIBLE);
            tvExtraTip.setText(extraTip);

            checkboxLayout.setOnClickListener(new ItemClickListener(checkboxLayout, checkBox, 0, tvConfirm));
            tvConfirm.setAlpha(0.35f);

            // Only the positive listener gets the row; closelistener is a plain listener that
            // knows nothing of the check box.
            positiveClickListener.viewRef = new WeakReference<>(checkboxLayout);
        } else {
            //如果不需要勾选框，则隐藏
            checkboxLayout.setVisibility(View.GONE);
        }
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        // Not cancelable, so back presses and outside taps do not close it; the close icon and the
        // confirm button remain.
        dialog.setCancelable(false);
        dialog.setContentView(view);

        ImageView imageView = view.findViewById(R.id.close);
        imageView.setVisibility(View.VISIBLE);

        // The close icon goes through DialogActionListener with code 0, together with the dialog.
        imageView.setOnClickListener(new DialogActionListener(closelistener, dialog, 0));

        if (!TextUtils.isEmpty(positive)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
            tvConfirm.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            tvConfirm.setText(positive);
            // ConfirmCheckListener receives the tip text, check box, dialog and row, alongside
            // positiveClickListener.
            tvConfirm.setOnClickListener(new ConfirmCheckListener(positiveClickListener, extraTip, checkBox, dialog, checkboxLayout));
        } else {
            tvConfirm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty("")) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("");
            tvCancel.setOnClickListener(new DismissClickListener(dialog, 1));

        } else {
            tvCancel.setVisibility(View.GONE);
        }
        MobileDataTipHelper.setDialogWidth(context, dialog);

        // Bottom gravity plus full display width makes the dialog span the screen along its lower
        // edge.
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        Display display = window.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = (int) display.getWidth();

        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    /**
     * Runs buildDialog with extra as the positive text and checkbox as the negative text. extraTip
     * is null, so the check box row is hidden, and the dialog cannot be cancelled. The image is
     * then added below the message.
     */
    public static void showImageDialog(Context context,
                                       Drawable drawable,
                                       View.OnClickListener positiveClickListener,
                                       View.OnClickListener negativeClickListener,
                                       String title,
                                       String content,
                                       String extra,
                                       String checkbox) {
        AlertDialog dialog = buildDialog(context, title, content, extra, checkbox, null,
                0, positiveClickListener, negativeClickListener, false);
        // Looked up on the dialog rather than the inflated view; this works because buildDialog
        // has already set the content view.
        LinearLayout linearLayout = dialog.findViewById(R.id.extra_containt);
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        // Full width and wrap-content height with adjustViewBounds, so the image scales to the
        // width while keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        linearLayout.addView(imageView);
    }

    /**
     * Bottom, full-width, non-cancelable dialog on the common alert layout. signList runs from the
     * confirm button. crossList gets a viewRef to the row when a tip is shown.
     */
    public static void showCheckboxDialog(
            FragmentActivity context,
            String title,
            String subTitle,
            String positive,
            String extraTip,
            CheckedClickListener signList,
            CheckedClickListener crossList) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);
        view.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_common_primary_r12));
        TextView tvTitle = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvSubTitle = view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(subTitle)) {
            if (subTitle.length() > 13) {
                tvSubTitle.setGravity(Gravity.LEFT);
            } else {
                tvSubTitle.setGravity(Gravity.CENTER);
            }
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        LinearLayout checkboxLayout = view.findViewById(R.id.checkbox_layout);
        if (!TextUtils.isEmpty(extraTip)) {
            AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox_iv);
            checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector3));

            TextView tvExtraTip = view.findViewById(R.id.checkbox_tv);

            checkboxLayout.setVisibility(View.VISIBLE);
            tvExtraTip.setText(extraTip);

            checkboxLayout.setOnClickListener(new CheckToggleListener(checkboxLayout, checkBox, 0));
            // Both listeners must be non-null when extraTip is non-empty, since each is given the
            // row.
            signList.viewRef = new WeakReference<>(checkboxLayout);
            crossList.viewRef = new WeakReference<>(checkboxLayout);

        } else {
            checkboxLayout.setVisibility(View.GONE);
        }

        // Created before the buttons because each click listener is given this dialog to act on.
        // Content and cancelable are set after show(), once the dialog has built its own layout.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        dialog.show();
        // Unlike buildDialog, cancelable is fixed to false here.
        dialog.setCancelable(false);
        dialog.setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.positive);
        TextView tvCancel = view.findViewById(R.id.negative);

        if (!TextUtils.isEmpty(positive)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
            tvConfirm.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            tvConfirm.setText(positive);
            // signList is wrapped in ClickThenDismissListener with code 0 and the dialog.
            tvConfirm.setOnClickListener(new ClickThenDismissListener(signList, dialog, 0));
        } else {
            tvConfirm.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvCancel.getLayoutParams();
            layoutParams.weight = 0f;
            ViewUtils2.setLayoutSize(
                    -2,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    tvCancel);
        }

        if (!TextUtils.isEmpty("")) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText("");
            tvCancel.setOnClickListener(new ClickThenDismissListener(crossList, dialog, 1));

        } else {
            tvCancel.setVisibility(View.GONE);

            // With the cancel button hidden, the confirm button drops its weight and takes the
            // fixed half-width size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvConfirm.getLayoutParams();
            layoutParams.weight = 0f;
            ViewUtils2.setLayoutSize(
                    -2,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2,
                    tvConfirm);
        }
        // The method returns nothing, so callers hold no reference to this dialog.
        MobileDataTipHelper.setDialogWidth(context, dialog);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        Display display = window.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = (int) display.getWidth();

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Same steps as showImageDialog, with the button texts passed as positive and negative.
     */
    public static void showImageContentDialog(Context context,
                                              Drawable drawable,
                                              View.OnClickListener positiveClickListener,
                                              View.OnClickListener negativeClickListener,
                                              String title,
                                              String content,
                                              String positive,
                                              String negative) {
        AlertDialog dialog = buildDialog(context, title, content, positive, negative, null,
                0, positiveClickListener, negativeClickListener, false);
        LinearLayout linearLayout = dialog.findViewById(R.id.extra_containt);
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        linearLayout.addView(imageView);
    }


    /**
     * Shows the coupons the server has just created, one "name amount" line each; closing the
     * dialog runs onClose (may be null).
     */
    public static AlertDialog showCouponDialog(android.app.Activity activity, com.dorrador.bigbang.ocr.pay.bean.CouponListBean listBean, Runnable onClose) {
        // One "name amount" line per coupon, joined by newlines with none at the end. For example,
        // two coupons give "A 5\nB 10". A null list gives an empty message.
        StringBuilder message = new StringBuilder();
        if (listBean.coupon_list != null) {
            for (com.dorrador.bigbang.ocr.pay.bean.CouponBean coupon : listBean.coupon_list) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(coupon.coupon_name).append(' ').append(coupon.coupon_amount);
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // A dismiss listener covers the OK button, whose null click listener still dismisses, as
        // well as back presses and outside taps. It is set before show().
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
