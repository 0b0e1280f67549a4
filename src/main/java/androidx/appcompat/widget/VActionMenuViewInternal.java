/*
 * Hosts the toolbar's menu item views in a LinearLayout and tries to keep the number of visible
 * items at the toolbar's max-show count, moving the extra ones into a drop-down popup opened from
 * a fold item. New items come in through creatMenuItem or addCustomView, which place them by order
 * unless isAdd2StorageMenu moves them into mStoreViews. refreshStoreMenus and updateMenuLayout
 * later move items between the bar and that store, and add or remove the fold item. onClick sends
 * clicks either to the popup or to the item click listener. Expanding an action view goes through
 * the VMenuPresenter, with item-change notifications paused by stopDispatchingItemsChanged and
 * replayed as one update by startDispatchingItemsChanged.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.compat.annotation.UnsupportedAppUsage;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.view.VMenuItemImpl;
import androidx.appcompat.widget.view.VMenuItemView;
import androidx.appcompat.widget.view.menu.ExpandedActionViewMenuPresenter;
import androidx.appcompat.widget.view.menu.IActionViewContainer;

import collection.CollectionUtils;

import com.android.internal.view.menu.MenuBuilder;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.popup.VDropDownListItem;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarDefaultIconBaseUtils;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.toolbar.annotation.ActionViewUIMode;
import com.torviria.widget.toolbar.annotation.MenuViewAnimationMode;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;
import com.torviria.widget.toolbar.listener.onMenuAnimationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.a0_2;

import app.util2.AndroidUtils;
import app.util2.AppUtils2;

/**
 * Serves as the click listener for the items it creates, and implements the IActionViewContainer
 * callbacks that insert and remove expanded action views and park the children they hide.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VActionMenuViewInternal extends LinearLayout implements View.OnClickListener, IActionViewContainer {
    private static final String TAG = "VActionMenuViewInternal";
    private final boolean mCollapsible;
    /**
     * Children taken out of the layout while an expanded action view stands in their place. They
     * are kept in reverse child order, so that addChildrenForExpandedActionView can put them back
     * at one index and get the original order. getHiddenViews returns this same list.
     */
    private final ArrayList<View> mHiddenViews = new ArrayList<View>();
    private VMenuPresenter.Callback mActionMenuPresenterCallback;
    private Callback mMenuBuilderCallback;
    /**
     * True while a presenter update runs. onItemsChanged then only records a pending change in
     * mItemsChangedWhileDispatchPrevented and does not dispatch.
     */
    private boolean mPreventDispatchingItemsChanged = false;
    private boolean mItemsChangedWhileDispatchPrevented = false;
    private boolean mReserveOverflow;
    private VMenuPresenter mMenuPresenter;
    private boolean mIsVisibleItemsStale;
    private boolean mIsActionItemsStale;
    /**
     * Item whose action view the presenter reported as expanded. collapseItemActionView acts only
     * on this exact item, and showMenuItemActionViewAuto uses it before searching.
     */
    private VMenuItemImpl mExpandedItem;
    private ExpandedActionViewMenuPresenter mExpandedMenuPresenter;
    private View mMenuGroupActionView;
    /**
     * Items moved out of the bar to be shown in the fold popup. refreshStoreMenus inserts at the
     * front as it strips items from the right, and restores items from the front. Popup positions
     * after the custom entries index into this list.
     */
    private final List<VMenuItemImpl> mStoreViews = new ArrayList<>();
    private final VToolbarInternal mVToolbarInternal;
    private final VToolbar mVToolbar;
    /**
     * Caller-supplied popup entries, shown before the stored items. addCustomPopupWindowItems
     * either appends to this list or clears it.
     */
    private final List<VDropDownListItem> mCustomItems = new ArrayList<>();
    private List<Object> mLinearMenuList = new ArrayList<>();
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Created by isAdd2StorageMenu the first time an item would overflow or a fold item arrives.
     * It stays null otherwise, so onClick and updateMenuLayout check it before use.
     */
    private VListPopupWindow mVListPopupWindow;
    /**
     * Receives clicks on the custom popup entries only. Clicks on stored entries go to
     * mOnMenuItemClickListener or clickLinearMenu instead.
     */
    private AdapterView.OnItemClickListener mWindowItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    /**
     * Returns the field itself rather than a copy, so callers see, and can change, the parked
     * children directly.
     */
    @Override
    public List<View> getHiddenViews() {
        return mHiddenViews;
    }

    /**
     * Builds a system menu item, gives it a default content description when VToolbarUtils has one
     * for the id, and sends its clicks to onClick. The item is returned even when
     * isAdd2StorageMenu put it into the store, so a returned item may have no view in this layout.
     */
    public VMenuItemImpl creatMenuItem(int itemId, int order, CharSequence title, @MenuViewUIMode int uiMode) {
        VMenuItemImpl vMenuItem = new VMenuItemImpl(getContext());
        vMenuItem.initVMenuView(itemId, order, title, mVToolbarInternal);
        vMenuItem.setGravity(Gravity.CENTER);
        vMenuItem.setMenuViewUIMode(uiMode);
        String menuItemContentDessTemp = VToolbarUtils.getMenuItemDefaultContentDees(mContext, itemId);
        if (!android.text.TextUtils.isEmpty(menuItemContentDessTemp)) {
            ViewUtils.setContentDesc(vMenuItem.getVMenuView(), menuItemContentDessTemp);
        }
        vMenuItem.setOnClickListener(this);
        // Touch wrapping applies only when the OS check passes, and never to item id 3873.
        if (AppUtils2.isOsSupported(getContext())) {
            if (vMenuItem.getItemId() != 3873) {
                ViewUtils.wrapTouchListener(vMenuItem.getVMenuView());
            }
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.mMenuItemImpl = vMenuItem;
        lp.mViewType = LayoutParams.SYSTEM;
        // A true result means the item already sits in mStoreViews and its view must not be added.
        // Otherwise the view is inserted by its order.
        if (!isAdd2StorageMenu(vMenuItem)) {
            addMenuViewByOrder(vMenuItem.getVMenuView(), order, lp);
        }
        return vMenuItem;
    }

    /**
     * No attributes and no style. A fixed view id is set after construction.
     */
    public VActionMenuViewInternal(Context context, VToolbar vToolbar, VToolbarInternal vToolbarInternal) {
        this(context, null, -1, -1, vToolbar, vToolbarInternal);
        setId(R.id.torviria_vtoolbar_vtoolbarinternal_menulayout_container_rom14_0);
    }

    public VActionMenuViewInternal(Context context, AttributeSet attrs, int defStyle, int defStyleRes, VToolbar vToolbar, VToolbarInternal vToolbarInternal) {
        super(context, attrs, defStyle, defStyleRes);
        mCollapsible = false;
        this.mVToolbarInternal = vToolbarInternal;
        mVToolbar = vToolbar;
        init();
        ViewUtils.setClipChildrenAndPadding(this, false);
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Scans children from the right and returns the first one that carries a visible
     * VMenuItemImpl. Views without an item are skipped. Returns null when no child qualifies.
     */
    private VMenuItemImpl getLastMenu() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            VMenuItemImpl itemImpl = VToolbarUtils.getMenuItemImpl(getChildAt(i));
            if (itemImpl != null && itemImpl.isVisible()) {
                return itemImpl;
            }
        }
        return null;
    }

    /**
     * Decides whether a new item goes into mStoreViews instead of the bar. True means the caller
     * must not add its view. Overflow means the add would exceed the max-show count: with max 4
     * and 4 children, 4 < 5, so the item is stored. On the way, one call may store the current
     * last item and ask the toolbar to add the fold item, so a single add can change several
     * children.
     */
    @SuppressLint("Range")
    private boolean isAdd2StorageMenu(VMenuItemImpl vMenuItem) {
        // Storage runs only when a0_2.n() holds and the toolbar uses its popup window. Otherwise
        // the method returns false and the item is added directly.
        if (!a0_2.n()) {
            TorviRiaLog.logErrorTagged(TAG, "Not Office_6_0,Storage menu is not supported.");
            return false;
        }
        if (!mVToolbar.isUseVToolbarMenuPopupWindow()) {
            return false;
        }
        int currentMenuCount = getChildCount();
        boolean hasStoreItem = mVToolbar.getMaxShowMenuCount() < (currentMenuCount + 1);
        boolean isFoldMenu = vMenuItem.getItemId() == R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0;
        // The popup is built once, on the first overflow or fold arrival, with animation 0 and the
        // toolbar drop-down offset.
        if (((hasStoreItem) || isFoldMenu) && mVListPopupWindow == null) {
            mVListPopupWindow = new VListPopupWindow(getContext());
            mVListPopupWindow.setAnimation(0);
            mVListPopupWindow.setDefaultDropDownOffsetVToolBarMenu();
        }
        if (!hasStoreItem) {
            return false;
        }
        VMenuItemImpl lastItem = getLastMenu();
        if (lastItem == null) {
            return false;
        }
        // An arriving fold item takes the place of the last ordinary item: that item is stored,
        // and false lets the fold view be added in its place.
        if (isFoldMenu && lastItem.getItemId() != R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0 && !isSpecialMenu(lastItem)) {
            removeMenuItem(lastItem.getItemId());
            mStoreViews.add(lastItem);
            return false;
        }
        // Special items (the fold id, id 3873, the large title, and any item whose view is not a
        // VMenuItemView) are never stored, so they are added even past the limit.
        if (isSpecialMenu(vMenuItem)) {
            return false;
        }
        // If no fold item ends the bar yet, the toolbar is asked to add one. An ordinary last item
        // is stored first so the fold item replaces it. A special last item stays, and the fold
        // item is added as well.
        if (lastItem.getItemId() != R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0) {
            if (isSpecialMenu(lastItem)) {
                mVToolbar.addMenuItem(3923, R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0, 65535);
            } else {
                removeMenuItem(lastItem.getItemId());
                mStoreViews.add(lastItem);
                mVToolbar.addMenuItem(3923, R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0, 65535);
            }
        }
        // The new item goes to the end of the store, after any last item moved there just above.
        mStoreViews.add(vMenuItem);
        return true;
    }

    /**
     * Requires both the fold id and the fold icon resource. An item with the fold id but another
     * icon does not count.
     */
    private boolean isFoldMenu(VMenuItemImpl vMenuItem) {
        return vMenuItem != null && vMenuItem.getIconResId() == VToolbarDefaultIconBaseUtils.getInternalResourceStatic(3923, mContext, 14.0F) && vMenuItem.getItemId() == R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0;
    }

    /**
     * Special items always stay in the bar: refreshStoreMenus stops stripping at them, and
     * isAdd2StorageMenu does not store them.
     */
    private boolean isSpecialMenu(VMenuItemImpl vMenuItem) {
        return vMenuItem.getItemId() == R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0 ||
                vMenuItem.getItemId() == 3873 ||
                vMenuItem.getItemId() == R.id.torviria_vtoolbar_largetitleLayout_rom14_0 ||
                !(vMenuItem.getVMenuView() instanceof VMenuItemView);
    }

    /**
     * Balances the bar against the max-show count, counting both children and hidden views.
     * handlerMenuCount is visible items minus that count. Zero only drops a fold item that has
     * nothing to show; negative pulls stored items back; positive pushes items from the right into
     * the store. Example with max 3 and A,B,C,D,E: E and then D go to the store front; with three
     * left, C is stored too and the fold item is added, leaving A,B,fold and a store of C,D,E.
     */
    @SuppressLint("Range")
    private void refreshStoreMenus() {
        VMenuItemImpl lastItem = getLastMenu();
        boolean dataVoidCustomItems = CollectionUtils.isEmpty(mCustomItems);
        boolean isFoldMenu = isFoldMenu(lastItem);
        List<VMenuItemImpl> visibleMenuItem = getVisibleMenuCount();
        int handlerMenuCount = visibleMenuItem.size() - mVToolbar.getMaxShowMenuCount();
        // Checked only after the counts are taken. An empty bar is left alone even when the store
        // still holds items.
        if (getChildCount() == 0) {
            return;
        }
        if (handlerMenuCount == 0) {
            // A trailing fold item with no stored and no custom entries has nothing to open, so it
            // is removed.
            if (CollectionUtils.isEmpty(mStoreViews) && dataVoidCustomItems && isFoldMenu) {
                removeMenuItem(lastItem.getItemId());
            }
            return;
        }
        TorviRiaLog.logInfoTagged(TAG, "refreshStoreMenus: MaxShowMenuCount = " + mVToolbar.getMaxShowMenuCount()
                + ", VisibleMenuCount = " + visibleMenuItem
                + ", handlerMenuCount = " + handlerMenuCount
        );
        if (handlerMenuCount < 0) {
            // Restores from the store front, so items come back left to right. Example with max 4,
            // bar A,fold and store B,C: B returns and the count of 3 is still short; then C
            // returns, the store is empty, and the fold item is removed, leaving A,B,C.
            Iterator<VMenuItemImpl> iterator = mStoreViews.iterator();
            while (iterator.hasNext()) {
                VMenuItemImpl storeItem = iterator.next();
                iterator.remove();
                boolean dataVoidStoreViews = CollectionUtils.isEmpty(mStoreViews);
                storeItem.setIcon(storeItem.getIcon());
                restoreMenuToUI(storeItem);
                if (dataVoidCustomItems && dataVoidStoreViews && isFoldMenu) {
                    removeMenuItem(lastItem.getItemId());
                    break;
                }
                // Recounts after each restore. Still short: continue. Exactly full with one stored
                // item left and a trailing fold item: remove the fold so that item returns in the
                // next pass. Otherwise the loop stops.
                List<VMenuItemImpl> newVisibleMenuItem = getVisibleMenuCount();
                if (newVisibleMenuItem.size() - mVToolbar.getMaxShowMenuCount() != 0) {
                } else if ((dataVoidCustomItems && isFoldMenu && mStoreViews.size() == 1)) {
                    removeMenuItem(lastItem.getItemId());
                } else {
                    break;
                }
            }
        } else {
            // Walks the visible items from the right. The list shrinks as items are stored, and
            // its size is compared with the max-show count on each step.
            List<VMenuItemImpl> visibleMenuItems = getVisibleMenuCount();
            Collections.reverse(visibleMenuItems);
            Iterator<VMenuItemImpl> iterator = visibleMenuItems.iterator();
            while (iterator.hasNext()) {
                VMenuItemImpl visibleItem = iterator.next();
                if (visibleItem == null) {
                    continue;
                }
                // At the limit there are three outcomes. A trailing fold item ends the pass
                // unchanged. An ordinary last item is stored and the fold item takes its place. A
                // special last item keeps its place and the fold item is added anyway.
                if (visibleMenuItems.size() == mVToolbar.getMaxShowMenuCount()) {
                    VMenuItemImpl newLastItem = getLastMenu();
                    if (newLastItem.getItemId() != R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0) {
                        if (!isSpecialMenu(newLastItem)) {
                            iterator.remove();
                            removeMenuItem(visibleItem.getItemId());
                            mStoreViews.add(0, visibleItem);
                        }
                        mVToolbar.addMenuItem(3923, R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0, 65535);
                    }
                    break;
                }
                // An existing fold item is skipped but left in the list, so it still counts toward
                // the size.
                if (visibleItem.getItemId() == R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0) {
                    continue;
                }
                // Stripping stops at the first special item from the right, even if the bar is
                // still over the limit.
                if (isSpecialMenu(visibleItem)) {
                    break;
                }
                iterator.remove();
                removeMenuItem(visibleItem.getItemId());
                // Inserted at the front so the store keeps bar order while items are taken from
                // the right.
                mStoreViews.add(0, visibleItem);
            }
        }
    }

    /**
     * Returns the child index of the given item's view, so adding at that index places the new
     * view just before that item. If no such item exists, defIndex is clamped into 0..childCount,
     * so Integer.MAX_VALUE means append.
     */
    private int getMenuItemViewNextChildIndex(int preMenuItemId, int defIndex) {
        int index = getMenuItemViewIndexOfParent(preMenuItemId);
        if (index >= 0) {
            return index;
        }
        int childCount = getChildCount();
        if (defIndex > childCount) {
            return childCount;
        }
        if (defIndex < 0) {
            return 0;
        }
        return defIndex;
    }

    /**
     * Returns -1 when no item has this id. Returns 0 when the item exists but its view is not a
     * child here, so that case still gives a valid insert index.
     */
    public int getMenuItemViewIndexOfParent(int menuItemId) {
        VMenuItemImpl endMenuItemView = getMenuItemImpl(menuItemId);
        if (endMenuItemView == null) {
            return -1;
        }
        int index = indexOfChild(endMenuItemView.getVMenuView());
        if (index < 0) {
            return 0;
        }
        return index;
    }

    public VMenuItemImpl getMenuItemImpl(int itemId) {
        return VToolbarUtils.getMenuItemImpl(this, itemId);
    }

    /**
     * Used for expanded action views: full width in a vertical layout, wrap content in a
     * horizontal one.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        if (getOrientation() == LinearLayout.VERTICAL) {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Only this class's LayoutParams pass. removeChildrenForExpandedActionView casts every child's
     * params to this type.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Runs the active action view lookup but returns true in every case, so onClick never stops at
     * this check.
     */
    public boolean checkVSearchViewActive() {
        getCurActiveActionView();
        return true;
    }

    /**
     * Returns the first child whose params mark it as an expanded action view, or null.
     */
    public View getCurActiveActionView() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = ViewUtils.getChildAtIndex(this, i);
            if (view == null) {
                continue;
            }
            if (view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (lp.getViewType() == LayoutParams.EXPANDED_ACTIONVIEW) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Collects, in child order, the item ids of children after the first expanded action view.
     * Children before it are ignored. A child with no resolvable item adds -1.
     */
    public List<Integer> getActiveActionViewEndItemIds() {
        List<Integer> endItemIds = new ArrayList<>();
        int expandActionParent = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View innerView = ViewUtils.getChildAtIndex(this, i);
            if (innerView == null) {
                continue;
            }
            if (innerView.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) innerView.getLayoutParams();
                if (params.getViewType() == LayoutParams.EXPANDED_ACTIONVIEW) {
                    if (expandActionParent < 0) {
                        expandActionParent = i;
                    }
                } else if (expandActionParent >= 0) {
                    endItemIds.add(getMenuGroupChildViewMenuItemId(innerView));
                }
            }
        }
        return endItemIds;
    }

    /**
     * Items of the current children in child order, skipping views without an item. Hidden and
     * stored items are not included.
     */
    public List<VMenuItemImpl> getCurrentMenuItems() {
        List<VMenuItemImpl> menuItems = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            CollectionUtils.addIfNotNull(menuItems, VToolbarUtils.getMenuItemImpl(getChildAt(i)));
        }
        return menuItems;
    }

    /**
     * Returns items, not a count: every item from getAllMenuItem that is visible, plus null
     * entries. This is why refreshStoreMenus also counts hidden children.
     */
    private List<VMenuItemImpl> getVisibleMenuCount() {
        List<VMenuItemImpl> menuItems = getAllMenuItem();
        List<VMenuItemImpl> newMenuItems = new ArrayList<>();
        for (VMenuItemImpl menuItem : menuItems) {
            if (menuItem == null || menuItem.isVisible()) {
                newMenuItems.add(menuItem);
            }
        }
        return newMenuItems;
    }

    /**
     * Items of the views parked in mHiddenViews, in that list's order.
     */
    public List<VMenuItemImpl> getHideMenuItem() {
        List<VMenuItemImpl> menuItems = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.size(mHiddenViews); i++) {
            CollectionUtils.addIfNotNull(menuItems, VToolbarUtils.getMenuItemImpl((View) CollectionUtils.get(i, mHiddenViews)));
        }
        return menuItems;
    }

    /**
     * Children first, then hidden views. Stored items are not part of the result.
     */
    public List<VMenuItemImpl> getAllMenuItem() {
        List<VMenuItemImpl> allMenuItems = new ArrayList<>();
        List<VMenuItemImpl> menuItems = getCurrentMenuItems();
        if (menuItems != null) {
            allMenuItems.addAll(menuItems);
        }
        List<VMenuItemImpl> hideMenuItems = getHideMenuItem();
        if (hideMenuItems != null) {
            allMenuItems.addAll(hideMenuItems);
        }
        return allMenuItems;
    }

    /**
     * Walks backwards so that removeViewAt does not shift indices not yet visited. Only children
     * flagged mIsActionViewExpanded that are not the expanded view itself are parked, and they end
     * up in reverse child order.
     */
    private void removeChildrenForExpandedActionView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.mViewType != LayoutParams.EXPANDED_ACTIONVIEW && lp.mIsActionViewExpanded) {
                removeViewAt(i);
                mHiddenViews.add(child);
            }
        }
    }

    /**
     * Putting each parked view at the same index undoes the reverse order: parked C,B,A added one
     * by one at index 2 gives A,B,C starting at index 2.
     */
    private void addChildrenForExpandedActionView(int mMenuItemPreviousPos) {
        for (int i = 0; i < mHiddenViews.size(); i++) {
            addView(mHiddenViews.get(i), mMenuItemPreviousPos);
        }
        mHiddenViews.clear();
    }

    /**
     * Walks from the right and inserts after the first child whose item order is at or below the
     * new order, so equal orders keep their insertion order. Example: orders 1,3,5 and a new 4.
     * The 5 is passed and the 3 stops the walk at index 2, giving 1,3,4,5. Children without an
     * item are passed over.
     */
    private void addMenuViewByOrder(final View mMenuItemView, final int order, LayoutParams lp) {
        int pos = getChildCount();
        for (int i = pos; i >= 0; i--) {
            pos = i;
            // At i == 0 this asks for index -1. ViewGroup returns null for that, and the view goes
            // to position 0.
            View childView = getChildAt(i - 1);
            if (childView == null) {
                pos = 0;
                break;
            }
            // 65535 appends the view after the last child
            if (order == 65535) {
                break;
            }
            VMenuItemImpl ce = VToolbarUtils.getMenuItemImpl(childView);
            if (ce != null && ce.getOrder() <= order) {
                break;
            }
        }
        addView(mMenuItemView, pos, lp);
    }

    /**
     * Re-adds a stored item's view as a system item at its order position. The caller removes the
     * item from mStoreViews.
     */
    private void restoreMenuToUI(final VMenuItemImpl storeItem) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.mMenuItemImpl = storeItem;
        lp.mViewType = LayoutParams.SYSTEM;
        addMenuViewByOrder(storeItem.getVMenuView(), storeItem.getOrder(), lp);
    }

    /**
     * Restores only the first stored item, and only while there are fewer children than the
     * max-show count. Returns true when one was restored.
     */
    private boolean restoreMenuToUI() {
        if (!mStoreViews.isEmpty()) {
            if (mVToolbar.getMaxShowMenuCount() > getChildCount()) {
                VMenuItemImpl mMenuItemImpl = mStoreViews.get(0);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.mMenuItemImpl = mMenuItemImpl;
                lp.mViewType = LayoutParams.SYSTEM;
                addMenuViewByOrder(mMenuItemImpl.getVMenuView(), mMenuItemImpl.getOrder(), lp);
                mStoreViews.remove(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps a caller's view as a custom item with UI mode -1 and match-parent height. Like
     * creatMenuItem, it may send the item into the store instead of the bar.
     */
    public VMenuItemImpl addCustomView(int itemId, int order, View view) {
        final VMenuItemImpl customMenuItemImpl = new VMenuItemImpl(getContext());
        customMenuItemImpl.initCustomMenuItemView(itemId, order, view, null, mVToolbarInternal);
        customMenuItemImpl.setGravity(Gravity.CENTER);
        customMenuItemImpl.setMenuViewUIMode(-1);
        // A listener already on the view is kept. Only a view without one sends its clicks to
        // onClick.
        if (!view.hasOnClickListeners()) {
            customMenuItemImpl.setOnClickListener(this);
        }
        ViewUtils.wrapTouchListener(view);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.mMenuItemImpl = customMenuItemImpl;
        lp.mViewType = LayoutParams.CUSTOM;
        if (!isAdd2StorageMenu(customMenuItemImpl)) {
            addMenuViewByOrder(view, order, lp);
        }
        return customMenuItemImpl;
    }

    /**
     * Removes the view found for the id, or returns false when there is none. The item object is
     * untouched, so it can be stored or re-added later.
     */
    public boolean removeMenuItem(int itemId) {
        View menuItemView = VToolbarUtils.getMenuItemView(this, itemId);
        if (menuItemView == null) {
            return false;
        }
        removeView(menuItemView);
        return true;
    }

    /**
     * Clears the store first, so a cleared bar cannot later restore items that belonged to it.
     */
    @Override
    public void removeAllViews() {
        mStoreViews.clear();
        super.removeAllViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * When the toolbar asks for it, each child is invalidated after it draws, so it draws again on
     * the next frame.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean isDraw = super.drawChild(canvas, child, drawingTime);
        if (mVToolbar.isDrawableChildInvalidate()) {
            child.invalidate();
        }
        return isDraw;
    }

    /**
     * Views without an item are ignored. A fold item opens the popup when the popup exists and has
     * entries, and if the popup shows, the click ends there. Source-1 items pass through
     * clickLinearMenu. Items from other sources return early when no listener is set. Otherwise
     * the listener receives the item.
     */
    @Override
    public void onClick(View view) {
        final VMenuItemImpl itemImpl = VToolbarUtils.getMenuItemImpl(view);
        if (itemImpl == null) {
            return;
        }
        if (!checkVSearchViewActive()) {
            return;
        }
        if (itemImpl.getItemId() == R.id.torviria_vtoolbar_mergeMenu_fold_rom14_0) {
            if (mVListPopupWindow != null && mVToolbar.isUseVToolbarMenuPopupWindow()) {
                if (showPopupMenuItemPopwindow(itemImpl.getVMenuView())) {
                    return;
                }
            }
        }
        if (itemImpl.getMenuIDSource() == 1) {
            clickLinearMenu(itemImpl);
        } else {
            if (mOnMenuItemClickListener == null) {
                return;
            }
        }
        if (mOnMenuItemClickListener != null) {
            mOnMenuItemClickListener.onMenuItemClick(itemImpl);
        }
    }

    /**
     * The range arguments are not used. Any visibility change triggers a full rebalance.
     */
    public void onItemVisibleChanged(int start, int count) {
        refreshStoreMenus();
    }

    /**
     * Returns the field itself, so caller changes affect what refreshStoreMenus and the popup use.
     */
    public List<VMenuItemImpl> getStoreViews() {
        return mStoreViews;
    }

    /**
     * While dispatch is paused, the change is only flagged, and startDispatchingItemsChanged
     * replays it as a structural change. Otherwise a structural change marks both stale flags
     * before the presenter update.
     */
    public void onItemsChanged(boolean structureChanged) {
        if (!mPreventDispatchingItemsChanged) {
            if (structureChanged) {
                mIsVisibleItemsStale = true;
                mIsActionItemsStale = true;
            }
            dispatchPresenterUpdate(structureChanged);
        } else {
            mItemsChangedWhileDispatchPrevented = true;
        }
    }

    public void onItemActionRequestChanged(VMenuItemImpl item) {
        mIsActionItemsStale = true;
        onItemsChanged(true);
    }

    /**
     * Pauses notifications around the presenter update. Changes made during updateMenuView are
     * replayed once afterwards instead of dispatching from inside it.
     */
    private void dispatchPresenterUpdate(boolean cleared) {
        stopDispatchingItemsChanged();
        getMenuPresenter().updateMenuView(cleared);
        startDispatchingItemsChanged();
    }

    /**
     * Repeated calls keep the pending flag. Only the first call of a paused period clears it.
     */
    public void stopDispatchingItemsChanged() {
        if (mPreventDispatchingItemsChanged) {
            return;
        }
        mPreventDispatchingItemsChanged = true;
        mItemsChangedWhileDispatchPrevented = false;
    }

    /**
     * Always ends the pause, even after repeated stops, and replays any pending change as one
     * structural change.
     */
    public void startDispatchingItemsChanged() {
        mPreventDispatchingItemsChanged = false;
        if (mItemsChangedWhileDispatchPrevented) {
            mItemsChangedWhileDispatchPrevented = false;
            onItemsChanged(true);
        }
    }

    public void setMenuCallbacks(VMenuPresenter.Callback pcb, Callback mcb) {
        mActionMenuPresenterCallback = pcb;
        mMenuBuilderCallback = mcb;
    }

    public MenuItem findItem(int id) {
        return VToolbarUtils.getMenuItemImpl(this, id);
    }

    /**
     * Looks up by child index. A VMenuItemView gives its item data; any other view gives its
     * item-data tag if that is a MenuItem; otherwise null.
     */
    public MenuItem getItem(int index) {
        View view = getChildAt(index);
        if (view instanceof VMenuItemView) {
            return ((VMenuItemView) view).getItemData();
        }
        Object itemData = ViewUtils.getTag(view, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0);
        if (itemData instanceof MenuItem) {
            return (MenuItem) itemData;
        }
        return null;
    }

    /**
     * Overflow state is not tracked here. These four queries return false in every case, and
     * setOverflowReserved only stores a flag.
     */
    public boolean showOverflowMenu() {
        return false;
    }

    public boolean hideOverflowMenu() {
        return false;
    }

    public boolean isOverflowMenuShowing() {
        return false;
    }

    public boolean isOverflowMenuShowPending() {
        return false;
    }

    public boolean isOverflowReserved() {
        return mReserveOverflow;
    }

    public void setOverflowReserved(boolean reserveOverflow) {
        mReserveOverflow = reserveOverflow;
    }

    public VActionMenuViewInternal peekMenu() {
        return this;
    }

    public void setMenuPresenter(VMenuPresenter presenter) {
        mMenuPresenter = presenter;
    }

    public VMenuPresenter getMenuPresenter() {
        return mMenuPresenter;
    }

    /**
     * Pushes toolbar colors to VMenuItemView children only. Custom views, hidden views and stored
     * items are not recolored.
     */
    public void loadVToolbarColorFromAttrs(TypedArray typedArray, boolean isLight) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof VMenuItemView) {
                ((VMenuItemView) child).loadVToolbarColorFromAttrs(typedArray, isLight);
            }
        }
    }

    /**
     * Null or empty clears the custom entries. Otherwise the new entries are added to the existing
     * ones, so repeated calls build up the list.
     */
    public void addCustomPopupWindowItems(List<VDropDownListItem> listItems) {
        if (listItems == null || listItems.isEmpty()) {
            mCustomItems.clear();
        } else {
            CollectionUtils.addAll(mCustomItems, listItems);
        }
    }

    /**
     * Returns false when there are no custom and no stored entries, which lets onClick fall
     * through to the listener. Each stored item becomes a drop-down entry with its content
     * description as title, its icon, its UI mode as tag and its enabled state. Custom entries
     * come first and stored entries follow at the tail.
     */
    private boolean showPopupMenuItemPopwindow(View view) {
        TorviRiaLog.logErrorTagged(TAG, "QX_test showPopupMenuItemPopwindow: mStoreViews = " + mStoreViews.size());
        if (CollectionUtils.isEmpty(mStoreViews) && CollectionUtils.isEmpty(mCustomItems)) {
            return false;
        }
        List<VDropDownListItem> itemInfos = new ArrayList<>();
        for (int i = 0; i < mStoreViews.size(); i++) {
            VDropDownListItem item = new VDropDownListItem();
            VMenuItemImpl storeItem = mStoreViews.get(i);
            if (storeItem == null) {
                continue;
            }
            if (!TextUtils.isEmpty(storeItem.getContentDescription())) {
                item.setTitle(storeItem.getContentDescription().toString());
            }
            item.setItemId(storeItem.getItemId());
            item.setLeftIcon(storeItem.getIcon());
            item.setItemTag(storeItem.getMenuViewUIMode());
            item.setItemEnable(storeItem.isEnabled());
            itemInfos.add(item);
        }
        if (CollectionUtils.isEmpty(mCustomItems)) {
            mVListPopupWindow.setItemDataInfos(itemInfos);
        } else {
            mVListPopupWindow.setItemDataInfos(mCustomItems);
            mVListPopupWindow.addVToolbarItemsToTail(itemInfos);
        }
        mVListPopupWindow.setAnchorView(view);
        mVListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TorviRiaLog.logErrorTagged(TAG, "onItemClick: id = " + id);
                // Positions below the custom count go to the custom listener, and the rest index
                // into mStoreViews. Example with 2 custom and 3 stored entries: position 3 gives
                // mStoreViews.get(1).
                int tailPopItemSize = mCustomItems.isEmpty() ? 0 : mCustomItems.size();
                if (position <= tailPopItemSize - 1) {
                    if (mWindowItemClickListener != null) {
                        mWindowItemClickListener.onItemClick(parent, view, position, id);
                    }
                } else {
                    VMenuItemImpl storeItem = mStoreViews.get(position - tailPopItemSize);
                    // Source-0 items go to the item listener. Any other source goes to
                    // clickLinearMenu.
                    if (storeItem.getMenuIDSource() == 0) {
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(storeItem);
                        }
                    } else {
                        clickLinearMenu(storeItem);
                    }
                }
                // Asks the popup to drop the itemInfos.size() tail entries added for this showing,
                // so the next showing builds them again from mStoreViews.
                mVListPopupWindow.removeVToolbarItemsFromTail(itemInfos.size());
                mVListPopupWindow.dimissByItemClick();
            }
        });
        mVListPopupWindow.show();
        return true;
    }

    public void setPopupWindowItemClickListener(AdapterView.OnItemClickListener listener) {
        mWindowItemClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * Does nothing on a negative width, or when the a0_2.n() check or the toolbar's popup mode
     * fails. Otherwise it closes an open popup, drops source-1 items from the bar, the store and
     * the popup, rebalances with refreshStoreMenus, and then asks the toolbar for its linear menu
     * view.
     */
    public void updateMenuLayout(int availableWidth) {
        if (!a0_2.n()) {
            return;
        }
        if (!mVToolbar.isUseVToolbarMenuPopupWindow()) {
            return;
        }
        if (availableWidth < 0) {
            return;
        }
        if (mVListPopupWindow != null) {
            if (mVListPopupWindow.isShowing()) {
                mVListPopupWindow.dismiss();
            }
        }
        // getCurrentMenuItems builds a new list, so only the bar views go here. Passing
        // mStoreViews removes the entries from the store itself.
        removeVLinearMenu(getCurrentMenuItems());
        removeVLinearMenu(mStoreViews);
        refreshStoreMenus();
        mVToolbar.getVLinearMenuView();
    }

    /**
     * Only items whose menu id source is 1 are dropped, both as child views and from the given
     * list through its iterator.
     */
    private void removeVLinearMenu(List<VMenuItemImpl> menuItems) {
        if (CollectionUtils.isEmpty(menuItems)) {
            return;
        }
        Iterator<VMenuItemImpl> iterator = menuItems.iterator();
        while (iterator.hasNext()) {
            VMenuItemImpl menuItem = iterator.next();
            if (menuItem == null) {
                continue;
            }
            if (menuItem.getMenuIDSource() != 1) {
                continue;
            }
            removeMenuItem(menuItem.getItemId());
            iterator.remove();
            if (mVListPopupWindow != null) {
                mVListPopupWindow.removeItemMenuDynamicByItemId(menuItem.getItemId());
            }
        }
    }

    private void addVLinearMenu(List<Object> menuList) {
        if (menuList.size() <= 0) {
            mLinearMenuList = menuList;
            return;
        }
        // Only an empty linear menu list is accepted
        Object listMenu = menuList.get(0);
        if (listMenu == null) {
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }

    private void clickLinearMenu(@NonNull VMenuItemImpl vMenuItem) {
        // Any linear menu entry is rejected
        Iterator<Object> iterator = mLinearMenuList.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }

    /**
     * Only the item recorded as expanded can collapse. The presenter does the work with
     * notifications paused, and mExpandedItem is cleared only on success.
     */
    public boolean collapseItemActionView(VMenuItemImpl expandItem) {
        if (mExpandedItem != expandItem) {
            return false;
        }
        stopDispatchingItemsChanged();
        boolean collapsed = getMenuPresenter().collapseItemActionView(this, expandItem);
        startDispatchingItemsChanged();
        if (collapsed) {
            mExpandedItem = null;
        }
        return collapsed;
    }

    /**
     * Unlike collapse, there is no check against a current expanded item. A successful expand
     * replaces mExpandedItem.
     */
    public boolean expandItemActionView(VMenuItemImpl expandItem) {
        stopDispatchingItemsChanged();
        boolean expanded = getMenuPresenter().expandItemActionView(this, expandItem);
        startDispatchingItemsChanged();
        if (expanded) {
            mExpandedItem = expandItem;
        }
        return expanded;
    }

    /**
     * Same pause wrapper as item expansion. No expanded state is recorded here for the group.
     */
    public boolean expandMenuGroupActionView() {
        stopDispatchingItemsChanged();
        boolean expanded = getMenuPresenter().expandMenuGroupActionView(this);
        startDispatchingItemsChanged();
        return expanded;
    }

    public boolean collapseMenuGroupActionView() {
        stopDispatchingItemsChanged();
        boolean collapsed = getMenuPresenter().collapseMenuGroupActionView(this);
        startDispatchingItemsChanged();
        return collapsed;
    }

    /**
     * Inserts the item's action view at the index of the item's own view, which places it before
     * that view, or passes -1 when the item has no view. Flagged children are then parked; the new
     * view's own type excludes it.
     */
    @Override
    public void loadMenuItemExpandedActionView(VMenuItemImpl item) {
        final View expandActionView = item.getActionView();
        final LayoutParams lp = getExpandedActionViewLayoutParams();
        lp.mMenuItemImpl = item;
        expandActionView.setLayoutParams(lp);
        View refItem = item.getVMenuView();
        int expandActionViewParent = refItem == null ? -1 : indexOfChild(refItem);
        ViewUtils.addViewSafely(this, expandActionView, expandActionViewParent, lp);
        removeChildrenForExpandedActionView();
        requestLayout();
    }

    /**
     * Reads the index before removing the action view, so parked children go back where it stood.
     */
    @Override
    public void removeMenuItemExpandedActionView(VMenuItemImpl item) {
        final View expandedActionView = item.getActionView();
        int index = indexOfChild(expandedActionView);
        ViewUtils.removeFromParent(this, expandedActionView);
        addChildrenForExpandedActionView(index);
        requestLayout();
    }

    /**
     * Marks the params as expanded and inserts the view before the presenter's pre item, or
     * appends it when that item is absent. No children are parked here.
     */
    @Override
    public void loadMenuGroupExpandedActionView(View actionView) {
        mMenuGroupActionView = actionView;
        final LayoutParams lp = getExpandedActionViewLayoutParams();
        lp.mIsActionViewExpanded = true;
        mMenuGroupActionView.setLayoutParams(lp);
        int index = getMenuItemViewNextChildIndex(getMenuPresenter().getMenuGroupActionViewPreMenuItemId(), Integer.MAX_VALUE);
        ViewUtils.addViewSafely(this, mMenuGroupActionView, index, lp);
        requestLayout();
    }

    /**
     * Removes the view and forgets mMenuGroupActionView. Parked children are not restored here.
     */
    @Override
    public void removeMenuGroupExpandedActionView(View actionView) {
        int index = indexOfChild(actionView);
        ViewUtils.removeFromParent(this, actionView);
        requestLayout();
        mMenuGroupActionView = null;
    }

    /**
     * Fresh default params tagged EXPANDED_ACTIONVIEW. getCurActiveActionView and
     * removeChildrenForExpandedActionView rely on that tag.
     */
    private LayoutParams getExpandedActionViewLayoutParams() {
        final LayoutParams lp = generateDefaultLayoutParams();
        lp.mViewType = LayoutParams.EXPANDED_ACTIONVIEW;
        return lp;
    }

    /**
     * Returns -1 for null or for a view that is not a direct child. The item-data tag takes
     * precedence over the params' item. A view with neither returns -1.
     */
    public int getMenuGroupChildViewMenuItemId(View menu) {
        if (menu == null) {
            return -1;
        }
        if (menu.getParent() != this) {
            return -1;
        }
        final Object itemData = ViewUtils.getTagOrDefault(menu, R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0, null);
        if (itemData instanceof VMenuItemImpl) {
            return ((VMenuItemImpl) itemData).getItemId();
        } else if (!(menu.getLayoutParams() instanceof LayoutParams)) {
            return -1;
        }
        LayoutParams lp = (LayoutParams) menu.getLayoutParams();
        VMenuItemImpl item = lp.getMenuItemImpl();
        if (item != null) {
            return item.getItemId();
        }
        return -1;
    }

    /**
     * True as soon as one child passes ViewUtils.isVisible. Hidden and stored items are not
     * considered.
     */
    public boolean hasVisibleItems() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = ViewUtils.getChildAtIndex(this, i);
            if (ViewUtils.isVisible(view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Child params that carry the item a view belongs to and the view's role. The expanded-view
     * code and getMenuGroupChildViewMenuItemId read these fields.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int CUSTOM = 0;
        public static final int SYSTEM = 1;
        public static final int EXPANDED_ACTIONVIEW = 2;
        /**
         * Set to start plus center-vertical by the (width, height) constructor, and to the given
         * value by the gravity constructors. Other constructors leave it at 0.
         */
        public int gravity;
        public VMenuItemImpl mMenuItemImpl;
        /**
         * Stays CUSTOM unless the creator sets SYSTEM or EXPANDED_ACTIONVIEW.
         */
        public int mViewType = CUSTOM;
        /**
         * On a child whose type is not EXPANDED_ACTIONVIEW, marks it to be parked while an item's
         * action view is expanded.
         */
        public boolean mIsActionViewExpanded = false;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        /**
         * Carries over only the view type among this class's fields. The item, the flag and
         * gravity start at their defaults.
         */
        public LayoutParams(LayoutParams other) {
            super(other);
            mViewType = other.mViewType;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }

        /**
         * Wrap-content width and match-parent height with the given gravity.
         */
        public LayoutParams(int gravity) {
            this(WRAP_CONTENT, MATCH_PARENT, gravity);
        }

        public LayoutParams(ViewGroup.LayoutParams other) {
            super(other);
        }

        public void copyMarginsFromCompat(ViewGroup.MarginLayoutParams marginLayoutParams) {
            this.leftMargin = marginLayoutParams.leftMargin;
            this.topMargin = marginLayoutParams.topMargin;
            this.rightMargin = marginLayoutParams.rightMargin;
            this.bottomMargin = marginLayoutParams.bottomMargin;
        }

        public LayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
            super(marginLayoutParams);
            copyMarginsFromCompat(marginLayoutParams);
        }

        public VMenuItemImpl getMenuItemImpl() {
            return mMenuItemImpl;
        }

        public int getViewType() {
            return mViewType;
        }
    }

    /**
     * Mode -256 or a missing view skips the animation and reports end with a null animator. The
     * view is first measured unconstrained. A width of 0 defers the start to a posted run, which
     * reads the size through ViewUtils.getMeasuredSize.
     */
    public void startMenuAnimation(VMenuItemImpl vMenuItem, boolean show, @MenuViewAnimationMode int animMode, onMenuAnimationListener animationListener) {
        final View vMenuView = vMenuItem.getVMenuView();
        if (vMenuView == null || animMode == -256) {
            if (animationListener != null) {
                animationListener.onAnimationEnd(null);
            }
            return;
        }
        PathInterpolator standar_c3v = ViewUtils.standardInterpolator;
        int[] measuredSizeWidthHeight = new int[2];
        vMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measuredSizeWidthHeight[0] = vMenuView.getMeasuredWidth();
        measuredSizeWidthHeight[1] = vMenuView.getMeasuredHeight();
        if (measuredSizeWidthHeight[0] > 0) {
            startMenuAnimationInternal(vMenuItem, show, animMode, measuredSizeWidthHeight, animationListener);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    int[] measuredSizeWidthHeight = ViewUtils.getMeasuredSize(vMenuView);
                    startMenuAnimationInternal(vMenuItem, show, animMode, measuredSizeWidthHeight, animationListener);
                }
            });
        }
    }

    /**
     * Only mode 1 animates; any other mode reports end at once with a null animator. Mode 1 fades
     * and scales the item between 0 and 1 over 300 ms while the items from getLeftMenuList slide
     * by its width. For a 48 px item, showing moves them from 48 to 0 and hiding moves them from 0
     * to 48.
     */
    private void startMenuAnimationInternal(VMenuItemImpl vMenuItem, final boolean show, @MenuViewAnimationMode int animMode, int[] measuredSizeWidthHeight, final onMenuAnimationListener animationListener) {
        final View vMenuView = vMenuItem.getVMenuView();
        if (vMenuView == null) {
            if (animationListener != null) {
                animationListener.onAnimationEnd(null);
            }
            return;
        }
        switch (animMode) {
            case 1:
                int itemWidth = measuredSizeWidthHeight[0];
                float[] transItemWidth = null;
                if (show) {
                    transItemWidth = new float[]{itemWidth, 0};
                } else {
                    transItemWidth = new float[]{0, itemWidth};
                }
                float[] floats = null;
                if (show) {
                    floats = new float[]{0, 1f};
                } else {
                    floats = new float[]{1f, 0f};
                }
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(vMenuView, "alpha", floats);
                ObjectAnimator xAnim = ObjectAnimator.ofFloat(vMenuView, "scaleX", floats);
                ObjectAnimator yAnim = ObjectAnimator.ofFloat(vMenuView, "scaleY", floats);
                AnimatorSet mesAnimSet = new AnimatorSet();
                mesAnimSet.setDuration(300);
                mesAnimSet.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1));
                mesAnimSet.playTogether(alphaAnim, yAnim, xAnim);
                // Each playTogether call adds that translation to the same set, so all parts start
                // together.
                final List<VMenuItemImpl> leftMenuList = VToolbarUtils.getLeftMenuList(this, vMenuItem);
                for (VMenuItemImpl leftMenu : leftMenuList) {
                    ObjectAnimator transAnim = ObjectAnimator.ofFloat(leftMenu.getVMenuView(), "translationX", transItemWidth);
                    mesAnimSet.playTogether(transAnim);
                }
                mesAnimSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {
                        if (animationListener != null) {
                            animationListener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        // Translations are reset at the end so the shifted items sit at their
                        // laid-out positions before the listener hears of it.
                        for (int i = 0; i < leftMenuList.size(); i++) {
                            VMenuItemImpl leftMenu = (VMenuItemImpl) CollectionUtils.get(i, leftMenuList);
                            if (leftMenu == null) {
                                continue;
                            }
                            View leftMenuView = leftMenu.getVMenuView();
                            if (leftMenuView == null) {
                                continue;
                            }
                            if (leftMenuView.getTranslationX() != 0) {
                                leftMenuView.setTranslationX(0);
                            }
                        }
                        if (animationListener != null) {
                            animationListener.onAnimationEnd(animation);
                        }
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {
                        if (animationListener != null) {
                            animationListener.onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {
                        if (animationListener != null) {
                            animationListener.onAnimationRepeat(animation);
                        }
                    }
                });
                mesAnimSet.start();
                break;
            default:
                if (animationListener != null) {
                    animationListener.onAnimationEnd(null);
                }
        }
    }

    /**
     * Picks mExpandedItem, or else the first current item with a collapsed action view whose
     * show-as flags contain both SHOW_AS_ACTION_IF_ROOM and 32. Below level 4 it collapses that
     * item. From 4 up it expands the item and, when ActionViewUIMode allows width adaptation, sets
     * the action view width from AndroidUtils for that level.
     */
    private void showMenuItemActionViewAuto(final int level) {
        VMenuItemImpl showItem = mExpandedItem;
        if (showItem == null) {
            final List<VMenuItemImpl> totalMenuItemImplList = getCurrentMenuItems();
            for (int i = 0; i < CollectionUtils.size(totalMenuItemImplList); i++) {
                VMenuItemImpl menuItemImpl = (VMenuItemImpl) CollectionUtils.get(i, totalMenuItemImplList);
                if (menuItemImpl == null || menuItemImpl.getActionView() == null || menuItemImpl.isActionViewExpanded()) {
                    continue;
                }
                int mode = menuItemImpl.getShowAsAction();
                if (((mode & MenuItem.SHOW_AS_ACTION_IF_ROOM) == MenuItem.SHOW_AS_ACTION_IF_ROOM)
                        && ((mode & 32) == 32)) {
                    showItem = menuItemImpl;
                    break;
                }
            }
        }
        if (showItem == null) {
            return;
        }
        if (level < 4) {
            showItem.collapseActionView();
        } else {
            showItem.expandActionView();
            if (ActionViewUIMode.Mode.actionViewWidthAdapter(showItem.getShowAsAction())) {
                final View actionView = showItem.getActionView();
                ViewUtils.setViewWidth(AndroidUtils.getWidthLevelPx(level, mContext), actionView);
            }
        }
    }

    /**
     * Applies the same level rule to the presenter's group action view. Here both flags must be
     * set even to collapse; the item path skips that check for mExpandedItem.
     */
    private void showMenuGroupActionViewAuto(final int level) {
        final View showItem = getMenuPresenter().getMenuGroupExpandedActionView();
        if (showItem == null) {
            return;
        }
        int mode = getMenuPresenter().getMenuGroupActionViewShowAsFlags();
        if (!((mode & MenuItem.SHOW_AS_ACTION_IF_ROOM) == MenuItem.SHOW_AS_ACTION_IF_ROOM)) {
            return;
        }
        if (!((mode & 32) == 32)) {
            return;
        }
        if (level < 4) {
            getMenuPresenter().collapseMenuGroupActionView(this);
        } else {
            getMenuPresenter().expandMenuGroupActionView(this);
            if (ActionViewUIMode.Mode.actionViewWidthAdapter(mode)) {
                ViewUtils.setViewWidth(AndroidUtils.getWidthLevelPx(level, mContext), showItem);
            }
        }
    }

    /**
     * Handles the item action view first and then the group action view. Nothing happens unless
     * a0_2.n() holds.
     */
    public void showVActionMenuViewAllActionViewAuto(final int level) {
        if (!a0_2.n()) {
            return;
        }
        showMenuItemActionViewAuto(level);
        showMenuGroupActionViewAuto(level);
    }

    /**
     * Stored by setMenuCallbacks in mMenuBuilderCallback.
     */
    public interface Callback {
        @UnsupportedAppUsage
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        @UnsupportedAppUsage
        void onMenuModeChange(MenuBuilder menu);
    }
}
