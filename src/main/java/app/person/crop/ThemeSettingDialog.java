/*
 * Shows a full-width bottom dialog with a horizontal list of four skin themes and marks the one
 * that matches ThemeManager's current theme path. The constructor sizes the window, builds the
 * ThemeBean list and gives that same list to a ThemeAdapter, which receives a NetCallback built
 * around this dialog. Because the adapter shares the list, show() recomputes the select flags in
 * place and notifies the adapter, so each opening reflects the current theme.
 */
package app.person.crop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter;
import com.dorrador.bigbang.ocr.person.ui.ThemeBean;
import com.dorrador.bigbang.ocr.person.views.ThemeAdapter;
import com.dorrador.bigbang.ocr.person.views.ThemeSettingDialog$SpaceItemDecoration;

import app.resource.ThemeManager;

import java.util.ArrayList;

public final class ThemeSettingDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared with adapter after construction; setting select flags here changes what the adapter
     * draws once it is notified.
     */
    public final ArrayList<ThemeBean> themes;
    public final RecyclerView recyclerView;
    public final Context context;
    public MultiCallbackAdapter callback;
    public final ThemeAdapter adapter;

    public ThemeSettingDialog(Context ctx) {
        super(ctx, R.style.dialog_style);
        this.themes = new ArrayList<>();
        this.context = ctx;
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_theme_setting, null);
        this.setContentView(layout);
        layout.findViewById(R.id.close).setOnClickListener(this);
        this.recyclerView = layout.findViewById(R.id.recycler_view);
        super.setCanceledOnTouchOutside(true);
        Window window = super.getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowService = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowService.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = width;
        // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the sheet spans the full screen width
        // and is as tall as its content.
        params.height = -2;
        this.getWindow().setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        this.themes.clear();
        this.themes.add(new ThemeBean("default", R.color.theme_0, R.drawable.theme_0, R.string.theme_default));
        this.themes.add(new ThemeBean("theme1.skin", R.color.theme_1, R.drawable.theme_1, R.string.theme_1));
        this.themes.add(new ThemeBean("theme2.skin", R.color.theme_2, R.drawable.theme_2, R.string.theme_2));
        this.themes.add(new ThemeBean("theme3.skin", R.color.theme_3, R.drawable.theme_3, R.string.theme_3));
        for (ThemeBean theme : themes) theme.select = false;
        String path = ThemeManager.getInstance().getThemePath();
        if (!TextUtils.isEmpty(path)) {
            // Matching uses contains and stops at the first hit in list order; e.g. a path ending
            // in theme2.skin marks only that entry, while a non-empty path that matches nothing
            // leaves all four unmarked.
            for (ThemeBean theme : themes) {
                String tmp = theme.themePath;
                if (path.contains(tmp)) {
                    theme.select = true;
                    break;
                }
            }
        } else {
            // 未设置主题时默认选中第一个
            themes.get(0).select = true;
        }
        AppUtils2.getScreenRealHeight();
        ctx.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int p = AppUtils2.dpToPx(0F);
        int drawablePadding = p;
        // Taken before the adapter gets the list, so the decoration's itemCount stays 4 unless
        // entries are added above.
        int spanCount = this.themes.size();
        ThemeSettingDialog$SpaceItemDecoration itemDecoration = new ThemeSettingDialog$SpaceItemDecoration();
        itemDecoration.space = drawablePadding;
        itemDecoration.itemCount = spanCount;
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false));
        NetCallback cb = new NetCallback(this, 23);
        this.adapter = new ThemeAdapter(ctx, cb);
        // Clears whatever list the adapter held, then points it at themes, so dialog and adapter
        // share one list afterwards.
        adapter.themes.clear();
        adapter.themes = themes;
        adapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onClick(View view) {
        // cancel rather than dismiss, so a registered cancel listener runs just as it does for an
        // outside touch.
        if (view.getId() == R.id.close) this.cancel();
    }

    @Override
    public final void show() {
        // The list goes back to its start and the selection is rebuilt from the current path,
        // since the theme may have changed after construction.
        super.show();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        // Clearing every flag first keeps one theme marked at most; otherwise the old choice would
        // stay marked next to the new one.
        for (ThemeBean bean : themes) bean.select = false;
        String path = ThemeManager.getInstance().getThemePath();
        if (!TextUtils.isEmpty(path)) {
            for (ThemeBean bean : themes) {
                String tmp = bean.themePath;
                if (path.contains(tmp)) {
                    bean.select = true;
                    break;
                }
            }
        } else {
            // 未设置主题时默认选中第一个
            themes.get(0).select = true;
        }
        // The flags changed in place on the shared list, so the adapter redraws only after this
        // notification.
        adapter.notifyDataSetChanged();
    }
}
