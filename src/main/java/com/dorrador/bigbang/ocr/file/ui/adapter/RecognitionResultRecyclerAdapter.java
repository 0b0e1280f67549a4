/*
 * Pager adapter for recognition-result pages built from the item_recognition_result layout, with
 * the original text, translation, language switch and no-text notice looked up by id. The pager's
 * key object for a page is treated as the page view itself: isViewFromObject compares by identity
 * and destroyItem casts the key back to View. getItemPosition marks every page as stale, so a
 * data-set change rebuilds every page.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.ProhibitHorizontalEditText;

public class RecognitionResultRecyclerAdapter extends PagerAdapter {

    // 翻译样式：中译英、英译中
    public enum LanguageMode {CHS_TO_EN, EN_TO_CHS}

    // 选中或者翻译样式
    public enum CheckAndTranslationMode {NORMAL, IS_CHECKED, IS_TRANSLATION}

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 销毁布局
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key is cast to View before removal; a key of any other type would throw
        // ClassCastException here.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, so inflate only takes the container's layout params and does not
        // add the view to the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recognition_result, container, false);
        // 原文
        RelativeLayout rl_edit_view = view.findViewById(R.id.rl_edit_view);
        ProhibitHorizontalEditText recognize_result_content = view.findViewById(R.id.recognize_result_content);
        LinearLayout view_linear_layout = view.findViewById(R.id.view_linear_layout);
        TextView tv_translation_content = view.findViewById(R.id.tv_translation_content);
        TextView tv_lan_switch_left = view.findViewById(R.id.tv_lan_switch_left);
        TextView tv_lan_switch_right = view.findViewById(R.id.tv_lan_switch_right);
        ImageView iv_switch = view.findViewById(R.id.iv_switch);
        // 原文
        LinearLayout top_linear_layout = view.findViewById(R.id.top_linear_layout);
        TextView tv_src_content = view.findViewById(R.id.tv_src_content);
        LinearLayout ll_src_part = view.findViewById(R.id.ll_src_part);
        // 译文
        LinearLayout translation_switch_linearLayout = view.findViewById(R.id.translation_switch_linearLayout);
        LinearLayout ll_translation_part = view.findViewById(R.id.ll_translation_part);
        // 无文字提示语
        TextView tv_no_text_notice = view.findViewById(R.id.tv_no_text_notice);
        throw null;
    }

    // 刷新布局
    @Override
    public final int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and re-instantiates every page instead of reusing them.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // The pager only calls instantiateItem for positions below this count.
        return 0;
    }

}
