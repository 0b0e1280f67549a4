/*
 * A full-screen dialog fragment that pages through a list of items in a ViewPager2. An overlaid
 * image view moves between a source view's frame and the whole root layout while a black
 * background fades. Subclasses map each item to a URL in getImageUrl, which loadImage feeds to
 * Glide. showFrom records the source view and adds the fragment, and onCreateView builds the view
 * tree in code and prepares a 250 ms animator. onViewCreated then moves the pager to currentIndex,
 * which updateItems may set earlier or change later, and onDismiss notifies dismissListener once
 * and strips the animator's listeners.
 */
package com.dorrador.bigbang.ocr.common.fragment;

import app.settings.MultiTargetHandler;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.adapter.ImageResourceTarget;
import com.dorrador.bigbang.ocr.file.utils.MultiLayoutChangeListener;
import com.dorrador.bigbang.ocr.AnimatorListenerDispatcher;

import java.util.ArrayList;

import app.immersive.ImmersiveBackDialog;
import app.immersive.ImmersivePageListener;
import app.immersive.ImmersivePhotoAdapter;
import app.immersive.PageSelectionListener;

import cover.CoverModel;

public abstract class ImmersiveFragment<T> extends DialogFragment {
    public ValueAnimator animator;
    public ColorDrawable backgroundDrawable;
    public PageSelectionListener dismissListener;
    public ImageView imageView;
    public ArrayList items;
    public ImmersivePhotoAdapter pagerAdapter;
    public FrameLayout rootLayout;
    public View sourceView;
    public ViewPager2 viewPager;
    public int imageX = 0;
    public int imageY = 0;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int imageRotation = 0;
    public int imageScale = 0;
    public boolean animatingIn = false;
    public boolean animatingOut = false;
    /**
     * Page to show; updateItems clamps it to at least 0 and onViewCreated applies it, so a value
     * set before the view exists still takes effect.
     */
    public int currentIndex = 0;
    /**
     * The image grows from the source view's frame (imageX, imageY, imageWidth x imageRotation) to
     * the whole root (imageHeight x imageScale) while the black background fades in.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        // The animated value is already interpolated, so with AccelerateInterpolator it rises
        // slowly at first; at f = 0.5 with imageX 100 and widths 200 to 1080, x is 50, width 640
        // and alpha 127.
        float f = (float) animation.getAnimatedValue();
        applyTransitionFrame(this, imageX * (1.0f - f), imageY * (1.0f - f),
                imageWidth + (imageHeight - imageWidth) * f, imageRotation + (imageScale - imageRotation) * f, f);
    };
    public final AnimatorListenerDispatcher animatorListener = new AnimatorListenerDispatcher(this, 3);
    public final ImmersivePageListener pageChangeCallback = new ImmersivePageListener(this);

    /**
     * Resolves the item's URL through the subclass and loads a CoverModel when
     * BitmapUtils.isVscFile accepts the URL, or the plain string otherwise. The result goes to an
     * ImageResourceTarget on the given view.
     */
    public static void loadImage(ImmersiveFragment immersiveFragment, Object obj, ImageView imageView) {
        String imageUrl = immersiveFragment.getImageUrl(obj);
        BaseRequestOptions load = Glide.with(ModuleApplication.getModuleApplication()).load(BitmapUtils.isVscFile(imageUrl) ? new CoverModel(imageUrl) : imageUrl);
        MultiTargetHandler handler = MultiTargetHandler.sInstance;
        // The signature is the long stored under glide_cache_key in the MMKV target of
        // MultiTargetHandler.sInstance, so changing that long makes Glide miss earlier cache
        // entries; when it is absent the current time is used, giving each call a new key.
        // Integer.MIN_VALUE on both sides is Glide's original-size marker.
        long currentTimeMillis = System.currentTimeMillis();
        ((RequestBuilder) load.signature(new ObjectKey(Long.valueOf(((MMKV) handler.target).decodeLong("glide_cache_key", currentTimeMillis))))
            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(new ImageResourceTarget(immersiveFragment, imageView, 1));
    }

    /**
     * Applies one frame: it moves the image view, rewrites its layout width and height (cast to
     * int, so 639.9 becomes 639) and sets the background alpha from 0 to 255 as alpha goes from 0
     * to 1. imageView and backgroundDrawable exist only after onCreateView.
     */
    public static void applyTransitionFrame(ImmersiveFragment immersiveFragment, float x, float y, float width, float height, float alpha) {
        immersiveFragment.imageView.setX(x);
        immersiveFragment.imageView.setY(y);
        ViewGroup.LayoutParams layoutParams = immersiveFragment.imageView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        immersiveFragment.imageView.setLayoutParams(layoutParams);
        immersiveFragment.backgroundDrawable.setAlpha((int) (alpha * 255.0f));
    }

    /**
     * Does nothing while the dialog or its window is missing. The true path sets flag values on
     * both the activity and dialog decor views; the false path clears the dialog's flags and ORs
     * two bits into the activity's current flags, keeping those already set.
     */
    public final void setFullscreen(boolean z) {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        View decorView = getDialog().getWindow().getDecorView();
        if (z) {
            getActivity().getWindow().getDecorView().setFitsSystemWindows(true);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(256);
            decorView.setSystemUiVisibility(7942);
            return;
        }
        decorView.setSystemUiVisibility(0);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility() | 8192 | 16);
    }

