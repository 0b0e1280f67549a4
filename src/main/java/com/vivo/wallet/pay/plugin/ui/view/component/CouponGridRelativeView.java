/*
 * Builds a RelativeLayout for a coupon card that takes part in a breakpoint-driven grid and shifts
 * the left padding of three text children as its width changes. The constructor creates a
 * GridContainerImpl delegate, builds a GridRule of five tracks, one GridSpec for each size type 1,
 * 2, 4, 8 and 16, passes it to initGridRule and then fixes a 320 dp pixel threshold. Layout
 * changes call filterBreakPoint, and configuration changes go to the delegate. Breakpoint
 * callbacks reach onBreakPointChange because getBreakPointChangeListener returns this view; each
 * callback looks up the title, subtitle and time views and recomputes their left padding from the
 * current width.
 */
package com.vivo.wallet.pay.plugin.ui.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.wallet.pay.plugin.R;

import java.util.ArrayList;

import breakpoint.BreakPointListener;
import breakpoint.GridCellSpec;
import breakpoint.GridSpec;
import breakpoint.GridTrack;

import app.net.FolderBusiness;

import grid.GridAlignments;
import grid.GridContainer;
import grid.GridContainerImpl;
import grid.GridPositions;
import grid.GridSizes;

import app.grid.GridRule;
import app.grid.GridRuleHolder;

import plans.PlansListener;

/**
 * 优惠券卡片栅格布局
 * 监听栅格断点变化并更新子view的左边距
 */
public class CouponGridRelativeView extends RelativeLayout implements GridRuleHolder, BreakPointListener {

    /**
     * Pixel width of 320 dp, set by FolderBusiness.dpToPx as the last step of the constructor;
     * children get the fixed padding when this view is at least this wide, and padding that scales
     * with width when it is narrower.
     */
    private final int mCouponTotalBgWidth;
    /**
     * Grid delegate built from the same constructor arguments; getGridContainer returns it and
     * every configuration change is passed to it.
     */
    private GridContainerImpl mVGridDelegate;
    /**
     * These child views are found by id on the first breakpoint callback and then kept; a field
     * stays null while its id is absent from the hierarchy, and the lookup is tried again on the
     * next callback.
     */
    private View mCouponTitleView;
    private View mCouponSubTitleView;
    private View mCouponTimeView;

    /**
     * Instances created in code chain down to the three-argument constructor with null attributes
     * and style 0, so grid setup runs whichever constructor is used.
     */
    public CouponGridRelativeView(Context context) {
        this(context, null);
    }

    public CouponGridRelativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponGridRelativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 栅格布局初始化
        mVGridDelegate = new GridContainerImpl(this, context, attrs, defStyleAttr);

        // The rule gets five tracks below, each pairing one spec with a default GridCellSpec and a
        // PlansListener(9), before initGridRule receives it.
        GridRule gridRule = new GridRule();

        // All five specs share defaultSpan 2, column counts 2, 4, 8 and width breaks 480, 920,
        // 2400; they differ only in sizeType, and so in the values the branch chain assigns.
        GridSpec width2 = new GridSpec();
        width2.sizeType = 1;
        width2.defaultSpan = 2;
        width2.columnCounts = new ArrayList<>();
        width2.widthBreaks = new ArrayList<>();
        // This second assignment is the sizeType the chain below reads, so this spec takes the
        // type-1 branch.
        width2.sizeType = 1;
        width2.columnCounts.add(2);
        width2.columnCounts.add(4);
        width2.columnCounts.add(8);
        width2.widthBreaks.add(480);
        width2.widthBreaks.add(920);
        width2.widthBreaks.add(2400);

        // Only one branch runs, picked by the sizeType just assigned: 1 gives minWidth 200 and
        // span 2 with literal alignments of 8; 2 gives 524 and 4; 4 gives 920 and 8; 8 and 16 both
        // give 2400 and 12 with GridAlignments values. Every branch sets gap 8.
        int sizeType = width2.sizeType;
        if (sizeType != 1) {
            if (sizeType != 2) {
                if (sizeType != 4) {
                    if (sizeType != 8) {
                        if (sizeType == 16) {
                            width2.minWidth = 2400;
                            width2.span = 12;
                            width2.startAlign = GridAlignments.startAlign;
                            width2.endAlign = GridAlignments.endAlign;
                            width2.gap = 8;
                        }
                    } else {
                        width2.minWidth = 2400;
                        width2.span = 12;
                        width2.startAlign = GridAlignments.startAlign;
                        width2.endAlign = GridAlignments.endAlign;
                        width2.gap = 8;
                    }
                } else {
                    width2.minWidth = 920;
                    width2.span = 8;
                    width2.startAlign = GridPositions.startAlign;
                    width2.endAlign = GridPositions.endAlign;
                    width2.gap = 8;
                }
            } else {
                width2.minWidth = 524;
                width2.span = 4;
                width2.startAlign = GridSizes.startAlign;
                width2.endAlign = GridSizes.endAlign;
                width2.gap = 8;
            }
        } else {
            // Type 1 trace: minWidth 200, span 2, start and end alignment 8, gap 8. This is the
            // only spec whose alignments are literal numbers rather than constants from a grid
            // class.
            width2.minWidth = 200;
            width2.span = 2;
            width2.startAlign = 8;
            width2.endAlign = 8;
            width2.gap = 8;
        }

