/*
 * Maps this module's layout resource ids to generated binding classes. layoutIds turns an R.layout
 * id into a local number from 1 to 8, and the single-view getDataBinder uses that number to choose
 * the root tag it expects and the BindingImpl it builds. getLayoutId goes the other way, from a
 * root tag string to an R.layout id. convertBrIdToString turns binding variable ids into names.
 * collectDependencies returns three other mappers as this one's dependencies.
 */
package com.dorrador.bigbang.ocr.person;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrador.bigbang.ocr.person.databinding.ActivityPersonModuleBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentAllUserAgreementBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonMainBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonModuleBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentTestDataBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserAgreementBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserFeedbackBindingImpl;
import com.dorrador.bigbang.ocr.person.databinding.FragmentUserSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers used in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Each value must match the switch case that builds that layout's binding. Renumbering one
        // side without the other builds the wrong class or throws.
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
        // For example, R.layout.fragment_person_main gives 3, while a layout from another module
        // gives 0 and the method falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout with an untagged root throws instead of returning null. Null is kept
            // for layouts this mapper does not own.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Both the layout id and the exact tag string must agree. A root tagged for
                    // another layout, or with a suffix other than _0, throws here instead of being
                    // bound to the wrong class.
                    if ("layout/activity_person_module_0".equals(tag)) {
                        return new ActivityPersonModuleBindingImpl(dataBindingComponent, view);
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
                        return new FragmentPersonModuleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_person_module is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_test_data_0".equals(tag)) {
                        return new FragmentTestDataBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_test_data is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_user_agreement_0".equals(tag)) {
                        return new FragmentUserAgreementBindingImpl(dataBindingComponent, view);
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
                // Reached only if layoutIds held a value outside 1 to 8, and the static block
                // never puts one.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Null or empty arrays and layouts missing from layoutIds give null before any view is
        // touched.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked. The method then returns null in
        // every case, because no case here builds a binding from several views.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // Null strings and unknown tags both give 0. "layout/fragment_user_settings_0" gives
        // R.layout.fragment_user_settings, but the bare name "fragment_user_settings" gives 0.
        if (str == null || (num = (Integer) InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final String convertBrIdToString(int i) {
        // SparseArray.get returns null for any id other than 0, 1 or 2.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below, and each call creates new
        // instances of them.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
        arrayList.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return arrayList;
    }

    /** Binding variable ids to their names: 1 is each layout's presenter, 2 its view model. */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            // Id 0 is the data binding library's _all entry, not a variable declared by any
            // layout.
            sKeys.put(0, "_all");
            sKeys.put(1, "presenter");
            sKeys.put(2, "viewModel");
        }
    }

    /** Each layout's root tag to its layout id; the same tags getDataBinder checks. */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            // Keys must equal the strings getDataBinder compares tags with, or getLayoutId and
            // getDataBinder disagree about the same layout.
            sKeys.put("layout/activity_person_module_0", R.layout.activity_person_module);
            sKeys.put("layout/fragment_all_user_agreement_0", R.layout.fragment_all_user_agreement);
            sKeys.put("layout/fragment_person_main_0", R.layout.fragment_person_main);
            sKeys.put("layout/fragment_person_module_0", R.layout.fragment_person_module);
            sKeys.put("layout/fragment_test_data_0", R.layout.fragment_test_data);
            sKeys.put("layout/fragment_user_agreement_0", R.layout.fragment_user_agreement);
            sKeys.put("layout/fragment_user_feedback_0", R.layout.fragment_user_feedback);
            sKeys.put("layout/fragment_user_settings_0", R.layout.fragment_user_settings);
        }
    }
}
