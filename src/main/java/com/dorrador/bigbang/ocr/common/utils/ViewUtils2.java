package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Visibility, size and margins of views; a null view is skipped. */
public final class ViewUtils2 {
    private ViewUtils2() {
    }

    public static void setVisibility(int visibility, View view) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(int visibility, View view) {
        setVisibility(visibility, view);
    }

    public static void setRecyclerVisibility(int visibility, View view) {
        setVisibility(visibility, view);
    }

    public static void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            setVisibility(visibility, view);
        }
    }

    public static void setVisibilities(int visibility, View... views) {
        setViewsVisibility(visibility, views);
    }

    public static boolean isViewShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Sets the layout width and height (pixels, or MATCH_PARENT / WRAP_CONTENT). */
    public static void setLayoutSize(int width, int height, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setIconSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setMargins(int left, int top, int right, int bottom, View... views) {
        for (View view : views) {
            if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.setMargins(left, top, right, bottom);
                view.setLayoutParams(params);
            }
        }
    }

    public static void setTextSafe(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void scrollToPosition(int position, RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public static boolean hasChildren(ViewGroup group) {
        return group != null && group.getChildCount() > 0;
    }

    /**
     * Clips the view to a rounded rectangle with these corner radii in pixels (top-left, top-right,
     * bottom-right, bottom-left). A null view is left alone.
     */
    public static void setRoundCorners(int topLeft, int topRight, int bottomRight, int bottomLeft, View view) {
        if (view == null) {
            return;
        }
        final float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                Path path = new Path();
                path.addRoundRect(new RectF(0, 0, v.getWidth(), v.getHeight()), radii, Path.Direction.CW);
                if (Build.VERSION.SDK_INT < 33 && topLeft == topRight && topRight == bottomRight
                        && bottomRight == bottomLeft) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), topLeft);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    outline.setPath(path);
                } else {
                    outline.setConvexPath(path);
                }
            }
        });
        view.setClipToOutline(true);
    }
}
