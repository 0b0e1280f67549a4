/*
 * Full-screen dialog previewing a ScanList as horizontal pages. A PagerSnapHelper snaps the
 * RecyclerView to one item at a time, and an RvViewPageChangeListener reports the snapped page,
 * which updates the index label and dims the arrow at either end. The host must set photoList, and
 * usually initialPosition, before the view is created: onCreateView reads the list size for the
 * edge spacing, and onViewCreated scrolls to the start page. Arrow taps step one item from the
 * snapped view, a tap on the root view dismisses, and dismissing clears the reviewFragment
 * reference on the parent holder's activity when a holder is set.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.FileListAdapter;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteFileSaver;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoRecyclerView;

import app.model.ScanList;

public class ScanFileReviewFragment extends DialogFragment implements View.OnClickListener {
    public int statusBarHeight = 0;
    public View rootView;
    public ScanCompleteFileSaver dismissHolder;
    public ScanCompleteFileSaver parentHolder;
    public ScanList photoList;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public FileListAdapter photoAdapter;
    public PhotoRecyclerView recyclerView;
    public Context context;
    public View indexContainer;
    public TextView indexText;
    /**
     * Field initializers run in textual order and initialPosition is still 0 here, so lastPosition
     * starts at 0 whatever initialPosition is later set to.
     */
    public int lastPosition = this.initialPosition;

    public int initialPosition;
    public View rootContainer;
    // The view the preview was opened from (set by the host before the fragment is added).
    public View anchorView;
    public CustomHorizontalLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        statusBarHeight = AppUtils2.getScreenRealWidth();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ImmersiveTheme);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_immersive_scanfile_layout_2, null);
        rootView = view.findViewById(R.id.root_view);
        rootView.setOnClickListener(v -> dismiss());
        recyclerView = view.findViewById(R.id.recycler_view);
        indexContainer = view.findViewById(R.id.include_index);
        leftArrow = view.findViewById(R.id.iv_left_arrow);
        rightArrow = view.findViewById(R.id.iv_right_arrow);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        indexText = view.findViewById(R.id.tv_index);
        indexContainer.setOnClickListener(this);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new CustomHorizontalLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.requestLayout();

        AppUtils2.dpToPx(20.0f);
        // The item count is captured once into the decoration, so its last-item edge spacing does
        // not follow later changes to the list size.
        int itemCount = photoList.size2();
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        decoration.spacing = AppUtils2.dpToPx(20.0f);
        decoration.edgeSpacing = AppUtils2.dpToPx(40.0f);
        decoration.itemCount = itemCount;
        recyclerView.addItemDecoration(decoration);
        photoAdapter = new FileListAdapter(this, 1);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new PageChangeListener() {
            @Override
            public void onPageSelected(int pos, View pageView) {
                // pos is zero-based and the label shows it plus one; on the first of five pages
                // the label is filled with "1" and "5".
                indexText.setText(String.format(context.getString(R.string.a_common_page_desc), (pos + 1) + "", photoAdapter.getItemCount() + ""));
                // The left arrow dims to 0.3 on the first page and the right arrow on the last;
                // with a single item both are dimmed.
                if (pos == 0) {
                    leftArrow.setAlpha(0.3f);
                } else {
                    leftArrow.setAlpha(1.0f);
                }
                if ((pos + 1) == photoAdapter.getItemCount()) {
                    rightArrow.setAlpha(0.3f);
                } else {
                    rightArrow.setAlpha(1.0f);
                }
            }
        }));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the adapter and decoration are attached, and animates from the first item to
        // initialPosition rather than jumping.
        recyclerView.smoothScrollToPosition(initialPosition);
    }

    @Override
    public final void onDestroyView() {
        // Listeners and parentHolder are cleared before super.onDestroyView closes the dialog, so
        // that close cannot route back into the onDismiss cleanup.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        }
        parentHolder = null;
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        if (parentHolder != null) {
            // The activity's reviewFragment may be a different instance; its dialog listeners are
            // detached before the reference is dropped.
            if (parentHolder.activity.reviewFragment != null && parentHolder.activity.reviewFragment.getDialog() != null) {
                parentHolder.activity.reviewFragment.getDialog().setOnDismissListener(null);
                parentHolder.activity.reviewFragment.getDialog().setOnCancelListener(null);
            }
            parentHolder.activity.reviewFragment = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_left_arrow) {
            // If the snap helper finds no current view, curPos stays 0: the left arrow then does
            // nothing and the right arrow moves to item 1.
            int curPos = 0;
            CustomHorizontalLayoutManager lm = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
            if (lm != null) {
                View currentView = snapHelper.findSnapView(lm);
                if (currentView != null) {
                    curPos = lm.getPosition(currentView);
                }
            }
            curPos--;
            if (curPos >= 0) {
                // Only the right arrow is restored here; the left arrow's dimming waits for the
                // page listener once the scroll snaps.
                rightArrow.setAlpha(1.0f);
                recyclerView.smoothScrollToPosition(curPos);
            }
        } else if (v.getId() == R.id.iv_right_arrow) {
            int curPos = 0;
            CustomHorizontalLayoutManager lm = (CustomHorizontalLayoutManager) recyclerView.getLayoutManager();
            if (lm != null) {
                View currentView = snapHelper.findSnapView(lm);
                if (currentView != null) {
                    curPos = lm.getPosition(currentView);
                }
            }
            curPos++;
            // Past the last item nothing scrolls, and the right arrow's alpha is left to the page
            // listener.
            if (curPos < photoAdapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(curPos);
            }
        }
    }

    /**
     * Gives the first item edgeSpacing on its left, the last item spacing on its left plus
     * edgeSpacing on its right, and every other item spacing on its left. With the values set
     * above, that means 40 dp outer margins and 20 dp gaps. A single item takes the first branch,
     * so it gets no right edge.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;
        public int edgeSpacing;
        public int itemCount;

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = edgeSpacing;
                outRect.right = 0;
            } else if (position == itemCount - 1) {
                outRect.left = spacing;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = spacing;
                outRect.right = 0;
            }
        }
    }
}