        GridCellSpec cellSpec2 = new GridCellSpec();
        PlansListener planListener2 = new PlansListener(9);

        GridSpec width3 = new GridSpec();
        width3.sizeType = 1;
        width3.defaultSpan = 2;
        width3.columnCounts = new ArrayList<>();
        width3.widthBreaks = new ArrayList<>();
        // sizeType 2 fails the first test and passes the second, so this spec gets minWidth 524,
        // span 4 and GridSizes alignments.
        width3.sizeType = 2;
        width3.columnCounts.add(2);
        width3.columnCounts.add(4);
        width3.columnCounts.add(8);
        width3.widthBreaks.add(480);
        width3.widthBreaks.add(920);
        width3.widthBreaks.add(2400);

        int sizeType2 = width3.sizeType;
        if (sizeType2 != 1) {
            if (sizeType2 != 2) {
                if (sizeType2 != 4) {
                    if (sizeType2 != 8) {
                        if (sizeType2 == 16) {
                            width3.minWidth = 2400;
                            width3.span = 12;
                            width3.startAlign = GridAlignments.startAlign;
                            width3.endAlign = GridAlignments.endAlign;
                            width3.gap = 8;
                        }
                    } else {
                        width3.minWidth = 2400;
                        width3.span = 12;
                        width3.startAlign = GridAlignments.startAlign;
                        width3.endAlign = GridAlignments.endAlign;
                        width3.gap = 8;
                    }
                } else {
                    width3.minWidth = 920;
                    width3.span = 8;
                    width3.startAlign = GridPositions.startAlign;
                    width3.endAlign = GridPositions.endAlign;
                    width3.gap = 8;
                }
            } else {
                width3.minWidth = 524;
                width3.span = 4;
                width3.startAlign = GridSizes.startAlign;
                width3.endAlign = GridSizes.endAlign;
                width3.gap = 8;
            }
        } else {
            width3.minWidth = 200;
            width3.span = 2;
            width3.startAlign = 8;
            width3.endAlign = 8;
            width3.gap = 8;
        }

        GridCellSpec cellSpec3 = new GridCellSpec();
        PlansListener planListener3 = new PlansListener(9);

        GridSpec width4 = new GridSpec();
        width4.sizeType = 1;
        width4.defaultSpan = 2;
        width4.columnCounts = new ArrayList<>();
        width4.widthBreaks = new ArrayList<>();
        // sizeType 4 selects minWidth 920, span 8 and GridPositions alignments.
        width4.sizeType = 4;
        width4.columnCounts.add(2);
        width4.columnCounts.add(4);
        width4.columnCounts.add(8);
        width4.widthBreaks.add(480);
        width4.widthBreaks.add(920);
        width4.widthBreaks.add(2400);

        int sizeType3 = width4.sizeType;
        if (sizeType3 != 1) {
            if (sizeType3 != 2) {
                if (sizeType3 != 4) {
                    if (sizeType3 != 8) {
                        if (sizeType3 == 16) {
                            width4.minWidth = 2400;
                            width4.span = 12;
                            width4.startAlign = GridAlignments.startAlign;
                            width4.endAlign = GridAlignments.endAlign;
                            width4.gap = 8;
                        }
                    } else {
                        width4.minWidth = 2400;
                        width4.span = 12;
                        width4.startAlign = GridAlignments.startAlign;
                        width4.endAlign = GridAlignments.endAlign;
                        width4.gap = 8;
                    }
                } else {
                    width4.minWidth = 920;
                    width4.span = 8;
                    width4.startAlign = GridPositions.startAlign;
                    width4.endAlign = GridPositions.endAlign;
                    width4.gap = 8;
                }
            } else {
                width4.minWidth = 524;
                width4.span = 4;
                width4.startAlign = GridSizes.startAlign;
                width4.endAlign = GridSizes.endAlign;
                width4.gap = 8;
            }
        } else {
            width4.minWidth = 200;
            width4.span = 2;
            width4.startAlign = 8;
            width4.endAlign = 8;
            width4.gap = 8;
        }

