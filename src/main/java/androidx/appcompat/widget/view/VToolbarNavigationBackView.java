/*
 * Back-navigation image button: at construction it takes its accessibility description from a
 * string resource, and whenever it becomes visible it passes its current drawable to the toolbar's
 * symbol utility to be invalidated.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import app.util2.AndroidUtils;

import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbarSymbolBaseUtils;

public class VToolbarNavigationBackView extends ImageButton {
	public VToolbarNavigationBackView(Context context) {
		this(context, null);
	}
	
	public VToolbarNavigationBackView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public VToolbarNavigationBackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// The label is read through AndroidUtils.getStringSafe, so screen readers announce the
		// button as a back action.
		setContentDescription(AndroidUtils.getStringSafe(context, R.string.torviria_vtoolbar_accessibility_back_rom14_0));
	}
	
	@Override
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// The visibility passed in belongs to changedView, which may be an ancestor, so this also
		// runs when a parent becomes visible.
		if (visibility == View.VISIBLE) {
			VToolbarSymbolBaseUtils.invalidSymbolDrawable(getDrawable());
		}
	}
}
