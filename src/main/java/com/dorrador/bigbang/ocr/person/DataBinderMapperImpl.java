package com.dorrador.bigbang.ocr.person;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.common.webview.SystemWebView;
import com.dorrador.bigbang.ocr.person.databinding.ActivityPersonModuleBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentAllUserAgreementBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonMainBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonModuleBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentTestDataBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserAgreementBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserFeedbackBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserSettingsBindingImpl;

import db.FolderClassifyCallback;
import db.GridCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves bindings for this module's eight layouts; layouts from other modules are served by the
 * mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout ids to local indexes 1..8. SparseIntArray.get returns 0 for an unknown key, so
     * every "> 0" check below means "layout belongs to this module".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(R.layout.activity_person_module, 1);
        layoutIds.put(R.layout.fragment_all_user_agreement, 2);
        layoutIds.put(R.layout.fragment_person_main, 3);
        layoutIds.put(R.layout.fragment_person_module, 4);
        layoutIds.put(R.layout.fragment_test_data, 5);
        layoutIds.put(R.layout.fragment_user_agreement, 6);
        layoutIds.put(R.layout.fragment_user_feedback, 7);
        layoutIds.put(R.layout.fragment_user_settings, 8);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An index of 0 returns null, leaving the layout to another mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The root view carries the generated layout tag, which tells which variant was
            // inflated; a root without it cannot be bound.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each layout has only a "_0" variant; any other tag throws with the received value.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_person_module_0".equals(tag)) {
                        // mapBindings collects the root into bindings[0] so its layout tag can be
                        // cleared after binding.
                        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
                        ActivityPersonModuleBindingImpl binding = new ActivityPersonModuleBindingImpl(dataBindingComponent, view, 0);
                        // All dirty bits are set before the first binding pass.
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Stores the binding on the root view so later lookups for this view
                        // return it.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_person_module is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_all_user_agreement_0".equals(tag)) {
                        return new FragmentAllUserAgreementBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_user_agreement is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_person_main_0".equals(tag)) {
                        return new FragmentPersonMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_person_main is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_person_module_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null);
                        FragmentPersonModuleBindingImpl binding = new FragmentPersonModuleBindingImpl(dataBindingComponent, view, 0);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_person_module is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_test_data_0".equals(tag)) {
                        return new FragmentTestDataBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_test_data is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_user_agreement_0".equals(tag)) {
                        Object viewsWithIds = FragmentUserAgreementBindingImpl.sViewsWithIds;
                        // Five slots: root at 0, then the web view, title view, linear layout and
                        // text view at 1 to 4, as read below.
                        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null,
                                FragmentUserAgreementBindingImpl.sViewsWithIds);
                        LinearLayout linearLayout = (LinearLayout) bindings[3];
                        TextView textView = (TextView) bindings[4];
                        TitleView titleView = (TitleView) bindings[2];
                        SystemWebView webView = (SystemWebView) bindings[1];
                        FragmentUserAgreementBindingImpl binding = new FragmentUserAgreementBindingImpl(dataBindingComponent, view,
                                linearLayout, textView, titleView, webView);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The bound view's tag is cleared as well, as the root's was.
                        binding.boundView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_agreement is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_user_feedback_0".equals(tag)) {
                        return new FragmentUserFeedbackBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_feedback is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_user_settings_0".equals(tag)) {
                        return new FragmentUserSettingsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_settings is invalid. Received: " + tag);
                // Not reached while layoutIds holds only 1..8.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // None of this module's layouts are multi-root, so after the tag check nothing is ever
        // bound here.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag gives 0, the same "not found" value layoutIds uses.
        if (str == null || (num = (Integer) FolderClassifyCallback.layoutIdsByTag.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(int i) {
        return (String) GridCallbacks.brIdNames.get(i);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // These mappers resolve layouts from the base adapters, the common module and jetpackmvvm,
        // which this module's bindings use too.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
        arrayList.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return arrayList;
    }
}
