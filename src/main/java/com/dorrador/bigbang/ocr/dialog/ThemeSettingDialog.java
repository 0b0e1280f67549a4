/*
 * Shows a bottom sheet that lists four themes in a horizontal row and marks the theme currently
 * applied. The constructor sizes the window to the full screen width at the bottom, then builds
 * the list and the adapter once in initData. Each time the dialog opens, show() recomputes the
 * selection, because the active theme can change between openings. The adapter holds this same
 * themes list, so flag changes made here reach it on notifyDataSetChanged. A theme picked in the
 * adapter goes to whatever ThemeSelectListener is assigned at that moment.
 */
package com.dorrador.bigbang.ocr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.adapter.ThemeAdapter;
import com.dorrador.bigbang.ocr.bean.ThemeBean;

import app.common.DisplayUtils;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import app.resource.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * the setting dialog of theme.
 */
public class ThemeSettingDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for resource lookups and the system window service. initData casts it to BaseActivity
     * for the adapter, so the dialog must be built with such an activity.
     */
    public final Context context;
    public RecyclerView recyclerView;
    public ThemeAdapter themeAdapter;
    /**
     * Read each time a theme is picked, not when the adapter is built, so it can be assigned after
     * construction but must be set before the first selection.
     */
    public ThemeSelectListener listener;
    /**
     * One list shared with the adapter; its select flags decide which item is marked.
     */
    public final ArrayList<ThemeBean> themes = new ArrayList<>();

    /**
     * Receives the path string that the adapter reports for the picked theme.
     */
    public interface ThemeSelectListener {
        /**
         * the callback when the theme is selected.
         *
         * @param selectPath theme select path.
         */
        void onThemeSelected(String selectPath);
    }

    /**
     * the construction of theme setting dialog.
     *
     * @param context context.
     */
    public ThemeSettingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_setting_theme, null);
        setContentView(contentView);
        contentView.findViewById(R.id.btn_all_category_cancel).setOnClickListener(this);
        recyclerView = contentView.findViewById(R.id.rv_theme);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setWindowAnimations(R.style.take_picture_bottom_window_dialog);
        // A transparent window background leaves only the layout's own background visible.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels; //获取屏幕的宽
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width, wrap-content height and bottom gravity together make the dialog span
        // the bottom edge of the screen.
        lp.width = width; //设置窗口宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        // Must run after recyclerView is found above, since initData attaches the decoration,
        // layout manager and adapter to it.
        initData();
    }

    /**
     * the init data of theme setting.
     */
    private void initData() {
        themes.clear();
        themes.add(new ThemeBean("default", R.color.themeColorNormalDefault,
            R.drawable.ic_theme_default_small, R.string.theme_default));
        themes.add(new ThemeBean("theme1.skin", R.color.themeColorNormalQingGan,
            R.drawable.ic_theme_qinggan_small, R.string.theme_1));
        themes.add(new ThemeBean("theme2.skin", R.color.themeColorNormalZhenXin,
            R.drawable.ic_theme_zhenxin_small, R.string.theme_2));
        themes.add(new ThemeBean("theme3.skin", R.color.themeColorNormalRongYao,
            R.drawable.ic_theme_rongyao_small, R.string.theme_3));

        //清空选中的主题
        for (ThemeBean theme : themes) {
            theme.select = false;
        }

        String currentThemePath = ThemeManager.getInstance().getCurrentThemePathOrAssetDir();
        if (!TextUtils.isEmpty(currentThemePath)) {
            //选中某一个主题
            for (ThemeBean theme : themes) {
                // The first match in list order wins, by substring. For example, a current path
                // ending in "theme3.skin" skips the first three entries and marks the fourth. A
                // non-empty path that contains none of the names leaves every entry unselected;
                // only an empty path falls back to the first entry.
                if (currentThemePath.contains(theme.themePath)) {
                    theme.select = true;
                    break;
                }
            }
        } else {
            themes.get(0).select = true;
        }

        int itemSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
        // The span count equals the number of themes, so the decoration treats all items as one
        // row.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(0), themes.size()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        themeAdapter = new ThemeAdapter((BaseActivity) context, selectPath -> listener.onThemeSelected(selectPath));
        themeAdapter.items.clear();
        // Replaces the adapter's list with themes itself, so the flag changes made later in show()
        // are visible to the adapter.
        themeAdapter.items = themes;
        themeAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(themeAdapter);
    }

    /**
     * the item decoration of theme setting.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Items per row; here, the theme count.
         */
        public int spanCount;//列数
        /**
         * Horizontal gap in pixels, shared out between neighbouring items.
         */
        public int spacing;//列间距

        /**
         * the construction of space item decoration.
         *
         * @param spacing   spacing.
         * @param spanCount span count.
         */
        public SpaceItemDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        /**
         * Splits spacing into left and right offsets by column = position % spanCount, with a
         * fixed left margin of dp2px(12) on the first item. Rows after the first also get a top
         * offset of spacing / 4.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            //当前列
            int column = parent.getChildAdapterPosition(view) % spanCount;
            // Example with spacing 8 and spanCount 4: position 0 gets right 8 - 8/4 = 6; position
            // 1 gets left 2 and right 4; position 2 gets left 4 and right 2; position 3, the last
            // column, gets left and right 6.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DisplayUtils.dp2px(12);
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                //间距的设置，根据需要换成自己的
                if (parent.getChildAdapterPosition(view) >= spanCount) {
                    //第一行不设置顶部
                    outRect.top = spacing / 4;
                }
            } else if (parent.getChildAdapterPosition(view) == spanCount - 1) {
                outRect.left = spacing * column / spanCount;
                //间距的设置，根据需要换成自己的
                outRect.right = spacing * column / spanCount;
                if (parent.getChildAdapterPosition(view) >= spanCount) {
                    //第一行不设置顶部
                    outRect.top = spacing / 4;
                }
            } else {
                outRect.left = spacing * column / spanCount;
                //间距的设置，根据需要换成自己的
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (parent.getChildAdapterPosition(view) >= spanCount) {
                    //第一行不设置顶部
                    outRect.top = spacing / 4;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener in the constructor. cancel()
        // closes the dialog through the cancel path rather than dismiss().
        if (v.getId() == R.id.btn_all_category_cancel) {
            cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        if (recyclerView != null) {
            // Returns the row to the first theme each time the dialog opens.
            recyclerView.scrollToPosition(0);
        }
        //清空选中的主题
        for (ThemeBean theme : themes) {
            theme.select = false;
        }

        // Same selection rule as in initData, applied again so that a theme changed since
        // construction is marked.
        String currentThemePath = ThemeManager.getInstance().getCurrentThemePathOrAssetDir();
        if (!TextUtils.isEmpty(currentThemePath)) {
            //选中某一个主题
            for (ThemeBean theme : themes) {
                if (currentThemePath.contains(theme.themePath)) {
                    theme.select = true;
                    break;
                }
            }
        } else {
            themes.get(0).select = true;
        }
        // Redraws the items after show(), so the refreshed marks appear in the visible dialog.
        themeAdapter.notifyDataSetChanged();
    }
}