        GridCellSpec cellSpec4 = new GridCellSpec();
        PlansListener planListener4 = new PlansListener(9);

        GridSpec width5 = new GridSpec();
        width5.sizeType = 1;
        width5.defaultSpan = 2;
        width5.columnCounts = new ArrayList<>();
        width5.widthBreaks = new ArrayList<>();
        // sizeType 8 selects minWidth 2400, span 12 and GridAlignments alignments, the same values
        // that type 16 receives.
        width5.sizeType = 8;
        width5.columnCounts.add(2);
        width5.columnCounts.add(4);
        width5.columnCounts.add(8);
        width5.widthBreaks.add(480);
        width5.widthBreaks.add(920);
        width5.widthBreaks.add(2400);

        int sizeType4 = width5.sizeType;
        if (sizeType4 != 1) {
            if (sizeType4 != 2) {
                if (sizeType4 != 4) {
                    if (sizeType4 != 8) {
                        if (sizeType4 == 16) {
                            width5.minWidth = 2400;
                            width5.span = 12;
                            width5.startAlign = GridAlignments.startAlign;
                            width5.endAlign = GridAlignments.endAlign;
                            width5.gap = 8;
                        }
                    } else {
                        width5.minWidth = 2400;
                        width5.span = 12;
                        width5.startAlign = GridAlignments.startAlign;
                        width5.endAlign = GridAlignments.endAlign;
                        width5.gap = 8;
                    }
                } else {
                    width5.minWidth = 920;
                    width5.span = 8;
                    width5.startAlign = GridPositions.startAlign;
                    width5.endAlign = GridPositions.endAlign;
                    width5.gap = 8;
                }
            } else {
                width5.minWidth = 524;
                width5.span = 4;
                width5.startAlign = GridSizes.startAlign;
                width5.endAlign = GridSizes.endAlign;
                width5.gap = 8;
            }
        } else {
            width5.minWidth = 200;
            width5.span = 2;
            width5.startAlign = 8;
            width5.endAlign = 8;
            width5.gap = 8;
        }

        GridCellSpec cellSpec5 = new GridCellSpec();
        PlansListener planListener5 = new PlansListener(9);

        GridSpec width6 = new GridSpec();
        width6.sizeType = 1;
        width6.defaultSpan = 2;
        width6.columnCounts = new ArrayList<>();
        width6.widthBreaks = new ArrayList<>();
        // sizeType 16 fails every earlier test and reaches the innermost branch, which again gives
        // minWidth 2400 and span 12.
        width6.sizeType = 16;
        width6.columnCounts.add(2);
        width6.columnCounts.add(4);
        width6.columnCounts.add(8);
        width6.widthBreaks.add(480);
        width6.widthBreaks.add(920);
        width6.widthBreaks.add(2400);

        int sizeType5 = width6.sizeType;
        if (sizeType5 != 1) {
            if (sizeType5 != 2) {
                if (sizeType5 != 4) {
                    if (sizeType5 != 8) {
                        if (sizeType5 == 16) {
                            width6.minWidth = 2400;
                            width6.span = 12;
                            width6.startAlign = GridAlignments.startAlign;
                            width6.endAlign = GridAlignments.endAlign;
                            width6.gap = 8;
                        }
                    } else {
                        width6.minWidth = 2400;
                        width6.span = 12;
                        width6.startAlign = GridAlignments.startAlign;
                        width6.endAlign = GridAlignments.endAlign;
                        width6.gap = 8;
                    }
                } else {
                    width6.minWidth = 920;
                    width6.span = 8;
                    width6.startAlign = GridPositions.startAlign;
                    width6.endAlign = GridPositions.endAlign;
                    width6.gap = 8;
                }
            } else {
                width6.minWidth = 524;
                width6.span = 4;
                width6.startAlign = GridSizes.startAlign;
                width6.endAlign = GridSizes.endAlign;
                width6.gap = 8;
            }
        } else {
            width6.minWidth = 200;
            width6.span = 2;
            width6.startAlign = 8;
            width6.endAlign = 8;
            width6.gap = 8;
        }

