/*
 * Single-line subtitle whose ending is replaced by an ellipsis when the text is too long, and
 * which takes part in the toolbar's collapsing animation. Its text layout is wrapped in a
 * CollapsingTextLayout tied to its own CollapsingItem, which holds the expanded and collapsed text
 * sizes loaded from the toolbar. On each step, collapsingOthers either sets visibility and alpha
 * (once collapsed values exist) or sets a vertical offset that depends on the title view's
 * collapse progress. The land-style flag from setUseLandStyle changes how visibility is decided.
 */
package androidx.appcompat.widget.view;

import android.content.Context;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import collapsing.CollapsingDebug;
import collapsing.CollapsingItem;
import collapsing.CollapsingTarget;
import collapsing.CollapsingTextLayout;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarUtils;

public class VToolbarSubTitleView extends VFontLimitedTextView implements CollapsingTarget {
	private VToolbar mVToolbar;
	private boolean mCanUseLandStyle;
	/**
	 * The wrapped text layout and the collapsing code share this item, and its view field points
	 * back at this subtitle.
	 */
	private CollapsingItem mCollapsingItem = new CollapsingItem();
	private static final String TAG = "VToolbarSubTitleView";

	public VToolbarSubTitleView(@NonNull Context context,VToolbar vToolbar) {
		super(context);
		setId(R.id.torviria_vtoolbar_normal_sub_title_rom14_0);
		this.mVToolbar = vToolbar;
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
		setIncludeFontPadding(false);
		initCollapsedItem();
		setVerticalScrollBarEnabled(false);
	}

	@Override
	public CollapsingItem getCollapsingItem(float percentF, int offsetY) {
		mCollapsingItem.offsetY = offsetY;
		return mCollapsingItem;
	}

	public CollapsingItem getCollapsingItem() {
		return mCollapsingItem;
	}

	@Override
	public void setTextAppearance(Context context, int resid) {
		// A resource id of 0 is ignored, so the current text appearance stays in place.
		if (resid == 0) {
			return;
		}
		super.setTextAppearance(context,resid);
	}

	private void initCollapsedItem() {
		mCollapsingItem.view = this;
		//初始化字体大小
		VToolbarUtils.romMergeExpandedCollapsed_subTitleView_textSize(mVToolbar, mCollapsingItem);
		mCollapsingItem.scaleEnabled = true;
		mCollapsingItem.fadeEnabled = false;
		//作为跟随目标view
		mCollapsingItem.followMode = 2;
	}

	@Override
	public void collapsingOthers(float percentF, int offsetY) {
		//设置过折叠数据时才处理显示隐藏
		if (mCollapsingItem.collapsedValueSet) {
			// Example, not in land style: percentF -1 hides the view, while -0.4 shows it and then
			// sets alpha to 0.6, with visibility taken from the item's hidden state.
			if (percentF > -1.0f || mCanUseLandStyle) {
				this.setVisibility(View.VISIBLE);
				this.setAlpha(1.0f);
			} else {
				this.setVisibility(View.GONE);
			}
			
			if (!mCanUseLandStyle) {//横排的情况下不用基于titleview的隐藏显示
				float alpha = percentF + 1.0f;//alpha=percentF+1
				if (mCollapsingItem.collapsedValueSet) {
					if (mCollapsingItem.isHidden()) {
						mCollapsingItem.view.setVisibility(View.GONE);
					} else {
						mCollapsingItem.view.setVisibility(View.VISIBLE);
					}
					mCollapsingItem.view.setAlpha(alpha);
				}
			}
		} else {
			//这里主要做偏移
			Object titleView = mVToolbar.getTitleTextView();
			// With no title view there is no collapse progress to follow, so any earlier offset is
			// reset.
			if (titleView == null) {
				setTranslationY(0);
				return;
			}

			// This relies on the toolbar's title view being a VToolbarTitleView.
			CollapsingItem collapsingItem = ((VToolbarTitleView) titleView).getCollapsingItem();
			// Only a negative percentF other than -1 moves the view, and only while the title is
			// not fully collapsed. For example, an offset of 20 with percentF -0.5 gives
			// translationY -10, moving the view up by 10.
			if (percentF == -1.0f || percentF == 0.0f) {
				this.setTranslationY(0);
			} else if (collapsingItem.getCollapsedFraction() >= 1.0f) {
				this.setTranslationY(0);
			} else if (percentF > 0) {
				this.setTranslationY(0);
			} else if (percentF < 0) {
				float translationY = mCollapsingItem.subTitleTextOffsetY * percentF;
				this.setTranslationY(translationY);
				// The message is built and logged only when collapsing debugging is switched on.
				if (CollapsingDebug.DEBUG) {
					StringBuffer sb = new StringBuffer();
					sb.append("percentF  = " + percentF + ";");
					sb.append("getSubTitleTextOffsetY  = " + mCollapsingItem.subTitleTextOffsetY + ";");
					sb.append("translationY  = " + translationY + ";");
					sb.append("getTranslationY  = " + getTranslationY() + ";");
					TorviRiaLog.logError(TAG, "collapsingOthers: sb = "+sb);
				}
			}
		}
	}
	
	@Override
	public void collapsingPrepare(View v) {
		if (v instanceof TextView) {
			Layout layout = ((TextView) v).getLayout();
			if (layout instanceof CollapsingTextLayout) {
				((CollapsingTextLayout) layout).prepare();
			}
		}
	}

	@Override
	public CollapsingTextLayout createWrapperLayout(Layout originLayout, BoringLayout.Metrics boring, BoringLayout.Metrics hintBoring) {
		// Every layout the TextView builds is wrapped with this view and its collapsing item, so
		// text drawing follows the collapse state.
		return new CollapsingTextLayout(originLayout, this, mCollapsingItem);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after super.onMeasure so that prepare acts on the layout that measurement just
		// built.
		collapsingPrepare(this);
	}
	
	public void setUseLandStyle(boolean use){
		// Only stored here; it takes effect on the next collapsingOthers call.
		mCanUseLandStyle = use;
	}
}
