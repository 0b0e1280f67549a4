/*
 * Container for the toolbar's back button: it builds a VToolbarNavigationBackView child, sets its
 * icon, and keeps the icon's tint and minimum size in line with the toolbar. The default tint
 * resource is resolved once from the navigation button style, then adjusted by the toolbar and the
 * global theme. Each system-color callback turns that resource into a ColorStateList and sends it
 * through setIconTint. A caller's custom tint takes precedence over theme colors, which are
 * applied only to built-in icons. The tint reaches the icon either through SymbolFontUtils, for
 * symbol drawables, or through the child's ImageView tint list.
 */
package androidx.appcompat.widget.view;

import threading.FoldUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.util2.AndroidUtils;

import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarDefaultIcon;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarSymbolBaseUtils;
import com.torviria.widget.toolbar.VToolbarSymbolIconUtils;
import com.torviria.widget.toolbar.VToolbarUtils;

import symbol.SymbolFontUtils;

@SuppressLint({"AppCompatCustomView", "UseCompatLoadingForDrawables"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VToolbarNavigationView extends VToolbarFrameLayoutMergVCheckBox<VToolbarNavigationBackView> {
	private Context mContext;
	private int navBtnIconRes = 0;//返回键图标
	private int navBtnTintResId;//默认颜色色板
	// Set only by setNavigationIconTint; when non-null it is used by setIconTint in place of any
	// theme color.
	private ColorStateList navBtnCustomTint;
	private ColorStateList navBtnDefaultTintCur;
	// Stored so that a child created later by createChildView gets the same scale type.
	private ImageView.ScaleType navBtnCustomScaleType;
	private int mDefaultMinWidth = 0;
	private int mDefaultMinHeight = 0;
	private int mDefaultMinWidthLandstyle = 0;
	private int mDefaultMinHeightLandstyle = 0;
	private final VToolbar mVToolbar;
	// The drawable currently shown, if any; whether it is a symbol drawable decides which tint
	// path setNavigationIconTintInternal takes.
	private Drawable mSymbolDrawable;
	private static final String TAG = "VToolbarNavigationView";

	public VToolbarNavigationView(@NonNull Context context,VToolbar vToolbar) {
		super(context,vToolbar, R.attr.vToolbarNavigationButtonStyle,0);
		this.mContext = context;
		this.mVToolbar = vToolbar;
		setId(R.id.torviria_vtoolbar_navigation_view_rom14_0);
		// initAttr runs after mVToolbar is set because it asks the toolbar for the tint and the
		// minimum sizes.
		initAttr();
	}

	@Override
	public VToolbarNavigationBackView createChildView() {
		VToolbarNavigationBackView imageButton = new VToolbarNavigationBackView(getContext(), null, R.attr.vToolbarNavigationButtonStyle,0);
		imageButton.setId(R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
		// Clears any tint from the style so that color reaches the icon only through
		// setNavigationIconTintInternal.
		imageButton.setImageTintList(null);
		if (navBtnCustomScaleType != null) {
			imageButton.setScaleType(navBtnCustomScaleType);
		}
		return imageButton;
	}
	
	private void initAttr() {
		// With no AttributeSet, only the theme's default navigation button style supplies the
		// values.
		TypedArray obt = mContext.obtainStyledAttributes(null, R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
		// Passing false loads the tint id without triggering a system color refresh during
		// construction.
		loadVToolbarColorFromAttrs(obt,false);
		int[] dpMinWidthHeight = VToolbarUtils.romMergeNavigationView_minWidthHeight(mVToolbar);
		mDefaultMinWidth = dpMinWidthHeight[0];
		mDefaultMinHeight = dpMinWidthHeight[1];
		// This method owns the array it obtained, so it recycles it; loadVToolbarColorFromAttrs
		// recycles only the arrays it obtains itself.
		obt.recycle();
		int[] dpMinWidthHeight2 = VToolbarUtils.romMergeNavigationView_minWidthHeight_landstyle(mVToolbar);
		mDefaultMinWidthLandstyle = dpMinWidthHeight2[0];
		mDefaultMinHeightLandstyle = dpMinWidthHeight2[1];
	}


	@SuppressLint("RestrictedApi")
	@Override
	public FrameLayout.LayoutParams getChildViewLayoutPrams(View mChildView) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		return params;
	}

	private void setIconTint(ColorStateList colorStateList) {
		ColorStateList tint = colorStateList;
		// Order of priority: a custom tint always applies; otherwise the theme tint applies only
		// when the icon maps to a valid built-in resource and the tint is not null, so custom
		// icons keep their own colors.
		int defaultRes = VToolBarDefaultIcon.getInternalResource(navBtnIconRes, mContext,mVToolbar.getRomVersion());
		if (navBtnCustomTint != null) {
			setNavigationIconTintInternal(navBtnCustomTint, PorterDuff.Mode.SRC_IN);
		} else if (AndroidUtils.isValidResourceId(defaultRes) && tint != null) {
			setNavigationIconTintInternal(tint, PorterDuff.Mode.SRC_IN);
		}
	}
	
	public void disableNightMode() {
		if (mChildView == null) {
			return;
		}
		// Reapplies navBtnIconRes so the icon is reloaded and, for a built-in icon, the system
		// colors are refreshed.
		FoldUtils.setImportantForAccessibility(0, mChildView);
		setNavigationIcon(navBtnIconRes);
	}
	
	public Drawable getNavigationIcon() {
		return mChildView == null ? null : mChildView.getDrawable();
	}
	
	public void loadVToolbarColorFromAttrs(TypedArray attrs,boolean isRefreshSystemColor) {
		// A null argument means the caller has no array, so one is obtained here and recycled
		// below; an array passed in stays the caller's to recycle.
		boolean needRecycle = attrs == null;
		if (needRecycle) {
			attrs = mContext.obtainStyledAttributes(null, R.styleable.VNavigationView, R.attr.vToolbarNavigationButtonStyle, 0);
		}
		// Three steps: take the style's tint or the default menu icon color, let the toolbar
		// adjust it, then pass it with the toolbar's global-theme flag and a named color to
		// GlobalThemeUtils and keep the result.
		navBtnTintResId = attrs.getResourceId(R.styleable.VNavigationView_android_tint,R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
		navBtnTintResId = VToolbarUtils.romMergeNavigationIcon_Menuicon_colorResId(mVToolbar,navBtnTintResId);
		navBtnTintResId = GlobalThemeUtils.getResourceOrDefault(mContext,navBtnTintResId,mVToolbar.isApplyGlobalTheme(), "window_Title_Color_light", "color", "vivo");
		if (needRecycle) {
			attrs.recycle();
		}
		if(isRefreshSystemColor){
			VToolbarUtils.refreshSystemColor(mContext,mVToolbar,this);
		}
	}
	
	@Override
	public void setMyDynamicColor(){
		// Passes a state list holding the single color 0; setIconTint still lets a custom tint
		// win, and otherwise applies this only to built-in icons.
		setIconTint(ColorStateList.valueOf(0));
	}
	
	@Override
	public void setMyDynamicColorNightMode() {
		// The assignment inside the argument records the newly resolved tint in
		// navBtnDefaultTintCur before it is applied.
		setIconTint(navBtnDefaultTintCur = ViewUtils.resolveColorStateList(navBtnTintResId, mContext));
	}
	
	public void setNavigationIcon(int resId) {
		// The symbol drawable is cleared first so that an invalid id, or a child that does not
		// exist yet, leaves no stale drawable steering the tint path. The id is still stored so
		// disableNightMode can apply it later.
		mSymbolDrawable = null;
		navBtnIconRes = resId;
		if (mChildView == null) {
			return;
		}
		if(!AndroidUtils.isValidResourceId(resId)){
			return;
		}
		// Tries the symbol-font drawable first, then falls back to a plain drawable loaded through
		// AndroidUtils.getDrawableSafe.
		mSymbolDrawable = VToolbarSymbolIconUtils.get().getSymbolDrawable(mContext, resId);
		if(!VToolbarSymbolBaseUtils.isSymbolDrawable(mSymbolDrawable)){
			mSymbolDrawable = AndroidUtils.getDrawableSafe(mContext,resId);
		}
		mChildView.setImageDrawable(mSymbolDrawable);
		if (VToolBarDefaultIcon.getInternalResource(navBtnIconRes, mContext, mVToolbar.getRomVersion()) != 0) {//默认图标才需要
			VToolbarUtils.refreshSystemColor(mContext, mVToolbar, this);
		}
	}

	public void setNavigationIconScaleType(ImageView.ScaleType scaleType) {
		navBtnCustomScaleType = scaleType;
		if (mChildView == null) {
			return;
		}
		((VToolbarNavigationBackView) mChildView).setScaleType(scaleType);
	}

	public void setNavigationIconTint(ColorStateList colorStateList,PorterDuff.Mode mode) {
		// Storing the tint makes later theme refreshes in setIconTint reapply it instead of the
		// default tint.
		this.navBtnCustomTint = colorStateList;
		setNavigationIconTintInternal(colorStateList,mode);
	}
	
	public void setNavigationIconTintInternal(ColorStateList colorStateList,PorterDuff.Mode mode) {
		if (mChildView == null) {
			return;
		}
		// Symbol drawables are recolored directly rather than through the ImageView tint list,
		// which createChildView cleared.
		if (VToolbarSymbolBaseUtils.isSymbolDrawable(mSymbolDrawable)) {
			//静态图标颜色
			SymbolFontUtils.getInstance().setSymbolTint(this.mSymbolDrawable,0,colorStateList);
			//要手动刷新:mSymbolDrawable.setState()
			mSymbolDrawable.setState(mChildView.getDrawableState());
			//invalidateSelf 重绘
			mSymbolDrawable.invalidateSelf();
		} else {
			// The comparison is by reference, so an equal list held in a different object is still
			// reapplied.
			if (mChildView.getImageTintList() != colorStateList) {
				mChildView.setImageTintList(colorStateList);
			}
			if (mChildView.getImageTintMode() != mode) {
				mChildView.setImageTintMode(mode);
			}
		}
	}
	
	@Override
	public void setSystemColorByDayModeRom14(@NonNull int[] colors) {
		// Like the other color callbacks, this resolves navBtnTintResId again, so a theme change
		// picks up the current color.
		setIconTint(navBtnDefaultTintCur = ViewUtils.resolveColorStateList(navBtnTintResId, mContext));
	}
	
	@Override
	public void setSystemColorNightModeRom14(@NonNull int[] colors) {
		setIconTint(navBtnDefaultTintCur = ViewUtils.resolveColorStateList(navBtnTintResId, mContext));
	}

	@Override
	public void setSystemColorRom13AndLess(float alpha) {
		setIconTint(navBtnDefaultTintCur = ViewUtils.resolveColorStateList(navBtnTintResId, mContext));
	}
	
	@Override
	public void setViewDefaultColor() {
		setIconTint(navBtnDefaultTintCur = ViewUtils.resolveColorStateList(navBtnTintResId, mContext));
	}
	
	public void updateLandStyleNavigationView(boolean canUseLandStyle){
		// Example: with canUseLandStyle true, the land-style width and height become the minimums
		// for this view, the checkbox and the child.
		int minWidth = canUseLandStyle ? mDefaultMinWidthLandstyle :mDefaultMinWidth;
		int minHeight = canUseLandStyle ? mDefaultMinHeightLandstyle:mDefaultMinHeight;
		// Setters run only on a change, so repeated calls with the same style make no change to
		// the view.
		if (getMinimumHeight() != minHeight) {
			setMinimumHeight(minHeight);
		}
		if (getMinimumWidth() != minWidth) {
			setMinimumWidth(minWidth);
		}
		// Copies the final minimums to the checkbox and the back button so that all three stay the
		// same size.
		ViewUtils.setMinWidthHeight(this.getMinimumWidth(),this.getMinimumHeight(),mVCheckBox);
		ViewUtils.setMinWidthHeight(this.getMinimumWidth(),this.getMinimumHeight(),mChildView);
	}
}