        GridCellSpec cellSpec6 = new GridCellSpec();
        PlansListener planListener6 = new PlansListener(9);
        // The same reference string is set on the rule and on each of the five specs.
        gridRule.reference = "component";
        width2.reference = "component";
        width3.reference = "component";
        width4.reference = "component";
        width5.reference = "component";
        width6.reference = "component";

        // Tracks are built in ascending sizeType order 1, 2, 4, 8, 16, and each track gets its
        // spec, cell spec and listener before the next one is obtained.
        GridTrack gridTrack = new GridTrack();
        gridTrack.spec = width2;
        gridTrack.cellSpec = cellSpec2;
        gridTrack.plansListener = planListener2;
        // tracks is a reference to the rule's own list, so anything added through it lands in
        // gridRule.
        ArrayList tracks = gridRule.tracks;

        GridTrack gridTrack2 = android.support.v4.media.a_2.z(tracks, gridTrack);
        gridTrack2.spec = width3;
        gridTrack2.cellSpec = cellSpec3;
        gridTrack2.plansListener = planListener3;

        GridTrack gridTrack3 = android.support.v4.media.a_2.z(tracks, gridTrack2);
        gridTrack3.spec = width4;
        gridTrack3.cellSpec = cellSpec4;
        gridTrack3.plansListener = planListener4;

        GridTrack gridTrack4 = android.support.v4.media.a_2.z(tracks, gridTrack3);
        gridTrack4.spec = width5;
        gridTrack4.cellSpec = cellSpec5;
        gridTrack4.plansListener = planListener5;

        GridTrack gridTrack5 = android.support.v4.media.a_2.z(tracks, gridTrack4);
        gridTrack5.spec = width6;
        gridTrack5.cellSpec = cellSpec6;
        gridTrack5.plansListener = planListener6;
        // The last track is added to the rule's list directly.
        tracks.add(gridTrack5);

        // initGridRule receives the rule only after all five tracks are filled in.
        initGridRule(gridRule);
        // Assigned after initGridRule; this is the only write to the final field.
        mCouponTotalBgWidth = FolderBusiness.dpToPx(context, 320.0F);
    }

    // 可根据xml里的属性做自定义处理
    public void gridAttrParse(AttributeSet attrs, int defStyle, int defStyleAttr) {
    }

    /**
     * Calls super first so the children are positioned, then reruns breakpoint filtering only when
     * the bounds changed; a relayout with the same bounds skips it.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 布局变化时重新计算断点
        if (changed) {
            filterBreakPoint(-2, null, null, null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The delegate receives the new configuration only after the RelativeLayout has handled
        // it.
        mVGridDelegate.updateConfiguration(newConfig);
    }

    @Override
    public GridContainer getGridContainer() {
        return mVGridDelegate;
    }

    /**
     * Returning this view makes onBreakPointChange the handler for breakpoint changes.
     */
    @Override
    public BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    /**
     * The track passed in is not read: padding depends only on this view's current width, so the
     * same code serves every breakpoint.
     */
    @Override
    public void onBreakPointChange(GridTrack gridTrack) {
        // Views are looked up within this layout's hierarchy; a missing id leaves the field null,
        // and updateChildLeftPadding skips null children.
        if (mCouponTitleView == null) {
            mCouponTitleView = findViewById(R.id.coupon_title);
        }
        if (mCouponSubTitleView == null) {
            mCouponSubTitleView = findViewById(R.id.coupon_sub_title);
        }
        if (mCouponTimeView == null) {
            mCouponTimeView = findViewById(R.id.coupon_time_des);
        }

        // All three children get the same padding value, since it comes from this view's width
        // alone; their top, right and bottom padding are kept.
        updateChildLeftPadding(mCouponTitleView);

        updateChildLeftPadding(mCouponSubTitleView);

        updateChildLeftPadding(mCouponTimeView);
    }

    /**
     * 根据优惠券卡片区域宽设置子view左边距
     *
     * @param child 待更新的子view
     */
    private void updateChildLeftPadding(View child) {
        // A width exactly equal to the threshold takes the fixed 121 dp branch. Below it, integer
        // division drops the remainder: a view 901 px wide gives 300 px plus the pixel value of 12
        // dp. Before the first layout getWidth is 0, so the padding is just the 12 dp value.
        if (null != child) {
            // 宽度足够时固定121dp，否则取宽度的三分之一加12dp
            child.setPadding(mCouponTotalBgWidth <= getWidth() ? FolderBusiness.dpToPx(getContext(), 121.0F) : getWidth() / 3 + FolderBusiness.dpToPx(getContext(), 12.0F),
                    child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom());
        }
    }
}
