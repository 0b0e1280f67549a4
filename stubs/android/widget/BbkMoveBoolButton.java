// Stand-in for the vivo ROM framework widget android.widget.BbkMoveBoolButton (a sliding on/off switch that
// only vivo devices carry): a plain CompoundButton that tells its BBK listener when the checked state changes.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class BbkMoveBoolButton extends CompoundButton {
    public interface OnCheckedChangeListener {
        default void onCheckedChanged(BbkMoveBoolButton button, boolean isChecked) {
        }
    }

    private OnCheckedChangeListener bbkListener;

    public BbkMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnBBKCheckedChangeListener(OnCheckedChangeListener listener) {
        this.bbkListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && bbkListener != null) {
            bbkListener.onCheckedChanged(this, checked);
        }
    }
}
