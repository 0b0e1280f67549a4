/*
 * Renders the cashier's coupon picker as a list with one row per CouponInfo plus an extra last row
 * for paying without a coupon. setItems and setSelectedCouponNo seed selectedPosition from a
 * coupon number. bindItem draws each row and wires its clicks, and a click reports the choice
 * through CouponSelectListener. All rows share selectedPosition, where -1 means the no-coupon row
 * is chosen. A coupon click calls notifyDataSetChanged, which rebinds every row so only one radio
 * button stays checked. Coupon rows can expand to show usage notes through updateExpandState, and
 * the open flag is kept on each CouponInfo so it survives rebinding.
 */
package com.vivo.wallet.pay.plugin.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.torviria.core.utils.CornerStrokeDrawable;
import com.torviria.core.utils.G2RoundRectUtils;
import com.torviria.core.utils.RoundRectOutlineProvider;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.CouponInfo;
import com.vivo.wallet.pay.plugin.ui.view.component.WalletRadioButton;
import com.vivo.wallet.pay.plugin.util.common.AccessibilityUtils;
import com.vivo.wallet.pay.plugin.util.common.AnimatorUtil;
import com.vivo.wallet.pay.plugin.util.common.DateFormatUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.ViewPressUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public class CashierCouponListAdapter extends BaseListAdapter<CouponInfo> {
    /**
     * Alpha given to the rounded outlines, which sets how strong the elevation shadow under each
     * row looks.
     */
    private static final float ALPHA_VALUE = 0.2f;
    /**
     * Elevation for the row containers whose outlines are widened by 6 px in bindItem.
     */
    private static final float ELEVATION_VALUE = 6.0f;
    /**
     * Applied as a float straight to setElevation, which takes pixels, on the coupon header while
     * its usage notes are visible.
     */
    private static final int ELEVATION_DP = 6;
    /**
     * View type that getItemViewType returns only for the extra last row; onCreateViewHolder
     * inflates the no-use layout for it.
     */
    private static final int TYPE_NORMAL  = 1;

    public static final String TAG = "CashierCouponListAdapter";

    private static final int TYPE_FULL_REDUCTION = 2;
    /**
     * Amount text sizes in dip: LARGE by default, SMALL once the full-reduction amount text
     * reaches DP_OFFSET_SMALL characters.
     */
    private static final int TEXT_SIZE_LARGE = 32;
    private static final int TEXT_SIZE_SMALL = 26;
    /**
     * Added in dp to the bottom padding in setBottomPadding.
     */
    private static final int DP_OFFSET_LARGE = 10;
    /**
     * Besides its name, also serves as the character-count threshold for shrinking the amount
     * text.
     */
    private static final int DP_OFFSET_SMALL = 5;
    /**
     * View type returned for every coupon row; onCreateViewHolder inflates the coupon card layout
     * for it.
     */
    private static final int TYPE_NO_USE = 0;
    /**
     * setBottomPadding divides the dialog height by this value.
     */
    private static final int EXPAND_DIVISOR = 3;
    private LayoutInflater inflater;
    /**
     * Adapter position of the checked coupon; -1 means the no-coupon row is checked. Clicks,
     * setItems, setSelectedCouponNo and bindItem all write it.
     */
    private int selectedPosition = -1;
    /**
     * Radio button of the last bound selected coupon row, kept so a click on the no-coupon row can
     * uncheck it without a rebind.
     */
    private WalletRadioButton lastSelectedRadioButton;
    private WalletRadioButton noUseCouponRadioButton;
    private Context context;
    /**
     * Coupon number to preselect. A coupon click replaces it with the "noselectcoupon" sentinel so
     * later binds stop forcing the old choice back.
     */
    private String preSelectedCoupon;
    private CouponSelectListener couponSelectListener;
    /**
     * Last value computed by setBottomPadding; zero until a positive dialog height is passed.
     */
    private int bottomPadding;
    /**
     * 8dp in pixels, the corner radius used by every outline and CornerStrokeDrawable here.
     */
    private final int outlineRadius;
    /**
     * One drawable built in the constructor and reused as the no-coupon row background on each
     * bind.
     */
    private final CornerStrokeDrawable backgroundDrawable;

    /**
     * Called with the chosen coupon and its position, or with null and items.size() when the
     * no-coupon row is picked.
     */
    public interface CouponSelectListener {
        void onCouponSelected(CouponInfo selectedCoupon,int selectedPosition);
    }

    /**
     * Layouts are chosen per view type in onCreateViewHolder instead.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Builds the expand button's accessibility text: the validity time, then "点击收起" while the
     * notes are open or "点击展开" while closed. The suffix is dropped entirely for invalid coupons.
     */
    private void setLayoutDescription(RelativeLayout layout, String timeText, CouponInfo couponInfo, boolean clickable) {
        if (layout != null && couponInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(timeText);
            sb.append(clickable ? "点击" + (couponInfo.mIsShowUseIntro ? "收起" : "展开") : "");
            layout.setContentDescription(sb.toString());
        }
    }

    /**
     * Only the "noselectcoupon" sentinel acts at once, by clearing the selection. Any other number
     * takes effect in the next setItems or bindItem.
     */
    public void setSelectedCouponNo(String selectedCouponNo) {
        preSelectedCoupon = selectedCouponNo;
        if ("noselectcoupon".equals(preSelectedCoupon)) {
            selectedPosition = -1;
        }
    }

    /**
     * Resets the selection before clearing the items.
     */
    public void clearSelection() {
        selectedPosition = -1;
        clearItems();
    }

    @Override
    public CachedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        // The extra last row gets TYPE_NORMAL and the no-use layout. Coupon rows get TYPE_NO_USE
        // and the coupon card layout.
        if (viewType == TYPE_NO_USE) {
            layoutId = R.layout.pay_plugin_cashier_coupon_new_item;
        } else {
            layoutId = R.layout.pay_plugin_no_use_coupon_item;
        }
        return new CachedViewHolder(this.inflater.inflate(layoutId, viewGroup, false));
    }

    @Override
    public void setItems(Collection<CouponInfo> collection) {
        super.setItems(collection);
        // Picks the first coupon with mStatus 1 whose mUserCouponNo matches preSelectedCoupon. If
        // nothing matches, selectedPosition keeps its old value; an inactive coupon is never
        // chosen here.
        if (!TextUtils.isEmpty(preSelectedCoupon) && collection != null && collection.size() > 0) {
            int i = 0;
            for (CouponInfo coupon : collection) {
                if (coupon != null && coupon.mStatus == 1 && preSelectedCoupon.equals(coupon.mUserCouponNo)) {
                    selectedPosition = i;
                    return;
                }
                i++;
            }
        }
    }

    // The extra last position holds the "don't use a coupon" item
    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are coupons and position 3 is the no-coupon row. If
        // getItems() is null, every position gets TYPE_NO_USE.
        if (getItems() != null && position == getItems().size()) {
            return TYPE_NORMAL;
        }
        return TYPE_NO_USE;
    }

    @Override
    public int getItemCount() {
        // One more than the coupon count, to make room for the no-coupon row.
        return super.getItemCount() + 1;
    }

    public void setBottomPadding (int dialogHeight) {
        // Does nothing when both values are zero or less. A positive height sets the padding; a
        // non-positive height clears an earlier one. Both cases rebind the list. Example: a height
        // of 900 gives 300 px plus dp2px(10).
        if ((bottomPadding > 0 || dialogHeight > 0)) {
            if (dialogHeight > 0) {
                bottomPadding = (dialogHeight / EXPAND_DIVISOR) + PayUtil.dp2px(context, DP_OFFSET_LARGE);
            } else {
                bottomPadding = 0;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindItem(CachedViewHolder cachedViewHolder, final int position) {
        // With an empty or null item list nothing is bound, not even the no-coupon row that
        // getItemCount still counts.
        if (items != null && !items.isEmpty() && position >= 0) {
            // Turns on the press animation for every row; invalid coupons switch it off again
            // below.
            ViewPressUtils.setClickAnimByTouchListener(cachedViewHolder.itemView, 1);
            if (getItemViewType(position) == TYPE_NORMAL) {
                // The no-coupon row is only set up and clickable when a listener is present, since
                // its click calls the listener without a null check.
                if (couponSelectListener != null) {
                    TextView noUseTv = (TextView) cachedViewHolder.findCachedView(R.id.tv_no_use_coupon);
                    noUseTv.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_cashier_amount_black));
                    noUseCouponRadioButton = (WalletRadioButton) cachedViewHolder.findCachedView(R.id.cb_give_up_selected);
                    noUseCouponRadioButton.setRadioBackgroundColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_hard_button_text));
                    final RelativeLayout noUseLayout = (RelativeLayout) cachedViewHolder.findCachedView(R.id.no_use_coupon);
                    backgroundDrawable.setFillColor(ContextCompat.getColor(context, R.color.pay_plugin_common_secondary_dialog_bg));
                    noUseLayout.setBackground(backgroundDrawable);
                    noUseLayout.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            // The outline rectangle extends 6 px past the left, right and bottom
                            // edges so the elevation shadow spreads around the card.
                            outline.setRoundRect(new Rect(-6, 0, view.getWidth() + 6, view.getHeight() + 6), (float) outlineRadius);
                            outline.setAlpha(ALPHA_VALUE);
                        }
                    });
                    noUseLayout.setClipToOutline(true);
                    noUseLayout.setElevation(ELEVATION_VALUE);
                    cachedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the no-coupon choice directly on the buttons instead of
                            // rebinding, then reports null with position items.size().
                            selectedPosition = -1;
                            if (lastSelectedRadioButton != null) {
                                lastSelectedRadioButton.setChecked(false);
                            }
                            if (noUseCouponRadioButton != null) {
                                noUseCouponRadioButton.setChecked(true);
                            }
                            couponSelectListener.onCouponSelected(null, items.size());
                        }
                    });
                    // selectedPosition is -1 both initially and after a deselect, so in those
                    // states the no-coupon button shows as checked.
                    if (selectedPosition == -1) {
                        VRadioButton noUseButton = noUseCouponRadioButton;
                        if (noUseButton != null) {
                            noUseButton.setChecked(true);
                        }
                    }
                    // Makes accessibility services read the row text together with the radio
                    // button's checked state.
                    AccessibilityUtils.setViewSelectStatusContentDesc(cachedViewHolder.itemView, noUseTv.getText().toString(), noUseCouponRadioButton);
                }
            } else if (getItemViewType(position) == TYPE_NO_USE) {
                // Collects the accessibility description: app name, amount or discount, type
                // label, coupon name and intro, joined with full-width commas.
                StringBuilder sb = new StringBuilder();
                RelativeLayout totalLayout = (RelativeLayout) cachedViewHolder.findCachedView(R.id.total_layout);
                totalLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(new Rect(-6, 0, view.getWidth() + 6, view.getHeight() + 6), (float) outlineRadius);
                        outline.setAlpha(ALPHA_VALUE);
                    }
                });
                totalLayout.setClipToOutline(true);
                totalLayout.setElevation(ELEVATION_VALUE);
                TextView couponTypeTv = (TextView) cachedViewHolder.findCachedView(R.id.coupon_type);
                TextView moneySignTv = (TextView) cachedViewHolder.findCachedView(R.id.tv_money_sign);
                TextView amountTv = (TextView) cachedViewHolder.findCachedView(R.id.tv_coupon_amount);
                TextView discountTv = (TextView) cachedViewHolder.findCachedView(R.id.tv_coupon_zhekou);
                TextView typeDescTv = (TextView) cachedViewHolder.findCachedView(R.id.tv_coupon_type_des);
                TextView titleTv = (TextView) cachedViewHolder.findCachedView(R.id.coupon_title);
                TextView subTitleTv = (TextView) cachedViewHolder.findCachedView(R.id.coupon_sub_title);
                TextView timeDescTv = (TextView) cachedViewHolder.findCachedView(R.id.coupon_time_des);
                final TextView useInfoTv = (TextView) cachedViewHolder.findCachedView(R.id.use_info_tv);
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_cashier_amount_black));
                subTitleTv.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_item_sub_desc_text));
                timeDescTv.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_item_sub_desc_text));
                useInfoTv.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_dialog_item_sub_desc_text));
                CouponInfo coupon = items.get(position);
                // Only mStatus 1 counts as usable. Any other status greys the card out and blocks
                // selecting and expanding it.
                boolean isValid = coupon.mStatus == 1;
                if (!isValid) {
                    ViewPressUtils.setClickAnimByTouchListener(cachedViewHolder.itemView, 0);
                }
                ImageView totalBg = (ImageView) cachedViewHolder.findCachedView(R.id.coupon_item_total_bg);
                ImageView expandBg = (ImageView) cachedViewHolder.findCachedView(R.id.coupon_item_total_expand_bg);
                // The background images are clipped to the same corner radius as the card.
                float g2Radius = (float) outlineRadius;
                if (totalBg != null) {
                    totalBg.setOutlineProvider(new RoundRectOutlineProvider(g2Radius));
                    totalBg.setClipToOutline(true);
                }
                if (expandBg != null) {
                    expandBg.setOutlineProvider(new RoundRectOutlineProvider(g2Radius));
                    expandBg.setClipToOutline(true);
                }
                // Night mode uses fixed drawables. Day mode loads the coupon's own background from
                // mBgUrl and falls back to the default drawable while loading or on error.
                if (DeviceUtils.isNightMode(context)) {
                    totalBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pay_plugin_cashier_coupon_item_night_total_bg));
                    expandBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pay_plugin_cashier_coupon_expand_item_night_bg));
                } else {
                    Glide.with(this.context).load(coupon.mBgUrl).placeholder(R.drawable.pay_plugin_cashier_coupon_item_total_bg).error(R.drawable.pay_plugin_cashier_coupon_item_total_bg).into(totalBg);
                    expandBg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pay_plugin_cashier_coupon_expand_item_bg));
                }
                if (!TextUtils.isEmpty(coupon.mAppName)) {
                    couponTypeTv.setText(coupon.mAppName);
                    couponTypeTv.setVisibility(View.VISIBLE);
                    sb.append(coupon.mAppName);
                } else {
                    couponTypeTv.setVisibility(View.GONE);
                }
                titleTv.setText(coupon.mCouponName);
                subTitleTv.setText(coupon.mCouponIntro);
                resetView(titleTv);
                resetView(subTitleTv);
                // Begin and end are epoch milliseconds joined by a dash. If a value is not a
                // number, the text stops at what was built before the failure: empty if the begin
                // time fails, the begin date and dash if the end time fails.
                StringBuilder timeBuilder = new StringBuilder();
                try {
                    String beginTime = coupon.mBeginTime;
                    timeBuilder.append(beginTime == null ? "" : formatDate(Long.parseLong(beginTime)));
                    timeBuilder.append("-");
                    String endTime = coupon.mEndTime;
                    timeBuilder.append(endTime != null ? formatDate(Long.parseLong(endTime)) : "");
                } catch (NumberFormatException e) {
                    PLog.i(TAG, "parse time exception" + e.getMessage());
                }
                timeDescTv.setText(timeBuilder.toString());
                // Resets the large size on each bind because a reused holder may still carry the
                // small size from another coupon.
                amountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) TEXT_SIZE_LARGE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) amountTv.getLayoutParams();
                int couponType = coupon.mCouponType;
                // Full-reduction coupon: shows the currency sign and the amount from
                // PayUtil.fenToYuan, trimmed by formatAmount.
                if (TYPE_FULL_REDUCTION == couponType) {
                    moneySignTv.setVisibility(View.VISIBLE);
                    amountTv.setVisibility(View.VISIBLE);
                    discountTv.setVisibility(View.GONE);
                    String yuan = PayUtil.fenToYuan(String.valueOf(coupon.mCouponAmount));
                    String amountText = formatAmount(yuan);
                    // Example: "100.5" has 5 characters and drops to 26dip, while "20" stays at
                    // 32dip.
                    if (!TextUtils.isEmpty(amountText) && amountText.length() >= DP_OFFSET_SMALL) {
                        amountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) TEXT_SIZE_SMALL);
                    }
                    amountTv.setText(amountText);
                    typeDescTv.setText(R.string.pay_plugin_coupon_manjian);
                    // A wider left margin makes room for the currency sign that sits before the
                    // amount.
                    layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_20);
                    amountTv.setLayoutParams(layoutParams);
                    sb.append(amountText);
                    sb.append(context.getString(R.string.pay_plugin_common_rmb));
                    sb.append("，");
                    sb.append(context.getString(R.string.pay_plugin_coupon_manjian));
                } else if (3 == couponType) {
                    PLog.i(TAG, "discount " + coupon.mDiscount);
                    if (PayUtil.parseDouble("CashierCouponListAdapter", coupon.mDiscount) > 0.0d) {
                        // The discount fraction is scaled by ten for display. Example: "0.85"
                        // becomes 8.50 and then "8.5", and "0.9" becomes 9.0 and then "9".
                        String discountText = formatAmount(new BigDecimal(coupon.mDiscount).multiply(new BigDecimal(10)).toString());
                        moneySignTv.setVisibility(View.GONE);
                        amountTv.setVisibility(View.VISIBLE);
                        discountTv.setVisibility(View.VISIBLE);
                        amountTv.setText(discountText);
                        typeDescTv.setText(R.string.pay_plugin_coupon_zhekou);
                        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_10);
                        amountTv.setLayoutParams(layoutParams);
                        sb.append(discountText);
                        sb.append(discountTv.getText().toString());
                        sb.append("，");
                        sb.append(context.getString(R.string.pay_plugin_coupon_zhekou));
                    }
                }
                sb.append("，");
                sb.append(coupon.mCouponName);
                sb.append("，");
                sb.append(coupon.mCouponIntro);
                final RelativeLayout unexpandLayout = (RelativeLayout) cachedViewHolder.findCachedView(R.id.unexpand_layout);
                final ImageView openIv = (ImageView) cachedViewHolder.findCachedView(R.id.open_use_info_iv);
                // The header outline reaches 6 px below the view and uses the G2 rounded shape, so
                // its shadow shows over the notes area under it.
                unexpandLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight() + 6);
                        G2RoundRectUtils.setOutLineG2RoundRect(outline, rect.left, rect.top, rect.right, rect.bottom, (float) outlineRadius, view);
                        outline.setAlpha(ALPHA_VALUE);
                    }
                });
                unexpandLayout.setClipToOutline(true);
                // Applies the stored expand state with no animation, because a recycled holder may
                // show another coupon's state.
                updateExpandState(useInfoTv, openIv, unexpandLayout, coupon, false);
                if (!TextUtils.isEmpty(coupon.mUseIntro)) {
                    // mUseIntro is HTML; if parsing throws, the text view keeps its previous text.
                    try {
                        useInfoTv.setText(Html.fromHtml(coupon.mUseIntro));
                    } catch (Exception e) {
                        PLog.e(TAG,"Html.fromHtml error");
                    }
                    Resources resources = context.getResources();
                    // The bottom padding is 0 when the HTML ends with a closing paragraph tag and
                    // 15dp otherwise.
                    useInfoTv.setPadding(resources.getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_20), resources.getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_20), resources.getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_16), coupon.mUseIntro.endsWith("</p>") ? 0 : resources.getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_15));
                }
                final RelativeLayout openLayout = (RelativeLayout) cachedViewHolder.findCachedView(R.id.coupon_open_layout);
                resetView(openLayout);
                ViewPressUtils.setClickAnimByTouchListener(openLayout, 1);
                // Final copies so the click listeners can capture this bind's coupon, validity and
                // time view.
                final CouponInfo clickedCoupon = coupon;
                final boolean valid = isValid;
                final TextView timeView = timeDescTv;
                View.OnClickListener openClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Invalid coupons cannot expand their usage notes.
                        if (!valid) {
                            PLog.i(TAG,"openIv valid is false");
                            return;
                        }
                        // The flag lives on the CouponInfo, so updateExpandState and later binds
                        // read the toggled state.
                        clickedCoupon.mIsShowUseIntro = !clickedCoupon.mIsShowUseIntro;
                        updateExpandState(useInfoTv ,openIv, unexpandLayout, clickedCoupon, true);
                        setLayoutDescription(openLayout, timeView.getText().toString(), clickedCoupon, valid);
                    }
                };
                openLayout.setOnClickListener(openClickListener);
                setLayoutDescription(openLayout, timeDescTv.getText().toString(), clickedCoupon, isValid);
                ImageView overBg = (ImageView) cachedViewHolder.findCachedView(R.id.coupon_item_over_bg);
                overBg.setVisibility(isValid ? View.GONE : View.VISIBLE);
                final WalletRadioButton selectButton = (WalletRadioButton) cachedViewHolder.findCachedView(R.id.coupon_way_selected);
                selectButton.setRadioBackgroundAndFrameColor(ContextCompat.getColor(context, R.color.pay_plugin_theme_color), ContextCompat.getColor(context, R.color.pay_plugin_radio_frame_color));
                // A click on a checked coupon clears selectedPosition and unchecks it in place,
                // while the listener still receives that coupon. A click on an unchecked coupon
                // stores its position and rebinds everything so the old choice is unchecked.
                cachedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (noUseCouponRadioButton != null) {
                            noUseCouponRadioButton.setChecked(false);
                        }
                        // From now on the user's clicks decide the selection, not the preset
                        // coupon number.
                        preSelectedCoupon = "noselectcoupon";
                        if (selectButton.isChecked()) {
                            selectedPosition = -1;
                            selectButton.setChecked(false);
                        } else {
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                        if (couponSelectListener != null) {
                            couponSelectListener.onCouponSelected(clickedCoupon, position);
                        }
                    }
                });
                // Clears any checked state the reused holder carried before working out whether
                // this row is selected.
                selectButton.setChecked(false);
                // Lets a preset number select its row while binding, even when setItems found no
                // match.
                if (preSelectedCoupon != null && preSelectedCoupon.equals(clickedCoupon.mUserCouponNo)) {
                    selectedPosition = position;
                }
                // A matching invalid coupon is never checked, even when selectedPosition points at
                // it.
                if (selectedPosition == position) {
                    if (isValid) {
                        PLog.i(TAG,"select item position" + selectedPosition);
                        lastSelectedRadioButton = selectButton;
                        selectButton.setChecked(true);
                    }
                }
                if (!isValid) {
                    // Must come after setOnClickListener, which makes the view clickable again;
                    // this order keeps invalid cards unclickable.
                    cachedViewHolder.itemView.setClickable(false);
                    AccessibilityUtils.clearViewAccessibilityActionClick(cachedViewHolder.itemView);
                    AccessibilityUtils.setViewTalkbackType(overBg, View.class.getName());
                    overBg.setContentDescription(sb);
                    return;
                }
                AccessibilityUtils.setViewSelectStatusContentDesc(cachedViewHolder.itemView, sb.toString(), selectButton);
            }
        }
    }

    /**
     * When isClickExpand is false, visibility and arrow are set at once. When it is true, the
     * arrow rotates and the notes animate open or closed. In both cases the notes get a rounded
     * background and the header an elevation that follow the visibility seen at the end.
     */
    private void updateExpandState(final TextView useInfoTv, ImageView openIv, final RelativeLayout unexpandLayout, CouponInfo couponInfo, boolean isClickExpand) {
        boolean showIntro = couponInfo.mIsShowUseIntro;
        if (isClickExpand) {
            // Once the rotation ends, updateArrowIcon resets the rotation and swaps in the up or
            // down arrow.
            AnimatorUtil.arrowRationAnimate(openIv, () -> updateArrowIcon(openIv, couponInfo), showIntro);
            if (showIntro) {
                useInfoTv.setVisibility(View.VISIBLE);
                // The header's Boolean tag records that the notes have been measured once, so
                // later expansions animate right away.
                if (unexpandLayout.getTag() == null || !(unexpandLayout.getTag() instanceof Boolean)) {
                    // First expansion: wait for layout so the expand animation knows the measured height
                    useInfoTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            useInfoTv.getViewTreeObserver().removeOnPreDrawListener(this);
                            AnimatorUtil.viewExpandAnimate(useInfoTv, -1, false);
                            unexpandLayout.setTag(Boolean.TRUE);
                            // Returning false cancels the current frame so the first drawn frame
                            // is the start of the expand animation.
                            return false;
                        }
                    });
                } else {
                    AnimatorUtil.viewExpandAnimate(useInfoTv, -1, false);
                }
            } else {
                // The view is hidden only when the collapse ends, so the elevation check below
                // still sees it as visible at this point; the header elevation is cleared then.
                AnimatorUtil.viewCollapseAnimate(useInfoTv, 0, false, () -> {
                    hideView(useInfoTv);
                    unexpandLayout.setElevation(0.0f);
                });
            }
        } else {
            // Plain rebind path: no animation, so the arrow drawable is set directly.
            useInfoTv.setVisibility(showIntro ? ViewGroup.VISIBLE : ViewGroup.GONE);
            Context ctx = context;
            int arrowRes = R.drawable.pay_plugin_notif_arrow_down;
            if (showIntro) {
                arrowRes = R.drawable.pay_plugin_notif_arrow_up;
            }
            openIv.setBackground(ContextCompat.getDrawable(ctx, arrowRes));
        }
        // Built fresh on each call. setCornerFlags(true, true) is passed to CornerStrokeDrawable
        // before the fill color is chosen by theme below.
        CornerStrokeDrawable introBackground = new CornerStrokeDrawable(outlineRadius, context.getResources().getColor(R.color.pay_plugin_wallet_common_white));
        introBackground.useCompatPath = true;
        introBackground.setCornerFlags(true, true);
        float elevation = 0.0f;
        // A value of 0 is View.VISIBLE. Only visible notes get the background and raise the header
        // above them.
        if (useInfoTv.getVisibility() == 0) {
            Resources resources;
            int color;
            if (DeviceUtils.isNightMode(context)) {
                resources =  context.getResources();
                color = R.color.pay_plugin_cashier_coupon_list_item_night_bg;
            } else {
                resources =  context.getResources();
                color = R.color.pay_plugin_wallet_common_white;
            }
            introBackground.setFillColor(resources.getColor(color));
            useInfoTv.setBackground(introBackground);
            elevation = (float) ELEVATION_DP;
        }
        unexpandLayout.setElevation(elevation);
    }

    public void setListener(CouponSelectListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
    }

    /**
     * Reads the corner radius before building the shared no-coupon background, which needs it.
     */
    public CashierCouponListAdapter(Context ctx) {
        super(ctx);
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        outlineRadius = context.getResources().getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_8);
        backgroundDrawable = new CornerStrokeDrawable(outlineRadius, context.getResources().getColor(R.color.pay_plugin_wallet_common_white));
        backgroundDrawable.useCompatPath = true;
    }

    /**
     * time is in epoch milliseconds, as java.util.Date expects, and is formatted with the
     * "yyyy/M/d" pattern.
     */
    private String formatDate(long time) {
        return DateFormatUtils.formatChinaDate(new Date(time), "yyyy/M/d");
    }

    // Drops trailing zeros of a decimal amount, e.g. "1.50" -> "1.5", "2.00" -> "2"
    private String formatAmount(String amount) {
        // Trims only one trailing zero before checking for ".0" or a bare dot. Example: "1.50"
        // gives "1.5", "2.00" gives "2.0" and then "2", and "0.0" gives "0." and then "0".
        if (!TextUtils.isEmpty(amount) && amount.contains(".") && amount.endsWith("0")) {
            amount = amount.substring(0, amount.length() - 1);
            if (amount.endsWith(".0") && amount.length() > 2) {
                amount = amount.substring(0, amount.length() - 2);
            } else if (amount.endsWith(".")) {
                amount = amount.substring(0, amount.length() - 1);
            }
        }
        return amount;
    }

    /**
     * Runs as the rotation callback: it resets the rotation and swaps the drawable so the arrow
     * matches mIsShowUseIntro without staying rotated.
     */
    void updateArrowIcon(ImageView openRl, CouponInfo couponInfo) {
        openRl.setRotation(0.0f);
        Context ctx = context;
        int arrowRes = R.drawable.pay_plugin_notif_arrow_down;
        if (couponInfo.mIsShowUseIntro) {
            arrowRes = R.drawable.pay_plugin_notif_arrow_up;
        }
        openRl.setBackground(ContextCompat.getDrawable(ctx, arrowRes));
    }

    /**
     * Used as the collapse-end callback, so the notes stay visible for the whole animation.
     */
    private static void hideView(TextView textView) {
        textView.setVisibility(View.GONE);
    }

    private void resetView(View view) {
    }
}
