/*
 * Binds the views of the specification screen into a SpecificationActivity's fields by id and
 * clears them again in unbind. No listeners are attached here; the activity sets its own.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrador.bigbang.ocr.scan.R;

public class SpecificationActivity_ViewBinding implements Unbinder {
    public SpecificationActivity target;

    @UiThread
    public SpecificationActivity_ViewBinding(SpecificationActivity target, View source) {
        this.target = target;
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", AppCompatImageView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.mSearchView = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchView'");
        target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'mSearchResultRv'", RecyclerView.class);
        target.searchNoResult = Utils.findRequiredViewAsType(source, R.id.search_no_result, "field 'searchNoResult'", TextView.class);
        target.edit_clear_tv = Utils.findRequiredView(source, R.id.clear, "field 'edit_clear_tv'");
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        SpecificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnBack = null;
        target.searchEdit = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mSearchView = null;
        target.mSearchResultRv = null;
        target.searchNoResult = null;
        target.edit_clear_tv = null;
    }
}
