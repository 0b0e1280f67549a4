/*
 * Shows the user's coupons in a bottom sheet and sends the chosen one back through a
 * "selectCoupon" notification. onCreate reads the coupon list and the current coupon number from
 * the arguments. onCreateDialog then builds the sheet with the attachedContext saved in onAttach
 * and sets up the list, adapter and fast scroller. Picking an entry sends the whole list plus the
 * chosen coupon, or a placeholder with mStatus 2 when none is picked, then closes the sheet after
 * 200 ms. Configuration changes refresh the sheet, the list rows and the fast scroller colors.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.BottomSheetDialog2;

import com.torviria.core.utils.TorviRiaLog;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.model.CouponInfoNotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.ui.adapter.CashierCouponListAdapter;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;

import java.util.List;

import fastscroll.BrIdMap;
import fastscroll.FastViewHelper;
import fastscroll.HapticFeedbackHelper;
import fastscroll.RecyclerHolder;

public class CouponDialogFragment extends BaseSheetFragment {
    public static final String TAG7 = "CouponDialogFragment";
    private CashierCouponListAdapter couponAdapter;
    private Context attachedContext;
    private String selectedCouponNo;
    private RecyclerView couponRecyclerView;
    private List<CouponInfo> couponInfoList;
    private BottomSheetDialog2 bottomSheetDialog;
    private CouponInfo selectedCoupon;
    /**
     * Placeholder with mStatus 2 that stands for "no coupon". It is used when nothing matches the
     * stored number or the adapter reports a null selection.
     */
    private CouponInfo defaultCoupon;

    /**
     * Kept so onConfigurationChanged can reach the scroller's view helper after the list is built.
     */
    private BrIdMap fastScrollHelper;

    CashierCouponListAdapter.CouponSelectListener couponSelectListener = new CashierCouponListAdapter.CouponSelectListener() {
        @Override
        public void onCouponSelected(CouponInfo coupon, int selectedState) {
            selectedCoupon = coupon == null ? defaultCoupon : coupon;  // 选中coupon为null显示不使用优惠券
            dispatchNotifyData(new NotifyData("selectCoupon", new CouponInfoNotifyData(couponInfoList, selectedCoupon)));
            if (couponRecyclerView != null) {
                // The 200 ms delay lets the list show the new selection before the sheet closes.
                // isShowing is checked because the user may already have closed it.
                couponRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.cancel();
                        }
                    }
                }, 200);
            }
        }
    };

    private void bindCouponList() {
        // A missing or unknown coupon number leaves selectedCoupon at the defaultCoupon
        // placeholder.
        selectedCoupon = findCouponByNo(selectedCouponNo);
        if (couponInfoList != null && couponInfoList.size() > 0) {
            couponAdapter.setItems(couponInfoList);
        }
    }

    /**
     * Returns the first coupon whose mUserCouponNo equals the given number. A null number or an
     * empty list always gives defaultCoupon.
     */
    private CouponInfo findCouponByNo(String selectedCouponNo) {
        if (couponInfoList != null && couponInfoList.size() > 0) {
            for (CouponInfo userCouponInfo : couponInfoList) {
                if (selectedCouponNo != null && selectedCouponNo.equals(userCouponInfo.mUserCouponNo)) {
                    return userCouponInfo;
                }
            }
        }
        return defaultCoupon;
    }

    private HapticFeedbackHelper attachFastScroller(RecyclerView recyclerView) {
        BrIdMap builder = new BrIdMap(recyclerView);
        fastScrollHelper = builder;
        // The builder is kept in fastScrollHelper before building, and prepare must come before
        // build.
        builder.prepare();
        return builder.build();
    }

    private static void enableFastScroller(HapticFeedbackHelper fastScroller) {
        fastScroller.setFastScrollEnabled(true);
    }

    // 深浅色切换时刷新弹窗样式和列表
    private void applyConfiguration(@NonNull Configuration configuration) {
        // The sheet redoes its blur, colors and scrim itself when uiMode actually changed, and its
        // outline clip on every configuration change. The list refresh below runs every time.
        bottomSheetDialog.onConfigurationChanged(configuration);
        if (CollectionUtils.isNotEmpty(couponInfoList)) {
            // Rebinds every row so the coupon items pick up the new colors.
            couponAdapter.notifyItemRangeChanged(0, couponAdapter.getItemCount());
        }
    }

    public void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.couponInfoList = bundle.getParcelableArrayList("cashiercouponlist");
            selectedCouponNo = bundle.getString("cashiercouponno");
            // An empty or missing list dismisses the sheet and returns before defaultCoupon is
            // created, so it stays null in that case. With no bundle at all, the placeholder is
            // still created.
            if (this.couponInfoList == null || this.couponInfoList.size() == 0) {
                PLog.e(TAG7, "CouponInfoList is not null");
                dismiss();
                return;
            }
        }
        this.defaultCoupon = new CouponInfo();
        defaultCoupon.mStatus = 2;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applyConfiguration(configuration);
        if (fastScrollHelper != null) {
            FastViewHelper fastViewHelper = fastScrollHelper.fastViewHelper;
            if (fastViewHelper instanceof RecyclerHolder) {
                RecyclerHolder recyclerHolder = (RecyclerHolder) fastViewHelper;
                if (TorviRiaLog.DEBUG) {
                    TorviRiaLog.logDebug("onRecyclerviewConfigurationChanged isDarkMode = "
                            + ((configuration.uiMode & 0x30) == 32));
                }
                // The flag is set before the scroller's colors are updated and it is refreshed.
                recyclerHolder.configChanged = true;
                HapticFeedbackHelper fastScroller = recyclerHolder.fastScroller;
                if (fastScroller != null) {
                    fastScroller.updateColors();
                    recyclerHolder.fastScroller.refresh();
                }
            } else {
                TorviRiaLog.logInfoTagged("VFastScrollerBuilder",
                        "onConfigurationChanged mFastViewHelper !instanceof RecyclerViewHelper");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = getLayoutInflater().inflate(R.layout.pay_plugin_cashier_coupon_list, null, false);
        // Uses the context saved in onAttach, so this runs only after attachment.
        bottomSheetDialog = new BottomSheetDialog2(attachedContext);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setTitle(R.string.pay_plugin_select_coupon);
        // The sheet's header always carries its close button; closeButton is only read after
        // initViews() has built the header.
        bottomSheetDialog.initViews();
        BottomSheetDialog2 dialog = bottomSheetDialog;
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        };
        // The field is read only after initViews has built the header; a null button is skipped.
        View closeButton = dialog.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> closeClickListener.onClick(v));
        }
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (getActivity() != null) {
                    // Only the release of the back key cancels the sheet and is consumed. The
                    // press event, and any key while detached from an activity, return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        // 拦截返回键，dialog dismiss
                        bottomSheetDialog.cancel();
                        return true;
                    }
                }
                return false;
            }
        });
        // The list is built here, after the sheet exists, so the select listener can cancel
        // bottomSheetDialog later.
        initViews(contentView);
        return bottomSheetDialog;
    }

    public void initViews(View contentView) {
        contentView.setClickable(true);
        couponRecyclerView = contentView.findViewById(R.id.rv_cashier_coupon_list);  // 优惠券列表
        HapticFeedbackHelper fastScroller = attachFastScroller(couponRecyclerView);
        couponRecyclerView.setVerticalScrollBarEnabled(false);
        // alwaysShow is set at once, but enabling waits for a post so it runs after the
        // RecyclerView has been laid out.
        fastScroller.alwaysShow = true;
        couponRecyclerView.post(() -> enableFastScroller(fastScroller));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        couponRecyclerView.setLayoutManager(linearLayoutManager);
        // An existing adapter is reused, so a rebuilt dialog keeps the same adapter; the listener
        // and selected number are set again either way.
        if (couponAdapter == null) {
            couponAdapter = new CashierCouponListAdapter(getContext());
        }
        couponAdapter.setListener(couponSelectListener);
        couponAdapter.setSelectedCouponNo(selectedCouponNo);
        couponRecyclerView.setAdapter(couponAdapter);
        // Called after setAdapter, so the items go into the adapter already attached to the list.
        bindCouponList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (couponAdapter != null) {
            // Clears the adapter's selection when the fragment is destroyed.
            couponAdapter.clearSelection();
        }
    }
}
