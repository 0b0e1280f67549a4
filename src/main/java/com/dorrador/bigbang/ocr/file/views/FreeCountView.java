/*
 * A LinearLayout panel showing a non-member how many free uses of a module remain, with an upgrade
 * button and a close button. refreshCount asks PayService asynchronously and the callback sets the
 * count text, title and the panel's own visibility. The upgrade click logs a tracking event, then
 * opens PayService's pay dialog for the module stored by refreshCount. The view registers with
 * EventBus during construction, so onDestroy must be called to unregister. On an account switch it
 * hides itself for a user type other than -1, unless the module is 18.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;
import events.AccountSwitchEvent;
import payment.PayCheckCallback;
import payment.PayService;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买vip 窗口 每日xx次 剩余xx次（可点击弹窗支付）
 */
public class FreeCountView extends LinearLayout implements View.OnClickListener {

    private TextView mFreeCountTitleTv;
    private TextView mFreeCountTv;
    private TextView mToMemberTv;
    private TextView mSubtitle;
    private TextView mUpdate;//下次更新日
    /**
     * Run after the close button hides the panel; set through setCloseRunnnable.
     */
    private Runnable mCloseRunnable;//关闭面板
    /**
     * Optional page id for the upgrade tracking event; when empty, a page id from VCodePrefs is
     * used.
     */
    private String pageId;

    private String TAG = "FreeCountView";
    /**
     * Stays -1 until refreshCount runs; read by the pay dialog call and onEvent.
     */
    private int mModule = -1;

    public FreeCountView(Context context) {
        super(context);
        initView();
    }

    public FreeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FreeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //获取本月剩余天数
    public int getDaysLeftInMonth() {

        Calendar calendar = Calendar.getInstance();

        int currentDay = calendar.get(Calendar.DATE);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        return maxDay - currentDay;
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_free_count_view, this);
        mFreeCountTitleTv = findViewById(R.id.count_title_tv);
        mFreeCountTv = findViewById(R.id.count_tv);
        mToMemberTv = findViewById(R.id.start_pay_tv);
        mSubtitle = findViewById(R.id.tv_subtitle);
        mUpdate = findViewById(R.id.tv_update_day);
        mToMemberTv.setOnClickListener(this);
        findViewById(R.id.free_close).setOnClickListener(this);
        // Every constructor calls initView, so each instance registers once and must be paired
        // with onDestroy.
        EventBus.getDefault().register(this);
    }

    //module ：功能ModuleType
    public void refreshCount(int module) {
        // Recorded before the null check, so it is kept even when PayService is unavailable and no
        // refresh happens.
        mModule = module;
        PayService payService = ServiceManager.get(PayService.class);
        if (payService == null) {
            return;
        }
        payService.checkModuleFreeCount(module, new PayCheckCallback() {
            @Override
            public void onResult(boolean booleanValue, boolean isMember, int freeCount, int remainCount, long nextUpdateTime, int remainCountKey) {
                // Hidden when the check fails, the user is a member, or freeCount is 0; shown only
                // for a successful check, a non-member and a nonzero freeCount.
                if (booleanValue && !isMember) {
                    if (freeCount != 0) {
                        setVisibility(VISIBLE);

                        // remainCountKey 1 selects the second title. Otherwise module 18 gets its
                        // own title and layout changes, and every other module uses the first
                        // title.
                        if (remainCountKey == 1) {

                            mFreeCountTitleTv.setText(AppUtils2.getStringRes(R.string.count_title_2));

                        } else {

                            if (module != 18) {
                                mFreeCountTitleTv.setText(AppUtils2.getStringRes(R.string.count_title_1));

                            } else {
                                mFreeCountTitleTv.setText(AppUtils2.getStringRes(R.string.count_title_1_id_photo));
                                // For module 18 in a Chinese locale, the subtitle is replaced by
                                // the update-day view; elsewhere the subtitle text is swapped. The
                                // upgrade button is hidden in both cases.
                                if (AppUtils2.isChineseLocale()) {
                                    mSubtitle.setVisibility(GONE);
                                    mUpdate.setVisibility(VISIBLE);
                                } else {
                                    mSubtitle.setText(AppUtils2.getStringRes(R.string.fresh_tips));
                                }

                                mToMemberTv.setVisibility(GONE);

                            }

                        }

                        // A remainCount of -1 shows "-" and, when nextUpdateTime is nonzero, hides
                        // the panel again.
                        if (remainCount != -1) {
                            mFreeCountTv.setText(String.valueOf(remainCount));
                        } else {
                            mFreeCountTv.setText("-");
                            if (nextUpdateTime != 0) {
                                setVisibility(GONE);
                            }
                        }
                    } else {//freeCount==0时
                        setVisibility(GONE);

                    }

                } else {
                    setVisibility(GONE);
                }


            }
        });
    }

    //升级插入显示的面板
    public void refreshCount(int module, FreeCountView freeCountView) {
        mModule = module;
        PayService payService = ServiceManager.get(PayService.class);
        if (payService == null) {
            return;
        }
        payService.checkModuleFreeCount(module, new PayCheckCallback() {
            @Override
            public void onResult(boolean booleanValue, boolean isMember, int freeCount, int remainCount, long nextUpdateTime, int remainCountKey) {
                if (booleanValue && !isMember) {
                    setVisibility(VISIBLE);
                    if (freeCountView != null) freeCountView.setVisibility(VISIBLE);
                    if (remainCount != -1) {
                        mFreeCountTv.setText(String.valueOf(remainCount));
                        if (freeCountView != null)
                            freeCountView.setmFreeCountTvText(String.valueOf(remainCount));
                    } else {
                        mFreeCountTv.setText("-");
                        if (freeCountView != null) freeCountView.setmFreeCountTvText("-");
                    }
                } else {
                    setVisibility(GONE);
                    if (freeCountView != null) freeCountView.setVisibility(GONE);
                }


            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils2 judges too fast are ignored entirely.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.start_pay_tv) {
            if (TextUtils.isEmpty(pageId)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("page_id", VCodePrefs.getDialogPageId());
                map.put("btn", "upgrade");
                VCodeTracker.INSTANCE.sendEvent("A553|13|2|10", map);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("page_id", pageId);
                map.put("btn", "upgrade");
                VCodeTracker.INSTANCE.sendEvent("A553|13|2|10", map);
            }
            // The tracking event is sent before this check, so it is logged even when offline.
            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToastById(R.string.sync_no_net_tip, 0);
                return;
            }
            // The runnable hides this panel; when it runs is up to PayService.
            ServiceManager.get(PayService.class).showPayDialog(getContext(), mModule, new Runnable() {

                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        } else if (view.getId() == R.id.free_close) {
            // INVISIBLE keeps the panel's layout space, unlike the GONE used elsewhere.
            this.setVisibility(View.INVISIBLE);
            if (mCloseRunnable != null) {
                mCloseRunnable.run();
            }
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountSwitchEvent event) {
        ILoginModuleApi loginApi = ServiceManager.get(ILoginModuleApi.class);
        // switchAppData gives the user for the switched account; a null user or type -1 leaves the
        // panel unchanged.
        User user = loginApi.switchAppData(event.account);
        if (user != null) {
            if (user.getUserType() != -1) {
                if (mModule != 18) {
                    this.setVisibility(GONE);
                }
            }
        }
    }

    public void setCloseRunnnable(Runnable closeRunnnable) {
        this.mCloseRunnable = closeRunnnable;
    }

    public void setmFreeCountTvText(String s) {
        mFreeCountTv.setText(s);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