    /**
     * loadImage passes items as Object, so an item that is not a T fails with ClassCastException
     * when a subclass override receives it.
     */
    public abstract String getImageUrl(T t);

    /**
     * Cancels a running animator first so its frames stop before a new source view is used;
     * commitAllowingStateLoss does not throw after the activity has saved its state, though the
     * add can then be lost on restore.
     */
    public final void showFrom(FragmentManager fragmentManager, View view) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.cancel();
        }
        this.sourceView = view;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(this, getClass().getName());
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * A negative index becomes 0 (for example -3 gives 0), with no upper clamp. Before
     * onCreateView the adapter is null, so only the fields change and onViewCreated applies the
     * index.
     */
    public final void updateItems(int i, ArrayList list) {
        this.items = list;
        if (i < 0) {
            i = 0;
        }
        this.currentIndex = i;
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
            this.viewPager.setCurrentItem(i, false);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getContext();
        // setStyle must run before onCreateDialog, which reads this theme through getTheme().
        setStyle(0, R.style.ImmersiveTheme);
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        return new ImmersiveBackDialog(this, requireContext(), getTheme());
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setInterpolator(new AccelerateInterpolator());
        this.animator.addUpdateListener(this.updateListener);
        this.animator.addListener(this.animatorListener);
        this.animator.setDuration(250L);
        this.imageView = new ImageView(getContext());
        this.imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Both the image view and the pager start INVISIBLE; nothing in this class makes them
        // visible.
        this.imageView.setVisibility(View.INVISIBLE);
        this.rootLayout = new FrameLayout(getContext());
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.backgroundDrawable = new ColorDrawable(ContextCompat.getColor(AppUtils2.appContext, android.R.color.black));
        this.backgroundDrawable.setAlpha(0);
        this.rootLayout.setBackground(this.backgroundDrawable);
        this.viewPager = new ViewPager2(getContext());
        this.viewPager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.viewPager.setVisibility(View.INVISIBLE);
        this.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        this.rootLayout.addOnLayoutChangeListener(new MultiLayoutChangeListener(this, 3));
        this.pagerAdapter = new ImmersivePhotoAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.rootLayout.addView(this.viewPager);
        // Added after the pager, so the FrameLayout draws the image view on top of it.
        this.rootLayout.addView(this.imageView);
        return this.rootLayout;
    }

    /**
     * The dismiss listener is called once and cleared, then the animator loses all its listeners
     * and is set to null, which showFrom's null check tolerates. The dialog's cancel and dismiss
     * listeners are removed before the superclass runs.
     */
    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        if (this.dismissListener != null) {
            this.viewPager.getCurrentItem();
            this.dismissListener.onDismiss();
            this.dismissListener = null;
        }
        if (this.animator != null) {
            this.animator.removeAllUpdateListeners();
            this.animator.removeAllListeners();
            this.animator = null;
        }
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        }
        super.onDismiss(dialogInterface);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewPager.setCurrentItem(this.currentIndex, false);
    }
}
