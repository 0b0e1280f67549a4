/*
 * Offers a popup of page actions (continue adding, retake, sort, delete) and forwards each tap to
 * the matching Listener callback after dismissing itself. The delete entry is visible only when
 * the constructor flag is true, and setRetakeEnabled can dim the retake entry at any later time.
 */
package app.file.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class AdjustPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface Listener {

        void onContinueAdd();

        void onRetake();

        void onSort();

        void onDelete();
    }

    public Listener listener;
    public TextView continueButton;
    public TextView retakeButton;
    public TextView sortButton;
    public TextView deleteButton;

    /**
     * deleteEnable is unboxed when choosing the delete button's visibility, so it must not be
     * null.
     */
    public AdjustPopupWindow(@NonNull Context context, Boolean deleteEnable, @NonNull Listener listener) {
        super(context);
        this.listener = listener;
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        View view = LayoutInflater.from(context).inflate(R.layout.adjust_popup_layout, null);
        continueButton = view.findViewById(R.id.continue_to_add);
        continueButton.setOnClickListener(this);
        retakeButton = view.findViewById(R.id.retake_current);
        retakeButton.setOnClickListener(this);
        sortButton = view.findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setVisibility(deleteEnable ?View.VISIBLE :View.GONE);
        deleteButton.setOnClickListener(this);
        setContentView(view);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Disabling makes retake non-clickable and dims it to 45% opacity; enabling restores
     * clickability and full opacity, so the two states can be toggled repeatedly.
     */
    public void setRetakeEnabled(boolean retakeEnabled) {
        if (retakeEnabled) {
            retakeButton.setClickable(true);
            retakeButton.setAlpha(1);
        } else {
            retakeButton.setClickable(false);
            retakeButton.setAlpha(0.45f);
        }
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        // Dismissing first means the popup closes even when the listener is null or the clicked id
        // matches no callback.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.continue_to_add) {
            listener.onContinueAdd();
        } else if (id == R.id.retake_current) {
            listener.onRetake();
        } else if (id ==R.id.sort) {
            listener.onSort();
        } else if (id == R.id.delete) {
            listener.onDelete();
        }
    }
}
