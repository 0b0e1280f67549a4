/*
 * Shows a single image button in the toolbar that acts either as a logo (mode 0) or as a
 * navigation button (mode 1), and takes part in the toolbar's collapsing animation as a
 * CollapsingTarget. The collapsing code reads the shared CollapsingItem through getCollapsingItem
 * and then calls collapsingOthers on each step, which turns the item's scale and pivot into an
 * image matrix. refreshWidthHeight runs on attach, on each configuration change and whenever the
 * mode changes. In navigation mode it turns scaling off and sets fixed minimum sizes, using the
 * land-style pair when the toolbar allows it. In logo mode it restores the scale flag and reloads
 * the collapsing sizes. The icon can be set from a drawable or from a resource id, and click
 * listeners are wrapped through the toolbar before they are registered.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.view.menu.VToolbarChildViewWrapClickListener;

import collapsing.CollapsingItem;
import collapsing.CollapsingTarget;
import collapsing.CollapsingTextLayout;

import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarSymbolIconUtils;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.toolbar.annotation.VToolbarMultiNavUIMode;

import symbol.SymbolFontUtils;

public class VToolbarMultiNavigationView extends ImageButton implements CollapsingTarget {
    private Context mContext;
    private Drawable mMultiNavigationIcon;
    private int mMultiNavigationIconResId;
    private final VToolbar mVToolbar;
    /**
     * Each array is {minWidth, minHeight}, read once in initAttr; refreshWidthHeight picks one of
     * the two pairs by canUseLandStyle.
     */
    private int[] mDefaultMinWidthHeight = new int[2];
    private int[] mDefaultMinWidthHeightLandstyle = new int[2];
    /**
     * One item is reused and changed in place on every collapse call, so callers share this object
     * and must not keep its values across frames.
     */
    private final CollapsingItem mCollapsingItem = new CollapsingItem();
    /**
     * The caller's chosen scale flag; navigation mode sets only the item's flag to false and
     * leaves this field alone, so returning to logo mode can restore it.
     */
    private boolean isCollapsingScaleEnable = true;
    /**
     * Created on first use and reused on each collapse step, since setScale overwrites it
     * completely every time.
     */
    private Matrix mDrawMatrix = null;
    @VToolbarMultiNavUIMode
    private int mMultiViewUiMode = 0;

    public VToolbarMultiNavigationView(@NonNull Context context, VToolbar toolbar) {
        // Uses no XML attributes, the navigation button style attribute and no default style
        // resource.
        this(context, null, R.attr.vToolbarNavigationButtonStyle,0,toolbar);
    }

    public VToolbarMultiNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbar vToolbar) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mVToolbar = vToolbar;
        // mVToolbar is assigned before these calls because both of them read sizes from the
        // toolbar.
        initAttr();
        initCollapsedItem();
    }

    @Override
    public CollapsingItem getCollapsingItem(float percentF, int offsetY) {
        // Copies the current scale flag onto the item on every call, in addition to storing the
        // offset.
        mCollapsingItem.offsetY = offsetY;
        mCollapsingItem.scaleEnabled = this.isCollapsingScaleEnable;
        return mCollapsingItem;
    }

    public CollapsingItem getCollapsingItem() {
        return mCollapsingItem;
    }
    
    private void initAttr() {
        mDefaultMinWidthHeight = VToolbarUtils.romMergeNavigationView_minWidthHeight(mVToolbar);
        mDefaultMinWidthHeightLandstyle = VToolbarUtils.romMergeNavigationView_minWidthHeight_landstyle(mVToolbar);
    }
    
    private void initCollapsedItem() {
        mCollapsingItem.view = this;
        //初始化宽高
        VToolbarUtils.romMergeExpandedCollapsed_logoview_iconSize(mVToolbar, mCollapsingItem);
        // With a side navigation icon the width and height come from setExpandCollapseSize
        // instead, which acts only in that case.
        if (!mVToolbar.isSideNavigationIcon()) {
            VToolbarUtils.romMergeExpandedCollapsed_logoview_widthHeight(mVToolbar, mCollapsingItem);
        }
        mCollapsingItem.scaleEnabled = this.isCollapsingScaleEnable;
        //跟随某个view
        mCollapsingItem.followMode = 0;
    }
    
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sizes are recomputed on attach so they follow the toolbar's current land-style setting.
        refreshWidthHeight();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshWidthHeight();
    }
    
    private void refreshWidthHeight() {
        // Example: in navigation mode with canUseLandStyle true, the land-style pair {w, h}
        // becomes the minimum size and the icon is not scaled while collapsing.
        if (isUIModeNavi()) {
            mCollapsingItem.scaleEnabled = false;
            boolean canUseLandStyle = mVToolbar.canUseLandStyle();
            ViewUtils.setMinWidthHeight(canUseLandStyle ? mDefaultMinWidthHeightLandstyle[0]:mDefaultMinWidthHeight[0],
                    canUseLandStyle ? mDefaultMinWidthHeightLandstyle[1]:mDefaultMinWidthHeight[1], this);
        } else {
            // Logo mode repeats the sizing done in initCollapsedItem, so the collapsing sizes are
            // reloaded after a mode or configuration change.
            mCollapsingItem.scaleEnabled = this.isCollapsingScaleEnable;
            VToolbarUtils.romMergeExpandedCollapsed_logoview_iconSize(mVToolbar, mCollapsingItem);
            if (!mVToolbar.isSideNavigationIcon()) {
                VToolbarUtils.romMergeExpandedCollapsed_logoview_widthHeight(mVToolbar, mCollapsingItem);
            }
        }
    }

    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        collapsingPrepare(this);
    }


    private void updateIconWidthHeight() {
        // Starts as the identity scale and is replaced by the item's scale only when the item has
        // a view.
        float[] scale = new float[]{1.0f,1.0f};
        if (mCollapsingItem != null && mCollapsingItem.view != null) {
            if (mDrawMatrix == null) {
                mDrawMatrix = new Matrix();
            }
            scale[0] = this.mCollapsingItem.getScale();
            // Height uses the width factor so the icon keeps its aspect ratio; for example, scale
            // 0.75 with pivot (24, 24) draws the icon at 75% around that point.
            scale[1] = scale[0];//高度也缩放
            float[] target = this.mCollapsingItem.getPivot();
            mDrawMatrix.setScale(scale[0],scale[1], target[0],target[1]);
            setImageMatrix(mDrawMatrix);
        }
    }

    @Override
    public void collapsingOthers(float percentF, int offsetY) {
        updateIconWidthHeight();
    }

    @Override
    public void collapsingPrepare(View v) {
        // Prepares the wrapped layout only when v is a TextView whose layout is a
        // CollapsingTextLayout.
        if (v instanceof TextView) {
            Layout layout = ((TextView) v).getLayout();
            if (layout instanceof CollapsingTextLayout) {
                ((CollapsingTextLayout) layout).prepare();
            }
        }
    }
    
    
    public Drawable getMultiNavigationIcon() {
        return mMultiNavigationIcon;
    }
    
    public int getMultiNavigationIconResId() {
        return mMultiNavigationIconResId;
    }

    public boolean isUIModeLogo() {
        return mMultiViewUiMode == 0;
    }

    public boolean isUIModeNavi() {
        return mMultiViewUiMode == 1;
    }

    public void setCollapsingScaleEnable(boolean enable) {
        this.isCollapsingScaleEnable = enable;
        if (this.mCollapsingItem == null) {
            return;
        }
        mCollapsingItem.scaleEnabled = this.isCollapsingScaleEnable;
    }

    public void setExpandCollapseSize(@Nullable int[] size) {
        // Explicit sizes apply only when the toolbar uses a side navigation icon.
        if (!mVToolbar.isSideNavigationIcon()) {
            return;
        }
        // size[0] is the expanded edge and size[1] the collapsed edge, both square; {48, 32} gives
        // 48x48 expanded and 32x32 collapsed. A null array or any other length is ignored.
        if (size != null && size.length == 2) {
            mCollapsingItem.setExpandSize(new float[] {size[0], size[0]});
            mCollapsingItem.setCollapseSize(new float[] {size[1], size[1]});
        }
    }

    public void setMultiNavigationIcon(@Nullable Drawable multiNavigationIcon) {
        mMultiNavigationIcon = multiNavigationIcon;
        setImageDrawable(mMultiNavigationIcon);
    }
    
    public void setMultiNavigationIconResId(int iconResId) {
        mMultiNavigationIconResId = iconResId;
        // Tries the symbol-font drawable first and falls back to the plain drawable resource; the
        // id is stored in either case.
        Drawable drawable = VToolbarSymbolIconUtils.get().getSymbolDrawable(getContext(), iconResId);
        mMultiNavigationIcon = drawable;
        if (!SymbolFontUtils.getInstance().isSymbolDrawable(drawable)) {
            mMultiNavigationIcon = getContext().getDrawable(iconResId);
        }
        setImageDrawable(mMultiNavigationIcon);
    }
    
    public void setMultiNavigationUImode(@VToolbarMultiNavUIMode int mode) {
        // Returning early when the mode is unchanged skips reapplying the minimum sizes and the
        // item's flags.
        if (mMultiViewUiMode == mode) {
            return;
        }
        mMultiViewUiMode = mode;
        refreshWidthHeight();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is passed to VToolbarChildViewWrapClickListener together with the toolbar,
        // and the returned wrapper is what gets registered.
        super.setOnClickListener(VToolbarChildViewWrapClickListener.getWrapListener(mVToolbar, l));
    }
}
