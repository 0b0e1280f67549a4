/*
 * Holds the views of an ID-photo specification bottom bar: close and confirm images, a crop
 * container, and a TabLayout with a ViewPager2. Each is set once by the constructor. The Impl
 * subclass supplies them from a mapped layout.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class IncludeIdPhotoSpecificationBottomBarViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSpecificationClose;
    @NonNull
    public final ImageView ivSpecificationSure;

    @NonNull
    public final LinearLayout btnCrop;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Parameters are taken by position in this order, which the Impl subclass follows. The zero
     * passed to the base says no observable local fields exist.
     */
    public IncludeIdPhotoSpecificationBottomBarViewBinding(DataBindingComponent component, View view
          , ImageView ivSpecificationClose
          , ImageView ivSpecificationSure
          , LinearLayout btnCrop
          , TabLayout tabLayout
          , ViewPager2 viewPager
        ) {
        super((Object) component, view, 0);
        this.ivSpecificationClose = ivSpecificationClose;
        this.ivSpecificationSure = ivSpecificationSure;
        this.btnCrop = btnCrop;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
