package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.button.VButton;

/**
 * The vivo alert dialog: an optional title and message or a custom view above a row of up to
 * three buttons (negative, neutral, positive). Texts, buttons and views live on its
 * VDialogController; a button tap sends the button's message to the listener and then dismisses.
 */
public class ResourceIds extends Dialog {
    public final VDialogController controller;
    public final DialogWindowController windowController;
    public View customView;

    public ResourceIds(Context context, int theme) {
        super(context, theme);
        this.controller = new VDialogController(getContext(), getWindow(), this);
        this.windowController = new DialogWindowController(getWindow());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        controller.title = title;
        if (controller.titleView != null) {
            controller.titleView.setText(title);
            controller.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(CharSequence message) {
        controller.message = message;
        if (controller.messageView != null) {
            controller.messageView.setText(message);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        windowController.canceledOnTouchOutside = cancel;
    }

    /**
     * whichButton is -1 positive, -2 negative or -3 neutral; a null listener only dismisses.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        controller.setButton(whichButton, text, listener);
        VButton button = getButton(whichButton);
        if (button != null) {
            button.setText(text);
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The button for -1, -2 or -3; null before the dialog is created or for any other id.
     */
    public VButton getButton(int whichButton) {
        switch (whichButton) {
            case -1:
                return controller.positiveButton;
            case -2:
                return controller.negativeButton;
            case -3:
                return controller.neutralButton;
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(16));

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(controller.title);
        titleView.setVisibility(TextUtils.isEmpty(controller.title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        controller.titleView = titleView;

        TextView messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(8), 0, dp(8));
        messageView.setText(controller.message);
        messageView.setVisibility(TextUtils.isEmpty(controller.message) && customView == null ? View.GONE : View.VISIBLE);
        root.addView(messageView);
        controller.messageView = messageView;

        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            root.addView(customView);
            controller.customPanel = customView;
        }

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(0, dp(16), 0, 0);
        controller.negativeButton = addButton(buttonRow, -2, controller.negativeText);
        controller.neutralButton = addButton(buttonRow, -3, controller.neutralText);
        controller.positiveButton = addButton(buttonRow, -1, controller.positiveText);
        root.addView(buttonRow);
        controller.buttonContainer = buttonRow;
        setContentView(root);
    }

    private VButton addButton(LinearLayout row, final int whichButton, CharSequence text) {
        VButton button = new VButton(getContext());
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // The negative and neutral buttons are outlined, the positive one is filled.
        button.setDrawType(whichButton == -1 ? 3 : 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMarginStart(dp(4));
        lp.setMarginEnd(dp(4));
        row.addView(button, lp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = whichButton == -1 ? controller.positiveMessage
                        : whichButton == -2 ? controller.negativeMessage : controller.neutralMessage;
                if (message != null) {
                    Message.obtain(message).sendToTarget();
                }
                controller.messageHandler.obtainMessage(1, ResourceIds.this).sendToTarget();
            }
        });
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
