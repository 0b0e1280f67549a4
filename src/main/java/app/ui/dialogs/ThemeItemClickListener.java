/*
 * Handles a tap on a theme row. If the bean was not selected, its theme path is reported to the
 * adapter's listener. Then the row at position is made the only selected one and the list is
 * redrawn.
 */
package app.ui.dialogs;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.ThemeBean;
import com.dorrador.bigbang.ocr.person.views.ThemeAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeBean bean;
    public final int position;

    public ThemeItemClickListener(ThemeAdapter adapter, ThemeBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        ThemeBean themeBean = this.bean;
        // Only a tap on an unselected bean fires onThemeSelected; tapping a selected bean clears
        // its flag without a callback.
        if (!themeBean.select) {
            themeBean.select = true;
            this.adapter.listener.onThemeSelected(themeBean.themePath);
        } else {
            themeBean.select = false;
        }
        ThemeAdapter themeAdapter = this.adapter;
        int position = this.position;
        // All flags are cleared and then only the row at position is set. Tapping the selected row
        // 2 therefore leaves row 2 selected and sends no callback.
        for (Object theme : themeAdapter.themes) {
            ((ThemeBean) theme).select = false;
        }
        if (position < themeAdapter.themes.size()) {
            ((ThemeBean) themeAdapter.themes.get(position)).select = true;
        }
        themeAdapter.notifyDataSetChanged();
    }
}
