/*
 * Shows a full-width dialog at the screen bottom that lists four themes in a horizontal list, with
 * the active theme marked selected. The selection comes from matching ThemeManager's current theme
 * path against each entry's themePath. This happens once in the constructor and again in every
 * show(), which also scrolls back to the start. The adapter is given the same list object as
 * themeBeans, so flag changes made here reach it on notifyDataSetChanged.
 */
package app.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.adapter.ThemeAdapter;
import com.dorrador.bigbang.ocr.bean.ThemeBean;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog.SpaceItemDecoration;

import app.settings.MultiTargetHandler;
import app.resource.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class ThemeSettingDialog extends Dialog implements View.OnClickListener {
    public final BaseActivity activity;
    public final RecyclerView recyclerView;
    public final ThemeAdapter themeAdapter;
    public ThemeSelectListener listener;
    public final ArrayList themeBeans = new ArrayList();

    @Override
    public final void onClick(View v) {
        // Clicks from any other view registered with this listener are ignored.
        if (v.getId() == R.id.close) {
            cancel();
        }
    }

    public ThemeSettingDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.dialog_style);

        ThemeAdapter adapter;
        activity = baseActivity;
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_theme_setting, null);
        setContentView(contentView);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();

        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Object service = baseActivity.getSystemService("window");

        WindowManager windowManager = (WindowManager) service;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width spans the screen in pixels and a height of -2 wraps the content. With bottom
        // gravity, the dialog sits as a strip along the lower edge.
        params.width = widthPixels;
        params.height = -2;
        this.getWindow().setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Cleared first so the list always holds exactly these four entries in this order.
        this.themeBeans.clear();
        this.themeBeans.add(new ThemeBean("default", R.color.theme_0, R.drawable.theme_0, R.string.theme_default));
        this.themeBeans.add(new ThemeBean("theme1.skin", R.color.theme_1, R.drawable.theme_1, R.string.theme_1));
        this.themeBeans.add(new ThemeBean("theme2.skin", R.color.theme_2, R.drawable.theme_2, R.string.theme_2));
        this.themeBeans.add(new ThemeBean("theme3.skin", R.color.theme_3, R.drawable.theme_3, R.string.theme_3));
        Iterator iterator = this.themeBeans.iterator();

        // All flags are reset before matching, so at most one entry ends up selected.
        while (iterator.hasNext()) {
            ThemeBean bean = (ThemeBean) iterator.next();
            bean.select = false;
        }

        String currentTheme = ThemeManager.getInstance().getThemePath();
        // A null or empty path means the default theme, so the else branch selects the first entry
        // instead.
        search:
        if (!TextUtils.isEmpty(currentTheme)) {
            iterator = this.themeBeans.iterator();

            while (iterator.hasNext()) {
                ThemeBean bean = (ThemeBean) iterator.next();
                // Matching uses contains, not equality. A current path of /x/theme2.skin skips
                // "default" and "theme1.skin" and selects the third entry, and the labeled break
                // stops at that first hit. A non-empty path that matches no entry leaves nothing
                // selected.
                if (currentTheme.contains(bean.themePath)) {
                    bean.select = true;
                    break search;
                }
            }
        } else {
            ((ThemeBean) this.themeBeans.get(0)).select = true;
        }

        AppUtils2.getScreenRealWidth();
        BaseActivity currentActivity = this.activity;
        currentActivity.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int spacing = AppUtils2.dpToPx(0.0F);
        int size = this.themeBeans.size();

        SpaceItemDecoration decoration = new SpaceItemDecoration(spacing, size);
        this.recyclerView.addItemDecoration(decoration);
        // Orientation 0 is horizontal and unreversed, so the four themes scroll sideways.
        this.recyclerView.setLayoutManager((new LinearLayoutManager(currentActivity, 0, false)));
        MultiTargetHandler handler = new MultiTargetHandler(this, 16);
        adapter = this.themeAdapter = new ThemeAdapter(currentActivity, handler);
        // Clears the adapter's previous list, then points it at themeBeans, so the dialog and
        // adapter share one list from here on.
        adapter.items.clear();
        adapter.items = this.themeBeans;
        adapter.notifyDataSetChanged();
        this.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }


    @Override
    public final void show() {
        super.show();
        // Each show starts the list back at the first theme.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

        ArrayList beans = themeBeans;
        Iterator iterator = beans.iterator();

        String curTheme;

        // Flags are recomputed on each show because the active theme may have changed since
        // construction.
        while (iterator.hasNext()) {
            ThemeBean themes = (ThemeBean) iterator.next();
            themes.select = false;
        }

        curTheme = ThemeManager.getInstance().getThemePath();
        if (!TextUtils.isEmpty(curTheme)) {
            iterator = themeBeans.iterator();

            ThemeBean theme;
            // Walks to the first entry whose themePath the current path contains. If none matches,
            // the adapter is refreshed and the method returns with no entry selected.
            do {
                if (!iterator.hasNext()) {
                    themeAdapter.notifyDataSetChanged();
                    return;
                }

                theme = (ThemeBean) iterator.next();
            } while (!curTheme.contains(theme.themePath));

            theme.select = true;

            themeAdapter.notifyDataSetChanged();
        } else {
            ((ThemeBean) themeBeans.get(0)).select = true;
            themeAdapter.notifyDataSetChanged();
        }
    }
}
