/*
 * Pull-to-refresh header built on ClassicsAbstract from the SmartRefreshLayout library, using its
 * own layout and app strings for each refresh state. onStateChanged swaps the title text and arrow
 * as the user pulls, releases and refreshes. onFinish picks the final text from the loading and
 * noNetwork flags and the success result. Outside a fragment host, the last update time is kept in
 * SharedPreferences under a key that includes the host class name, and successful refreshes
 * refresh it. setProgress and setUpdateText let callers overwrite the title while a refresh runs.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrador.bigbang.ocr.common.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyClassicHeader extends ClassicsAbstract<MyClassicHeader> implements RefreshHeader {

    /**
     * The constructor appends the context's class name, giving each host screen its own stored
     * time.
     */
    public String lastUpdateKey = "LAST_UPDATE_TIME";

    public final String releaseText;
    public final String loadingText;
    public final String secondaryText;
    public final String successText;
    public final String failText;

    public final String pullDownText;
    public final String idleText;

    /**
     * Non-null once the constructor has run, since both constructor paths call saveLastUpdate.
     */
    public Date lastUpdateDate;
    //时间格式化
    public final SimpleDateFormat dateFormat;

    /**
     * When true, onFinish keeps the sync arrow on screen instead of showing the success or fail
     * text; the flag is reset on every finish.
     */
    public boolean loading = false;
    /** Set when a pull-to-sync found no network: the refresh ends with the no-network text. */
    public boolean noNetwork = false;
    /** The header's status line (the title text view). */
    public TextView statusText;

    /**
     * Stays null when the header lives in an activity with fragments, so times are then kept only
     * in memory.
     */
    public SharedPreferences preferences;
    public final TextView updateText;
    public final Context context;

    /**
     * 更新时间方法
     */
    public final void saveLastUpdate(Date date) {

        // The time is formatted into the update label even though that label starts GONE.
        lastUpdateDate = date;
        String time = dateFormat.format(date);

        updateText.setText(time);

        // Edit mode is skipped so the layout preview never writes preferences.
        if (preferences != null && !isInEditMode()) {
            preferences .edit().putLong(lastUpdateKey, date.getTime()).apply();
        }

    }

    public MyClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        View.inflate(context, R.layout.my_classic_header, this);
        // mArrowView, mProgressView and mTitleText are the parent class's fields, set from this
        // layout so the library's own logic drives them.
        mArrowView = findViewById(R.id.srl_classics_arrow);
        updateText = findViewById(R.id.srl_classics_update);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        statusText = mTitleText;

        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        LinearLayout.LayoutParams lpUpdateText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gives the arrow the same right margin as the progress view.
        lpArrow.rightMargin = lpProgress.rightMargin;

        pullDownText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_1);
        idleText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_1);
        releaseText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_2);
        successText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_5);
        failText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_4);
        secondaryText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_secondary);
        loadingText = context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_ing);


        String mLastUpdateText = context.getString(com.scwang.smart.refresh.header.classics.R.string.srl_header_update);
        // The library's update string is used as the date pattern.
        dateFormat = new SimpleDateFormat(mLastUpdateText, Locale.getDefault());


        mProgressView.animate().setInterpolator(null);
        updateText.setVisibility(GONE);
        // The layout preview shows the loading state with its spinner, and a live header starts
        // idle with only the arrow showing.
        mTitleText.setText(isInEditMode() ? loadingText : pullDownText);
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }

        try {
            // In a FragmentActivity that already has fragments, the time is set to now without
            // loading or saving preferences, and the constructor returns early. Any failure while
            // checking falls through to the preference path.
            if (context instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments.size() > 0) {
                        saveLastUpdate(new Date());
                        return;
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastUpdateKey += context.getClass().getName();
        preferences = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // Missing keys default to now, and saveLastUpdate writes the value straight back.
        saveLastUpdate(new Date(preferences.getLong(lastUpdateKey, System.currentTimeMillis())));
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None hides the update line, then falls through to PullDownToRefresh on purpose, so
            // both reset the title and show an upright sync arrow.
            case None:
                updateText.setVisibility(GONE);
            case PullDownToRefresh:

                mTitleText.setText(pullDownText);
                mArrowView.setImageResource(R.drawable.ic_sync_ing);
                mArrowView.setVisibility(VISIBLE);


                mArrowView.animate().rotation(0);
                break;
            case RefreshReleased:
                mTitleText.setText(loadingText);
                mArrowView.setVisibility(GONE);

                break;

            case ReleaseToRefresh:

                mTitleText.setText(releaseText);
                // The arrow turns to 180 degrees while releasing would trigger a refresh and goes
                // back to 0 otherwise.
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondaryText);
                mArrowView.animate().rotation(0);
                break;

            case Refreshing:
                mArrowView.setVisibility(GONE);

                break;

            case Loading:
                mArrowView.setVisibility(GONE);
                updateText.setVisibility(GONE);
                mTitleText.setText(idleText);
                break;


        }

    }


    public void setProgress(String progress) {
        // Fills the header_refresh_3 format with the caller's progress string.
        mTitleText.setText(context.getString(com.dorrador.bigbang.ocr.resource.R.string.header_refresh_3, progress));
    }

    public void setUpdateText(String text) {
        mTitleText.setText(text);
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Exactly one branch runs: loading first, then noNetwork, then the success flag. noNetwork
        // is cleared after one use so the next finish reports normally.
        if (loading) {
            mArrowView.setVisibility(VISIBLE);
            mArrowView.setRotation(0);
            mArrowView.setImageResource(R.drawable.ic_sync_ing);
        } else if (noNetwork) {
            mTitleText.setText(com.dorrador.bigbang.ocr.resource.R.string.sync_no_net_tip);
            noNetwork = false;
        } else {
            if (success) {
                mTitleText.setText(successText);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                mArrowView.setImageResource(R.drawable.ic_sync_success);
                // A success updates the stored time to now; lastUpdateDate is set in the
                // constructor, so this check passes once construction is done.
                if (lastUpdateDate != null) {
                    saveLastUpdate(new Date());
                }
            } else {
                mTitleText.setText(failText);


            }

        }
        loading = false;
        return super.onFinish(layout, success);
    }


    @Override
    public final MyClassicHeader setAccentColor(@ColorInt int primaryColor) {
        // Keeps the RGB of the accent and forces alpha to 0xCC; 0xFF2196F3 becomes 0xCC2196F3.
        updateText.setTextColor((0x00ffffff & primaryColor) | 0xcc000000);
        return super.setAccentColor(primaryColor);
    }


}
