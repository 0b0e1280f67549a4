/*
 * Holds one toolbar menu item's state (title, icon source, tint, visibility, show-as-action flags,
 * action view) and forwards each change to a backing view. That view is either a VMenuItemView
 * built by initVMenuView or a caller-supplied view stored by initCustomMenuItemView. Setters store
 * the value and push it to the view only when that view exists, and several getters read back from
 * the view rather than the field. Title and icon setters may first switch the item's UI mode.
 * Visibility, show-as-action and expansion changes are reported to the menu layout taken from the
 * toolbar during init, so an init method must run before the calls that use it.
 */
package androidx.appcompat.widget.view;

import android.compat.annotation.UnsupportedAppUsage;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VActionMenuViewInternal;
import androidx.appcompat.widget.VToolbarInternal;

import app.util2.AndroidUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarLottieDrawableUtils;
import com.torviria.widget.toolbar.VToolbarSymbolIconUtils;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;

/*
 * 负责创建真正的item,实现MenuItem接口,功能全面
 * **/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VMenuItemImpl implements MenuItem {

    /**
     * Only returned by getTitle when there is no VMenuItemView; once that view exists, its text
     * takes precedence.
     */
    private CharSequence mTitle;
    private CharSequence mContentDescription;
    private Intent mIntent = null;
    private int mItemId;
    private int mOrder;
    private boolean mCheckable;
    /**
     * Built-in item view, null until initVMenuView. Most setters null-check it, and before init
     * they only update fields.
     */
    private VMenuItemView mVMenuView;
    /**
     * Caller-supplied view from initCustomMenuItemView. Visibility, alpha, enablement, content
     * description and click listeners are applied to it as well, but title, icon and tint changes
     * reach only mVMenuView.
     */
    private View mCustomMenuItemView;
    /**
     * Null until a tint is applied. setIconTintListCompat(list) defaults it to SRC_IN, and
     * resetMenuItemTintDefault clears it back to null.
     */
    private PorterDuff.Mode mIconTintMode;
    private ColorStateList mTextTintList = null; //menuitem单独设置的字体颜色,不设置的话就是vmenuitemview的color sel的
    private ColorStateList mIconTintList = null;//menuitem单独设置的图标颜色,不设置的话就是vmenuitemview的icon color sel的
    private View mActionView;
    private boolean mIsActionViewExpanded = false;
    private int mShowAsAction = SHOW_AS_ACTION_ALWAYS;
    private OnActionExpandListener mOnActionExpandListener;
    /**
     * Menu layout obtained from the toolbar at init. It receives visibility, action-request and
     * expansion notifications and is dereferenced without a null check in setShowAsAction,
     * setActionView, expand/collapse and setActionViewExpanded.
     */
    private VActionMenuViewInternal mMenu;
    /**
     * -1 means the icon does not come from a resource. It is reset whenever a Drawable or lottie
     * icon is set or text mode is chosen, and updateIconInfoLandstyle branches on whether it is a
     * valid resource id.
     */
    @DrawableRes
    private int mIconResId = -1;
    /**
     * Last visibility reported to mMenu, so onItemVisibleChanged fires only when the value
     * actually changes.
     */
    private int mCurrentVisibility = View.VISIBLE;
    /**
     * Flag passed by the last icon setter, reused by the overloads that take no flag.
     */
    private boolean canUseLandStyle;

    private boolean mChecked;
    private final Context mContext;
    /**
     * Stored and returned only; nothing else in this class reads it.
     */
    private int mMenuIDSource = 0;
    /**
     * lottie类型的menu图标文件名
     */
    private String mLottieDrawableFileName = null;

    /**
     * The context resolves title strings, inflates action-view layouts and builds icon drawables.
     * No view exists until one of the init methods runs.
     */
    public VMenuItemImpl(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MenuItem setTitle(CharSequence title) {
        // The mode check runs before mTitle and the view text change, so an item not in text mode
        // switches to mode 4 when it gets a non-empty title.
        refreshSetMenuUIModeText(title);
        mTitle = title;
        // Before initVMenuView the title is only kept in the field, and initVMenuView then
        // overwrites it with its own title argument.
        if (null != mVMenuView) {
            mVMenuView.setText(title);
        }
        return this;
    }

    /*
     * 设置menuitem对齐方式
     * **/
    public MenuItem setGravity(int gravity) {
        // Gravity is not stored, so a call made before initVMenuView has no effect.
        if (mVMenuView != null) {
            mVMenuView.setGravity(gravity);
        }
        return this;
    }


    @NonNull
    @Override
    public MenuItem setVisible(boolean visible) {
        // The boolean maps to VISIBLE or GONE, never INVISIBLE.
        return setVisible(visible ? View.VISIBLE : View.GONE);
    }

    /*
     * 设置visibility
     * 调用此api会触发menuview relayout
     * **/
    public MenuItem setVisible(int visibility) {

        // Both backing views are updated and the parent relayout is requested even when the value
        // is unchanged; only the menu notification is gated on a real change.
        ViewUtils.setViewVisibility(visibility, mVMenuView);
        ViewUtils.setViewVisibility(visibility, mCustomMenuItemView);
        requestLayout();
        if (mCurrentVisibility != visibility) {
            mCurrentVisibility = visibility;
            if (mMenu != null) {
                mMenu.onItemVisibleChanged(mItemId, visibility);
            }
        }

        return this;
    }

    /*
     * 设置menuitem alpha 值
     * */

    public MenuItem setAlpha(float alpha) {
        // Clamps into [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        float setAlpha = Math.max(alpha, 0);
        setAlpha = Math.min(setAlpha, 1);
        ViewUtils.setAlphaFallback(mVMenuView, setAlpha);
        ViewUtils.setAlphaFallback(mCustomMenuItemView, setAlpha);
        return this;
    }

    /*
     * 获取menuitem alpha值
     * */
    public float getAlpha() {
        // Reads the value back from the built-in view first, then the custom view, and reports 0
        // when neither exists.
        if (mVMenuView != null) {
            return mVMenuView.getAlpha();
        } else if (mCustomMenuItemView != null) {
            return mCustomMenuItemView.getAlpha();
        }
        return 0;
    }

    public boolean hasCollapsibleActionView() {
        // Here "collapsible" means only that an action view has been set; expandActionView relies
        // on this.
        return mActionView != null;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }


    /*
     * 启动menu图标动画
     * **/
    public MenuItem startMenuItemIconAnimation() {
        // No-op before initVMenuView; the custom view has no icon animation.
        if (mVMenuView == null) {
            return this;
        }
        mVMenuView.startMenuItemIconAnimation();
        return this;
    }

    public MenuItem stopMenuItemIconAnimation() {
        if (mVMenuView == null) {
            return this;
        }
        mVMenuView.stopMenuItemIconAnimation();
        return this;
    }

    public boolean isRunningMenuItemIconAnimation() {
        return mVMenuView == null ? false : mVMenuView.isRunningMenuItemIconAnimation();
    }

    /*
     * 设置lottie类型的menu图标
     * **/
    public MenuItem setIconLottieDrawable(String lottieDrawableFileName, int rawResId, boolean canUseLandStyle) {
        // The land-style flag is stored and the mode switch checked with the file name first, so a
        // null or empty name does not switch modes. The resource id is then cleared so
        // updateIconInfoLandstyle takes the lottie branch, and any running animation is stopped
        // before the new drawable is applied.
        this.canUseLandStyle = canUseLandStyle;
        refreshSetMenuUIModeIcon(lottieDrawableFileName);
        this.mIconResId = -1;
        this.mLottieDrawableFileName = lottieDrawableFileName;
        if (mVMenuView != null) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIconLottieDrawable(mLottieDrawableFileName, rawResId, canUseLandStyle);
        }

        return this;
    }

    public String getLottieDrawableFileName() {
        return mLottieDrawableFileName;
    }

    public MenuItem setIcon(@DrawableRes int iconRes, boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;
        // A resource id the mode check finds invalid leaves the UI mode as is. The drawable is
        // resolved through VToolbarSymbolIconUtils only when the view exists; otherwise only the
        // id is remembered.
        refreshSetMenuUIModeIcon(iconRes);
        this.mIconResId = iconRes;
        this.mLottieDrawableFileName = null;
        if (null != mVMenuView) {
            mVMenuView.stopMenuItemIconAnimation();
            Drawable icon = VToolbarSymbolIconUtils.get().getDrawableForId(mContext, mIconResId, true);
            mVMenuView.setIcon(icon);
        }
        return this;
    }

    @NonNull
    @Override
    public MenuItem setIcon(@DrawableRes int iconRes) {
        // Delegates to the two-argument overload with the land-style flag from the last icon call.
        this.mIconResId = iconRes;
        return setIcon(iconRes, canUseLandStyle);
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public Drawable getIcon() {
        // Null before initVMenuView; a custom view's icon is not exposed here.
        if (mVMenuView == null) {
            return null;
        }
        return mVMenuView.getIcon();
    }

    @NonNull
    @Override
    public MenuItem setIcon(Drawable icon) {
        return setIcon(icon, canUseLandStyle);
    }

    public MenuItem setIcon(Drawable icon, boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;
        // Any non-null Drawable switches a non-icon item to mode 0. Clearing the resource id and
        // lottie name means updateIconInfoLandstyle will only update the flag for this icon.
        refreshSetMenuUIModeIcon(icon);
        this.mIconResId = -1;
        this.mLottieDrawableFileName = null;
        if (null != mVMenuView) {
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setIcon(icon);
        }
        return this;
    }

    @Override
    public MenuItem setIconTintList(@Nullable ColorStateList iconTintList) {
        return setIconTintListCompat(iconTintList);
    }


    /**
     * 动态设置Menu iconTint颜色
     */
    public MenuItem setIconTintListCompat(@Nullable ColorStateList iconTintList) {
        // The first call with no mode picks SRC_IN, and later calls keep whatever mode is already
        // set.
        mIconTintList = iconTintList;
        if (mIconTintMode == null) {
            mIconTintMode = PorterDuff.Mode.SRC_IN;
        }
        setIconTintListCompat(iconTintList, mIconTintMode);
        return this;
    }

    public MenuItem setIconTintListCompat(@Nullable ColorStateList iconTintList, PorterDuff.Mode iconTintMode) {
        mIconTintList = iconTintList;
        mIconTintMode = iconTintMode;
        if (mVMenuView != null) {
            mVMenuView.getIcon();
        }
        if (mVMenuView != null) {
            // The list and mode are forwarded together, and a null list is passed through as
            // given.
            mVMenuView.setIconTint(iconTintList, mIconTintMode);
        }
        return this;
    }

    @Override
    public ColorStateList getIconTintList() {
        return getIconTintListCompat();
    }

    public ColorStateList getIconTintListCompat() {
        return mIconTintList;
    }


    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode iconTintMode) {
        return setIconTintModeCompat(iconTintMode);
    }

    /**
     * 动态设置Menu IconTintMode
     */
    public MenuItem setIconTintModeCompat(PorterDuff.Mode iconTintMode) {
        // Re-applies the stored list with the new mode; if no list was ever set, a null list is
        // sent.
        mIconTintMode = iconTintMode;
        setIconTintListCompat(mIconTintList, iconTintMode);
        return this;
    }


    @Override
    public PorterDuff.Mode getIconTintMode() {
        return getIconTintModeCompat();
    }

    public PorterDuff.Mode getIconTintModeCompat() {
        return mIconTintMode;
    }

    public ColorStateList getTextTintListCompat() {
        return mTextTintList;
    }

    /**
     * Only the built-in view is recoloured, and the field is kept so it can be read back.
     */
    public MenuItem setTextTintListCompat(@Nullable ColorStateList textTintList) {
        mTextTintList = textTintList;
        if (mVMenuView != null) {
            mVMenuView.setTextColor(textTintList);
        }
        return this;
    }


    @NonNull
    @Override
    public MenuItem setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return mIntent;
    }

    @NonNull
    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        // Shortcuts are not supported: the setters return this unchanged and the getters return 0.
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @NonNull
    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @NonNull
    @Override
    public MenuItem setCheckable(boolean checkable) {
        mCheckable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return mCheckable;
    }

    @NonNull
    @Override
    public MenuItem setChecked(boolean checked) {
        // Stored only; no view shown here reflects the checked state.
        mChecked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @NonNull
    @Override
    public MenuItem setTitle(int title) {
        // The string is resolved with getStringSafe and then routed through the CharSequence
        // overload, so the UI mode switch still applies.
        return setTitle(AndroidUtils.getStringSafe(mContext, title));
    }

    @Override
    public CharSequence getTitle() {
        if (mVMenuView != null) {
            return mVMenuView.getText();
        }
        return mTitle;
    }

    @NonNull
    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public CharSequence getContentDescription() {
        return getContentDescriptionCompat();
    }

    public CharSequence getContentDescriptionCompat() {
        return mContentDescription;
    }

    @Override
    public MenuItem setContentDescription(CharSequence contentDescription) {
        return setContentDescriptionCompat(contentDescription);
    }

    public MenuItem setContentDescriptionCompat(CharSequence contentDescription) {
        this.mContentDescription = contentDescription;
        // The description is applied to both backing views, whichever exist.
        ViewUtils.setContentDesc(mVMenuView, mContentDescription);
        ViewUtils.setContentDesc(mCustomMenuItemView, mContentDescription);
        return this;
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        return this;
    }

    @Override
    public CharSequence getTooltipText() {
        return null;
    }


    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @MenuViewUIMode
    public int getMenuViewUIMode() {
        // Returns -1 before the built-in view exists; otherwise the mode comes from the view
        // rather than a field.
        if (null == mVMenuView) {
            return -1;
        }
        return mVMenuView.getCurMenuViewUIMode();
    }

    /**
     * 设置此menuitem 的ui模式:图标模式、标题模式、图标和标题模式
     *
     * @param menuUIMode MenuViewUIMode.MENU_UI_IN_ICON、MENU_UI_IN_TXT、MENU_UI_IN_ICON_TXT
     */
    public void setMenuViewUIMode(@MenuViewUIMode int menuUIMode) {
        // Text mode drops the stored icon source (not the view's drawable), icon mode clears the
        // title in both the field and the view, and any other mode leaves both in place.
        if (VToolbarUtils.isUIModeTxt(menuUIMode)) {
            mIconResId = -1;
            mLottieDrawableFileName = null;
        } else if (VToolbarUtils.isUIModeIcon(menuUIMode)) {
            mTitle = null;
            if (null != mVMenuView) {
                mVMenuView.setText(null);
            }
        }
        if (null != mVMenuView) {
            mVMenuView.setCurMenuViewUIMode(menuUIMode);
        }
    }

    /*
     * 设置menu 自定义tint color fllow system param
     * */

    public MenuItem setCustomMenuTintFolllowSystemColor(boolean follow) {
        if (mVMenuView != null) {
            mVMenuView.setCustomMenuTintFolllowSystemColor(follow);
        }
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        // Setting the same value again returns without notifying the menu.
        if (mShowAsAction == actionEnum) {
            return;
        }
        mShowAsAction = actionEnum;
        mMenu.onItemActionRequestChanged(this);
    }

    @NonNull
    public MenuItem setActionView(@LayoutRes int resId) {
        // A throwaway LinearLayout parent lets the inflated root get layout params, while
        // attachToRoot false keeps it detached.
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        setActionView(inflater.inflate(resId, new LinearLayout(mContext), false));
        return this;
    }

    @NonNull
    @Override
    public MenuItem setActionView(View view) {
        mActionView = view;
        // If the IF_ROOM bit (1) is missing, 0x21 is ORed in. For example, the default ALWAYS (2)
        // becomes 0x23, and a later call then leaves the flags alone. The menu is notified even
        // when the flags did not change.
        if (!((mShowAsAction & SHOW_AS_ACTION_IF_ROOM) == SHOW_AS_ACTION_IF_ROOM)) {
            mShowAsAction = mShowAsAction | 0x21;
        }
        mMenu.onItemActionRequestChanged(this);
        return this;
    }

    @Override
    public View getActionView() {
        return mActionView;
    }

    @NonNull
    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        // Returns false when there is no action view, when it is already expanded, or when the
        // listener vetoes; otherwise the menu layout decides the result.
        if (!hasCollapsibleActionView()) {
            return false;
        } else if (isActionViewExpanded()) {
            return false;
        } else {
            if (mOnActionExpandListener != null && !mOnActionExpandListener.onMenuItemActionExpand(this)) {
                return false;
            }
            return mMenu.expandItemActionView(this);
        }
    }

    @Override
    public boolean collapseActionView() {
        // Returns true when there is nothing to collapse, and false only on a listener veto or a
        // menu refusal.
        if (mActionView == null) {
            return true; // Couldn't collapse if there wasn't one...
        } else if (!isActionViewExpanded()) {
            return true;
        } else {
            if (mOnActionExpandListener != null && !mOnActionExpandListener.onMenuItemActionCollapse(this)) {
                return false;
            }
            return mMenu.collapseItemActionView(this);
        }
    }

    @NonNull
    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return this;
    }

    @NonNull
    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        // Goes through setShowAsAction, so an unchanged value is ignored there.
        setShowAsAction(actionEnum);
        return this;
    }


    @NonNull
    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        // Ignored here; clicks are wired through setOnClickListener on the backing views instead.
        return this;
    }

    @NonNull
    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        mOnActionExpandListener = listener;
        return this;
    }

    @Override
    public boolean isActionViewExpanded() {
        return mIsActionViewExpanded;
    }

    @UnsupportedAppUsage
    public void setActionViewExpanded(boolean isExpanded) {
        // The flag is mirrored into the view's layout params when they belong to the action menu
        // layout, and then the menu is told items changed. getVMenuView returns null when neither
        // view exists.
        mIsActionViewExpanded = isExpanded;
        final ViewGroup.LayoutParams lp = getVMenuView().getLayoutParams();
        if (lp instanceof VActionMenuViewInternal.LayoutParams) {
            ((VActionMenuViewInternal.LayoutParams) lp).mIsActionViewExpanded = isExpanded;
        }
        mMenu.onItemsChanged(false);
    }

    public int getShowAsAction() {
        return mShowAsAction;
    }

    /**
     * Prefers the built-in view, then the custom view, and returns null when neither was set.
     */
    public View getVMenuView() {
        if (this.mVMenuView != null) {
            return this.mVMenuView;
        }
        if (this.mCustomMenuItemView != null) {
            return this.mCustomMenuItemView;
        } else {
            return this.mVMenuView;
        }
    }

    /**
     * Calling it again once the view exists returns without changes. mMenu is assigned before the
     * view is built, the tag lets the view map back to this item, and setTitle runs after creation
     * so the title reaches the view. The view id is set from itemId only when the view has none
     * and itemId is positive.
     */
    public MenuItem initVMenuView(final int itemId, int order, CharSequence title, VToolbarInternal toolbarView) {
        if (this.mVMenuView != null) {
            return this;
        }
        mMenu = toolbarView.getMenuLayout();
        VMenuItemView vMenuItemView = this.mVMenuView = new VMenuItemView(mContext, toolbarView, this);
        this.mOrder = order;
        this.mItemId = itemId;
        ViewUtils.setViewTag(vMenuItemView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);
        setTitle(title);
        if (mVMenuView != null && mVMenuView.getId() == View.NO_ID) {
            if (mItemId > 0) {
                mVMenuView.setId(mItemId);
            }
        }
        return this;
    }

    public MenuItem initCustomMenuItemView(final int itemId, int order, View customMenuItemView, CharSequence title, VToolbarInternal toolbarView) {
        if (this.mActionView != null) {
            return this;
        }
        // The menu layout is assigned before setTitle so later notifications have a target. The
        // early return above depends on the action view only, so repeated calls replace the custom
        // view.
        mMenu = toolbarView.getMenuLayout();
        this.mCustomMenuItemView = customMenuItemView;
        this.mOrder = order;
        this.mItemId = itemId;
        setTitle(title);
        ViewUtils.setViewTag(customMenuItemView, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, this);
        if (mCustomMenuItemView != null && mCustomMenuItemView.getId() == View.NO_ID) {
            if (mItemId > 0) {
                mCustomMenuItemView.setId(mItemId);
            }
        }
        return this;
    }


    public boolean isEnabled() {
        // The built-in view takes precedence; otherwise the custom view's state is used.
        return mVMenuView != null ? ViewUtils.isClickableEnabled(mVMenuView) : ViewUtils.isClickableEnabled(mCustomMenuItemView);
    }

    @NonNull
    @Override
    public MenuItem setEnabled(boolean enabled) {
        ViewUtils.setViewEnabled(mVMenuView, enabled);
        ViewUtils.setViewEnabled(mCustomMenuItemView, enabled);
        return this;
    }

    public boolean isVisible() {
        return mVMenuView != null ? ViewUtils.isVisible(mVMenuView) : ViewUtils.isVisible(mCustomMenuItemView);
    }


    public MenuItem setOnClickListener(View.OnClickListener listener) {
        ViewUtils.setClickListener(mVMenuView, listener);
        ViewUtils.setClickListener(mCustomMenuItemView, listener);
        return this;
    }

    public int getGroupId() {
        // Every item reports group 1.
        return 1;
    }

    public int getItemId() {
        return mItemId;
    }

    public int getOrder() {
        return mOrder;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    /*
     * 获取menu图标来源
     * **/
    public int getMenuIDSource() {
        return mMenuIDSource;
    }

    /*
     * 设置menu图标来源
     * **/
    public void setMenuIDSource(int menuIDSource) {
        this.mMenuIDSource = menuIDSource;
    }

    /*
     * 设置menu的图标尺寸大小
     * **/
    public void setMenuCustomIconSize(int customIconSize) {
        if (mVMenuView != null) {
            // Any running icon animation is stopped before the icon is resized.
            mVMenuView.stopMenuItemIconAnimation();
            mVMenuView.setMenuCustomIconSize(customIconSize);
        }
    }

    /*
     * 重设menuitem的tint
     * **/
    public MenuItem refreshMenuItemDefaultTint() {
        if (mVMenuView != null) {
            mVMenuView.refreshDefaultTint();
        }

        return this;
    }

    /**
     * 重置menuItem图标、文字的颜色为默认颜色
     */
    public MenuItem resetMenuItemTintDefault() {
        // Overrides are cleared only when the built-in view exists; before init the stored tints
        // are kept.
        if (mVMenuView != null) {
            mIconTintMode = null;
            mIconTintList = null;
            mTextTintList = null;
            mVMenuView.refreshDefaultTint();
        }
        return this;
    }


    /*
     * 非文字模式下设置非空标题时,切换menu的ui模式
     * */
    private void refreshSetMenuUIModeText(CharSequence title) {
        // A title never moves an item out of text mode, and a null or empty title never changes
        // the mode.
        if (VToolbarUtils.isUIModeTxt(getMenuViewUIMode())) {
            return;
        }
        // A null or empty title keeps the current mode.
        if (android.text.TextUtils.isEmpty(title)) {
            return;
        }
        setMenuViewUIMode(4);
    }


    /*
     * 非图标模式下设置图标时,切换menu的ui模式(空字符串、无效资源id除外)
     */
    private void refreshSetMenuUIModeIcon(Object data) {
        // An item already in icon mode stays there. Null, empty strings and Integer ids that fail
        // isValidResourceId are ignored, and anything else switches the item to mode 0.
        if (VToolbarUtils.isUIModeIcon(getMenuViewUIMode())) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data instanceof String && android.text.TextUtils.isEmpty(String.valueOf(data))) {
            return;
        }

        if (data instanceof Integer && !AndroidUtils.isValidResourceId((data instanceof Integer ? (Integer) data : -1))) {
            return;
        }
        setMenuViewUIMode(0);
    }

    public boolean isCanUseLandStyle() {
        return canUseLandStyle;
    }

    /**
     * For a resource icon, the current drawable is re-set so the view re-applies it with the new
     * flag. For a lottie icon, the helper rebuilds it. A plain Drawable icon only gets the flag
     * updated.
     */
    public void updateIconInfoLandstyle(boolean canUseLandStyle) {
        this.canUseLandStyle = canUseLandStyle;
        if (mVMenuView != null) {
            if (AndroidUtils.isValidResourceId(getIconResId())) {
                mVMenuView.setIcon(mVMenuView.getIcon());
            } else if (!android.text.TextUtils.isEmpty(mLottieDrawableFileName)) {
                VToolBarLottieDrawableUtils.updateLottieDrawableLandstyle(mVMenuView, getLottieDrawableFileName(), isCanUseLandStyle());
            }
        }
    }

    /**
     * Asks the built-in view's parent to relayout first, or the custom view's parent otherwise; it
     * does nothing when neither is attached.
     */
    private void requestLayout() {
        if (this.mVMenuView != null && this.mVMenuView.getParent() != null) {
            this.mVMenuView.getParent().requestLayout();
        } else if (this.mCustomMenuItemView != null && this.mCustomMenuItemView.getParent() != null) {
            this.mCustomMenuItemView.getParent().requestLayout();
        }
    }
}
