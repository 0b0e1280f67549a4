/*
 * Custom LinearLayout that shows one task row with a name, a .docx suffix, a status text and
 * icons. updateBaseInfo parses a JSON map of strings into the folder name, creation time and
 * parent id. updateDate then sets the icons, colors and status text from a WordTaskBean or from a
 * failure code. A tap on the row, debounced at 500 ms, passes the current bean, name, time, parent
 * id and task id to the registered OnWordTaskClickListener, so callers fill these through the two
 * update methods first.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;
import app.resource.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import event.TaskResetEvent;
import app.log2.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Objects;

public class WordTaskView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView refresh_iv;
    private ImageView arrow_iv;
    private TextView name_tv;
    private TextView fileSuffix_tv;
    private TextView taskStatus_tv;
    private TextView start_scan_tv;
    /**
     * Set by each successful updateDate, possibly to null, and handed to the click listener as it
     * is.
     */
    private WordTaskBean mBean;
    private String mFileName;
    /**
     * Parsed from key_create_time, and 0 when the input is empty, unparsable or lacks that key.
     */
    private long createTime;
    private OnWordTaskClickListener mListener;
    private String mParentId;
    /**
     * Set by updateBaseInfo, then overwritten by the bean's wid on a successful updateDate.
     */
    private String taskId;

    public WordTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates with this view as the attached root, so the children are looked up with
        // findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.include_word_task_view, this);
        initViews();
    }

    private void initViews() {
        refresh_iv = findViewById(R.id.refresh_iv);
        arrow_iv = findViewById(R.id.arrow_iv);
        name_tv = findViewById(R.id.task_name_tv);
        fileSuffix_tv = findViewById(R.id.file_suffix_tv);
        taskStatus_tv = findViewById(R.id.task_status_tv);
        start_scan_tv = findViewById(R.id.start_scan_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes within 500 ms of the previous one, so one tap can't
                // fire the listener twice.
                if (ClickUtils2.isFastClick(500L)) {
                    return;
                }

                if (mListener != null) {
                    // Passes the fields as they are now. Before the update methods run, they may
                    // still be null or 0.
                    mListener.onWordTaskClick(mBean, mFileName, createTime, mParentId, taskId);
                }
            }
        });
    }

    private void setRotateAnimation() {
        // Spins from 0 to 360 degrees around the view's center, at 0.5 and 0.5 relative to itself.
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        // Repeats until clearAnimation is called in updateDate.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        refresh_iv.startAnimation(rotateAnimation);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so it stores the task
     * listener instead of replacing the row's click handler.
     */
    public void setOnClickListener(OnWordTaskClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Example: {"key_folder_name":"Scan","key_create_time":"1700"} sets mFileName to Scan,
     * createTime to 1700 and mParentId to an empty string, and the label to Scan.docx.
     */
    public void updateBaseInfo(String taskId, String value) {
        this.taskId = taskId;
        if (!TextUtils.isEmpty(value)) {
            HashMap<String, String> map = null;
            try {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Gson gson = new Gson();
                // Malformed JSON throws here. The catch only logs and leaves map null, so the
                // fields are cleared below.
                map = gson.fromJson(value, type);
            } catch (Exception e) {
                Logger.logErrorArgs("UpdateBaseInfo error");
            }

            if (map != null) {
                mFileName = map.containsKey("key_folder_name") ? map.get("key_folder_name") : "";
                String createTimeValue;
                if (map.containsKey("key_create_time")) {
                    createTimeValue = map.get("key_create_time");
                    // Throws NullPointerException if the key is present but maps to null.
                    Objects.requireNonNull(createTimeValue);
                } else {
                    createTimeValue = "0";
                }
                // A non-numeric value throws NumberFormatException outside the try, so the
                // exception reaches the caller.
                createTime = Long.parseLong(createTimeValue);
                mParentId = map.containsKey("key_parent_id") ? map.get("key_parent_id") : "";
            } else {
                // mParentId is not reset on this path and keeps the value from any earlier call.
                mFileName = "";
                createTime = 0L;
            }
        } else {
            mFileName = "";
            createTime = 0L;
        }
        // An empty name shows just .docx.
        name_tv.setText(mFileName + ".docx");
    }

    public interface OnWordTaskClickListener {
        void onWordTaskClick(WordTaskBean bean, String fileName, long createTime, String parentId, String taskId);
    }

    /**
     * On success with a bean it stops the spinner and picks the icons and text from bean.status.
     * On failure it reports msg, then either resets the stored task for retCode 70001 or shows the
     * failed state.
     */
    public void updateDate(WordTaskBean bean, boolean isSuccess, int retCode, String msg) {
        String s = Logger.lineSeparator;
        if (isSuccess) {
            mBean = bean;
            // A successful call with a null bean returns here after mBean is already cleared,
            // leaving the icons and spinner as they were.
            if (mBean != null) {
                taskId = mBean.wid;
            } else {
                return;
            }
            // The default arrow and link color are set first. Only the status 5 branch overrides
            // them with the red variants.
            refresh_iv.clearAnimation();
            arrow_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_arrow_right_16));
            start_scan_tv.setTextColor(ThemeManager.getTheme().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
            int taskStatus = mBean.status;

            // 5 means the task failed, 7 means it finished; anything else is still running
            if (taskStatus == 5) {
                // A null or empty task id is reported as an empty string.
                VCodeTracker.INSTANCE.reportWordTaskFail(TextUtils.isEmpty(taskId) ? "" : taskId, "task status return 5");
                refresh_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_warning));
                arrow_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_arrow_red_right_16));
                start_scan_tv.setTextColor(ThemeManager.getTheme().getColor(R.color.color_F95D5D));
                fileSuffix_tv.setText(".docx");
                taskStatus_tv.setText(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.task_fail));
                name_tv.setText(mFileName);
            } else if (taskStatus == 7) {
                // Keeps the default arrow and color set above.
                refresh_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_finish));
                fileSuffix_tv.setText(".docx");
                taskStatus_tv.setText(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.task_finish));
                name_tv.setText(mFileName);
            } else {
                refresh_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_loading));
                // Starts a new spinner after the earlier clearAnimation, so repeated running
                // updates keep a single rotating animation.
                setRotateAnimation();
                fileSuffix_tv.setText(".docx");
                taskStatus_tv.setText(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.task_creating));
                name_tv.setText(mFileName);
            }
        } else {
            // Reports the caller's message as the failure reason.
            VCodeTracker.INSTANCE.reportWordTaskFail(TextUtils.isEmpty(taskId) ? "" : taskId, msg);
            refresh_iv.clearAnimation();
            // This branch leaves the row's icons and texts as they are and only resets stored
            // state.
            if (retCode == 70001) {
                // Clear the user's stored task and announce the reset
                ILoginModuleApi iLoginModuleApi = ServiceManager.get(ILoginModuleApi.class);
                if (iLoginModuleApi != null) {
                    User userInfo = iLoginModuleApi.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setLastTaskId("");
                        userInfo.setPrompt("");
                        iLoginModuleApi.setUserInfo(userInfo);
                    }
                }
                // Posted even when the login service or the user is missing.
                EventBus.getDefault().post(new TaskResetEvent("", ""));
            } else {
                // Same red failed look as status 5. The tracker report was already made above this
                // branch.
                refresh_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_warning));
                arrow_iv.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.ic_word_task_arrow_red_right_16));
                start_scan_tv.setTextColor(ThemeManager.getTheme().getColor(R.color.color_F95D5D));
                fileSuffix_tv.setText(".docx");
                taskStatus_tv.setText(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.task_fail));
                name_tv.setText(mFileName);
            }
        }
    }
}
