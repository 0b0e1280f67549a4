/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists four skins side by
 * side in a horizontal RecyclerView. The constructor builds the list and marks the entry whose
 * themePath occurs in ThemeManager's current theme path, or the first entry when that path is
 * empty. It then gives the same list to a ThemeAdapter that is wired to a ThemeSettingCallback
 * built around this dialog. show() repeats the marking each time the dialog opens, so the
 * highlight follows skin changes made since. The close view cancels the dialog.
 */
package com.dorrador.bigbang.ocr.person.views;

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

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.ThemeBean;

import app.common.DisplayUtils;
import app.resource.ThemeManager;
import app.ui.dialogs.ThemeSettingCallback;

import java.util.ArrayList;
import java.util.List;

public class ThemeSettingDialog extends Dialog implements View.OnClickListener {

    public final Context context;
    /**
     * The adapter is given this same list object rather than a copy, so select flags changed here
     * reach the adapter once notifyDataSetChanged is called.
     */
    public final ArrayList<ThemeBean> themes = new ArrayList<>();
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    public ThemeSelectListener listener;

    public ThemeSettingDialog(@NonNull Context ctx) {
        super(ctx, R.style.dialog_style);
        this.context = ctx;

        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_theme_setting, null);
        setContentView(view);

        View close = view.findViewById(R.id.close);
        close.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycler_view);

        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setWindowAnimations(R.style.AppTipDialog);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // The width is the screen's full pixel width and the height wraps the content, so with
        // bottom gravity the dialog spans the screen's lower edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);

        win.setGravity(Gravity.BOTTOM);

        themes.clear();
        themes.add(new ThemeBean("default", R.color.theme_0, R.drawable.theme_0, R.string.theme_default));
        themes.add(new ThemeBean("theme1.skin", R.color.theme_1, R.drawable.theme_1, R.string.theme_1));
        themes.add(new ThemeBean("theme2.skin", R.color.theme_2, R.drawable.theme_2, R.string.theme_2));
        themes.add(new ThemeBean("theme3.skin", R.color.theme_3, R.drawable.theme_3, R.string.theme_3));

        // Clearing every flag first ensures that at most one entry ends up selected.
        for (ThemeBean theme : themes) {
            theme.select = false;
        }

        // Mark the theme matching the current skin; without a skin the default one is selected
        String path = ThemeManager.getInstance().getThemePath();
        if (!TextUtils.isEmpty(path)) {
            for (ThemeBean theme : themes) {
                // This is a substring test, and entries are checked in list order, so the first
                // match wins. If a non-empty path matches no entry, nothing is selected.
                if (path.contains(theme.themePath)) {
                    theme.select = true;
                    break;
                }
            }
        } else {
            themes.get(0).select = true;
        }

        int itemW = context.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        // With a space of 0 and spanCount equal to the four themes, only the first item gets an
        // offset: a 12dp left margin.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(0.0F), themes.size()));
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new ThemeAdapter(context, new ThemeSettingCallback(this));
        // The adapter's previous list is emptied and then replaced by reference with the dialog's
        // list.
        adapter.themes.clear();
        adapter.themes = themes;
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.close) {
            cancel();
        }
    }

    @Override
    public void show() {
        super.show();

        if (recyclerView != null) {
            // Each opening starts scrolled back to the first theme.
            recyclerView.scrollToPosition(0);
        }

        for (ThemeBean theme : themes) {
            theme.select = false;
        }

        String path = ThemeManager.getInstance().getThemePath();
        if (!TextUtils.isEmpty(path)) {
            for (ThemeBean theme : themes) {
                if (path.contains(theme.themePath)) {
                    theme.select = true;
                    break;
                }
            }
        } else {
            // get(0) cannot fail because the constructor always fills the list with four themes.
            themes.get(0).select = true;
        }
        adapter.notifyDataSetChanged();
    }

    public interface ThemeSelectListener {
        void onThemeSelected(String path);
    }

    /**
     * Splits a space value across items by column. For a single horizontal row with spanCount
     * equal to the item count, every position is below spanCount, so column equals position and
     * top is never set.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int space;
        public int spanCount;

        public SpaceItemDecoration(int space, int spanCount) {
            this.space = space;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (position == 0) {
                outRect.left = DisplayUtils.dp2px(12.0F);
                // For example, with space 40 and spanCount 4, position 0 gets right = 40 - 40*1/4
                // = 30.
                outRect.right = space - space * (column + 1) / spanCount;
                if (position >= spanCount) {
                    outRect.top = space / 4;
                }
            } else if (position == spanCount - 1) {
                // The last item gets equal left and right offsets of space*column/spanCount; with
                // space 40 and spanCount 4 that is 40*3/4 = 30 on each side.
                outRect.left = space * column / spanCount;
                outRect.right = space * column / spanCount;
                if (position >= spanCount) {
                    outRect.top = space / 4;
                }
            } else {
                // For example, with space 40 and spanCount 4, position 1 gets left = 10 and right
                // = 40 - 40*2/4 = 20.
                outRect.left = space * column / spanCount;
                outRect.right = space - space * (column + 1) / spanCount;
                if (position >= spanCount) {
                    outRect.top = space / 4;
                }
            }
        }
    }
}
