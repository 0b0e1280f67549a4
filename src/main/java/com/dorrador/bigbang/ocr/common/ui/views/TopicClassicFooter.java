/*
 * Footer for a list that loads more on pull, built on the smart refresh library's
 * ClassicsAbstract. It inflates its own layout, binds the base class's arrow, progress and title
 * views, and changes the title text and arrow as the refresh layout reports new states. The
 * constructor decides whether the last-update time is kept in SharedPreferences. onFinish either
 * shows an error text or clears the title and stamps a fresh update time.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrador.bigbang.ocr.common.ui.R;
import app.log2.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 寻题 Footer
 */
public class TopicClassicFooter extends ClassicsAbstract<TopicClassicFooter> implements RefreshFooter {
    /**
     * SharedPreferences键
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";
    /**
     * Built from the library's update-time pattern string using the default locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Set only by saveLastUpdateTime; onFinish stamps a new time only when this is non-null.
     */
    public Date lastUpdateTime;
    public final String loadingText;
    public final String finishText;
    public final String pullText;
    public final String errorText;
    public final String secondaryText;
    public final String idleText;
    public final Context context;
    /**
     * Hidden in the constructor and again in states 0 and 12, so the time text written to it is
     * not shown by this class.
     */
    public final TextView updateTextView;
    /**
     * Stays null when the constructor returns early, and then no time is read from or written to
     * storage.
     */
    public SharedPreferences preferences;

    public TopicClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Inflating into this footer makes the layout's children its own, so the findViewById
        // calls below can find them.
        View.inflate(context, R.layout.topic_classic_footer, this);

        ImageView arrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        mArrowView = arrowView;
        updateTextView = (TextView) findViewById(R.id.srl_classics_update);
        ImageView progressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mProgressView = progressView;
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the arrow the same right margin as the progress view, so both icons sit at the
        // same offset.
        lpArrow.rightMargin = lpProgress.rightMargin;


        loadingText = context.getString(R.string.footer_loading);
        finishText = context.getString(R.string.footer_loading);
        pullText = context.getString(R.string.header_refresh_2);
        String refreshText = context.getString(R.string.footer_loading_finish);
        errorText = context.getString(R.string.footer_loading_error);
        secondaryText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_secondary);
        idleText = context.getString(R.string.footer_loading);
        String lastText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_update);
        dateFormat = new SimpleDateFormat(lastText, Locale.getDefault());

        progressView.animate().setInterpolator(null);
        updateTextView.setVisibility(GONE);
        // In the layout editor the title shows idleText and the arrow is hidden; at runtime it
        // shows loadingText and the progress view is hidden.
        mTitleText.setText(isInEditMode() ? idleText : loadingText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

        // If the context is a FragmentActivity already holding fragments, the constructor only
        // stamps the current time and returns before opening preferences. Any Throwable thrown by
        // this check is printed, and construction falls through to the stored-time path.
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if (fm != null && fm.getFragments().size() > 0) {
                    saveLastUpdateTime(new Date());
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Appends the context's class name to the key, so each activity class keeps its own time
        // under "LAST_UPDATE_TIME" followed by that class name.
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // Reads the stored time, using the current time when none is stored, and writes it back
        // through saveLastUpdateTime.
        saveLastUpdateTime(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));

    }

    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Objects.toString(newState);
        String tag = Logger.TAG;
        // 按 RefreshState 的序号分支
        switch (newState.ordinal()) {
            case 0:
                updateTextView.setVisibility(GONE);
            case 1:
                mTitleText.setText(loadingText);
                mArrowView.setImageResource(R.drawable.ic_gray_sync_ing);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case 11:
                mArrowView.setVisibility(GONE);
                break;
            case 9:
                mTitleText.setText(idleText);
                mArrowView.setVisibility(GONE);
                break;
            case 5:
                mTitleText.setText(pullText);
                // Turns the arrow to 180 degrees along with the pull text; case 7 turns it back to
                // 0.
                mArrowView.animate().rotation(180);
                break;
            case 7:
                mTitleText.setText(secondaryText);
                mArrowView.animate().rotation(0);
                break;
            case 12:
                mArrowView.setVisibility(GONE);
                updateTextView.setVisibility(GONE);
                mTitleText.setText(finishText);
                break;
            default:
                break;
        }
    }

    @Override
    public final int onFinish(RefreshLayout layout, boolean success) {
        // On success the title is emptied and the arrow hidden. On failure only the error text is
        // set, and the arrow keeps its current visibility.
        if (success) {
            mTitleText.setText("");
            mArrowView.setVisibility(GONE);
            if (lastUpdateTime != null) {
                saveLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(errorText);
        }
        // Passes the base class's return value through unchanged.
        return super.onFinish(layout, success);
    }

    /**
     * 设置主要颜色
     *
     * @param primaryColor 颜色
     */
    @Override
    public final TopicClassicFooter setAccentColor(int primaryColor) {
        // Keeps the RGB of primaryColor and forces alpha to 0xcc, so 0xff336699 becomes 0xcc336699
        // for the update label.
        updateTextView.setTextColor(primaryColor & 0x00ffffff | 0xcc000000);
        return super.setAccentColor(primaryColor);
    }

    /**
     * Records the date, formats it into the update label, and stores its milliseconds under
     * lastUpdateKey only when preferences were opened and the view is not in edit mode.
     */
    public final void saveLastUpdateTime(Date date) {
        lastUpdateTime = date;
        updateTextView.setText(dateFormat.format(date));
        if (preferences != null && !isInEditMode()) {
            preferences.edit().putLong(lastUpdateKey, date.getTime()).apply();
        }
    }

    public void setProgress(String progress) {
        // Fills the header_refresh_3 format string with progress and shows it as the title.
        mTitleText.setText(context.getString(R.string.header_refresh_3, progress));
    }

    public void setUpdateText(String text) {
        // Writes to the title view, not to the update label.
        mTitleText.setText(text);
    }
}
