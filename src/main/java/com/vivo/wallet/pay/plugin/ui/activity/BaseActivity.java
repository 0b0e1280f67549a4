/*
 * Provides the shared activity base for the payment plugin's screens. It adapts system bars each
 * time content is set, keeps a single loading dialog and a reused message dialog, runs guarded
 * fragment hide and remove, and reports a payment result before finishing. The stateSaved flag is
 * set in onSaveInstanceState and cleared in onResume and onNewIntent, and it blocks fragment
 * transactions through isActive. Subclasses override getActivityConfig to change bar styling, and
 * getRequestTag so that onDestroy cancels their pending requests. All result methods end in
 * returnPayResultInfo, which hands the result to the VivoPayTask singleton, may set an activity
 * result, then finishes.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.VivoPayTask;
import com.vivo.wallet.pay.plugin.model.BaseActivityConfig;
import com.vivo.wallet.pay.plugin.model.PayResponse;
import com.vivo.wallet.pay.plugin.model.PayResultCodeInfo;
import com.vivo.wallet.pay.plugin.network.RequestManager2;
import com.vivo.wallet.pay.plugin.util.common.ContextUtils;
import com.vivo.wallet.pay.plugin.util.common.DeviceUtils;
import com.vivo.wallet.pay.plugin.util.common.NavigationUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayWidgetUtil;
import com.vivo.wallet.pay.plugin.util.common.WalletEdgeToEdgeUtils;

import dialog.AlertDialogBuilder;
import dialog.ResourceIds;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BaseActivity extends FragmentActivity {
	private static final String TAG = "BaseActivity";
	/**
	 * True from a save-state callback until the next onResume or onNewIntent; isActive and
	 * isStateSaved read it.
	 */
	protected boolean stateSaved = false;
    /**
     * Filled only through addFragmentTag. isTopFragment scans only these tags, so an unregistered
     * fragment never counts as covering another.
     */
    protected Set<String> fragmentTags = new HashSet<>();
    /**
     * At most one loading dialog is tracked. showLoadingInternal cancels a showing one before it
     * replaces this reference.
     */
    private ResourceIds loadingDialog;
    /**
     * Built on the first message dialog and reused by later calls until dismissMessageDialog
     * clears it.
     */
    private ResourceIds messageDialog;
    /**
     * When true, returnPayResultInfo also sets RESULT_OK with the result as an extra for the
     * launching activity.
     */
    protected boolean returnToCaller = false;

    public void addFragmentTag(String tag) {
    	fragmentTags.add(tag);
    }

    /**
     * Every setContentView overload calls adaptSystemBars after the super call, so the layout is
     * already attached when insets and bar colors are applied.
     */
    @Override
	public void setContentView(View view) {
		super.setContentView(view);
		adaptSystemBars(view);
	}

	private void cancelLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
    public void onDestroy() {
	    // Both dialogs are released before super.onDestroy. With the default empty tag, request
	    // cancellation is skipped.
	    dismissLoadingSafely();
	    dismissMessageDialog();
        String requestTag = getRequestTag();
        if (!TextUtils.isEmpty(requestTag)) {
            RequestManager2.getInstance().cancelRequest(requestTag);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent means saved state no longer blocks fragment commits.
        stateSaved = false;
    }

    public void removeFragment(Fragment fragment) {
    	// A commit after state is saved would throw, so the removal is dropped and logged.
    	if (!isActive()) {
			PLog.e(TAG, "removeFragment cannot remove");
			return;
		}
    	FragmentManager fm = getSupportFragmentManager();
    	
    	// A null or invisible fragment is left alone, so a fragment already hidden by hideFragment
    	// is not removed here.
    	if (null == fragment || !fragment.isVisible()) {
    		return;
    	}
    	
    	FragmentTransaction ft = fm.beginTransaction();
    	ft.remove(fragment);
    	ft.commit();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // 标记数据已经被保存
        stateSaved = true;
    }

    /**
     * 本activity是否已销毁或者失效;
     * 有些可以given up的事件可以不做
     */
    public boolean isActive() {
    	// Returns false once state is saved, so fragment commits in removeFragment and
    	// hideFragment are skipped instead of failing after onSaveInstanceState; stateSaved is
    	// cleared again in onResume and onNewIntent.
    	if (isFinishing() || isDestroyed() || stateSaved) {
    		return false;
    	}
    	
    	return true;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * A new default config is built on every call, and adaptSystemBars reads it on each
     * setContentView.
     */
    public BaseActivityConfig getActivityConfig() {
    	//使用默认配置
    	return new BaseActivityConfig.Builder()
    			.build();
    }

    /**
     * A null message makes showLoadingInternal use the default loading string; the dialog is not
     * cancelable.
     */
    public ResourceIds showDefaultLoading() {
        return showLoadingMessage(null);
    }

    public ResourceIds showLoadingMessage(String message) {
		return showLoading(message, false);
    }

    public ResourceIds showLoading(boolean cancelable) {
    	return showLoading(null, cancelable);
    }

    /**
     * Dialogs are built on the UI thread, so callers on other threads post the work. The returned
     * field is read at once, before any posted work has run.
     */
    public ResourceIds showLoading(final String message, final boolean cancelable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLoadingInternal(message, cancelable);
        } else {
            // 如果不是在主线程，则转到主线程中执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingInternal(message, cancelable);
                }
            });
        }
        return loadingDialog;
	}

	/**
	 * cancelLoading acts only on a showing dialog. The reference is kept, and the next show
	 * replaces it.
	 */
	public void dismissLoadingSafely() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancelLoading();
        } else {
            // 如果不是在主线程，则转到主线程中执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelLoading();
                }
            });
        }
    }

	public void dismissMessageDialog() {
		// Nulling the field makes the next showMessageDialogWithListener build a fresh dialog.
		if (messageDialog != null) {
			messageDialog.cancel();
			messageDialog = null;
		}
	}

    /**
     * Return a non-empty tag to have onDestroy cancel the requests registered under it in
     * RequestManager2.
     */
    public String getRequestTag() {
    	// 使用空字符串，兼容没有使用网络请求的情况。
        return "";
    }

	public void showMessageDialog2(String title, String message, String posBtnText) {
		showMessageDialogWithListener(title, message, posBtnText, null);
	}

    public void showMessageDialogWithListener(String title, String message, String posBtnText, final View.OnClickListener listener) {
        // An empty or null message shows nothing. An empty title leaves the reused dialog's
        // earlier title in place.
        if (TextUtils.isEmpty(message)) {
            PLog.i(TAG, "showMessageDialog() message is empty!");
            return;
        }
        if (!ContextUtils.isContextValid(this)) { return; }

        if (null == messageDialog) {
        	AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(BaseActivity.this, -2);
			messageDialog = alertDialogBuilder.create();
		}
        if (!TextUtils.isEmpty(title)) {
			messageDialog.setTitle(title);
		}

		// The text is stored on the controller for a message view not yet created, and any
		// existing view is updated directly.
		messageDialog.controller.message = message;
		TextView textView = messageDialog.controller.messageView;
		if (textView != null) {
			textView.setText(message);
		}

		// With a listener, a click is forwarded through handleDialogClick as a View click on the
		// same button.
		if (listener != null) {
			messageDialog.setButton(DialogInterface.BUTTON_NEGATIVE, posBtnText,
					(dialog, which) -> handleDialogClick(listener, dialog, which));
		} else {
			messageDialog.setButton(DialogInterface.BUTTON_NEGATIVE, posBtnText, null);
		}

        if (!messageDialog.isShowing()) {
        	messageDialog.show();
		}
        PayWidgetUtil.refreshDialogNegBtn(messageDialog, this);
    }

	public void returnPayResult(int payResultCode, String message, String payDataStr) {
		PayResultCodeInfo result = new PayResultCodeInfo(payResultCode, message, payDataStr);
		returnPayResultInfo(result);
	}

	public void returnPayResponse(int payResultCode, String message, PayResponse payResponse) {
		// The whole response is serialized to JSON as the result data, and the server code and
		// message are attached separately.
		String payDataStr = new Gson().toJson(payResponse);
		PayResultCodeInfo result = new PayResultCodeInfo(payResultCode, message,  payDataStr);
		result.setServerErrorInfo(toServerErrorInfo(payResponse));
		returnPayResultInfo(result);
	}

	/**
	 * Uses the nested data's payResult and payErrorMsg when data exists, else the top-level code
	 * and message. Any exception, including one from a null payResponse, is logged and gives null.
	 */
	private PayResultCodeInfo.ServerErrorInfo toServerErrorInfo(PayResponse payResponse) {
		PayResultCodeInfo.ServerErrorInfo errorInfo = null;
		try {
			if (payResponse.getData() != null) {
				errorInfo = new PayResultCodeInfo.ServerErrorInfo(payResponse.getData().getPayResult(), payResponse.getData().getPayErrorMsg());
			} else {
				errorInfo = new PayResultCodeInfo.ServerErrorInfo(payResponse.getCode(), payResponse.getMessage());
			}
		} catch (Exception e) {
			PLog.e(TAG, "PayResponseInfo str to jsonBean error:" + e.getMessage());
		}

		return errorInfo;
	}

	public void returnPayResultInfo(PayResultCodeInfo result) {
		// A null result is logged with code -1.
		PLog.i(TAG, "returnPayResult payResultCode:" + (result != null ? result.getPayResultCode() : -1), new Throwable());

		VivoPayTask payTask = VivoPayTask.getInstance();
		// The singleton gets the result before any activity result is set and before finishing.
		payTask.returnResult(result);

		if (returnToCaller) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("PAY_PLUGIN_CASHIER_RESULT", result);
			setResult(RESULT_OK, returnIntent);
		}

		// Finishes on every call, whether or not returnToCaller is set.
		finish();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with no parent and passing the View sends this path through the View overload,
		// so adaptSystemBars runs here too.
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mView = mInflater.inflate(layoutResID, null);
		setContentView(mView);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		adaptSystemBars(view);
	}

	public void adjustNavigationBar(View view, boolean needStater, int isSystemJustifyNavigationBar, int navigationColor) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			// 只有11 以后的才做处理
			return;
		}
		// With a view, the callback styles the navigation bar using needStater and
		// navigationColor. Without one, it styles the status bar using
		// isSystemJustifyNavigationBar. Each branch ignores the other branch's arguments.
		if (view != null) {
			NavigationUtils.navigationBarIsRaised(this, view, (apply, mView, windowInsets) -> {
				applyNavigationBarStyle(needStater, navigationColor, apply, mView, windowInsets);
			});
		} else {
			NavigationUtils.navigationBarIsRaised(this, (apply, mView, windowInsets) -> {
				applyStatusBarStyle(isSystemJustifyNavigationBar, apply, mView, windowInsets);
			});
		}
	}

	private void applyNavigationBarStyle(boolean isStater, int navigationColor, boolean apply, View mView, WindowInsets windowInsets) {
		// When apply is true, the page goes immersive, the gesture bar is colored, and with
		// isStater the content is moved clear of the status bar. When false, the window fits
		// system windows again unless isStater is set, in which case only the navigation bar color
		// is set.
		if (apply) {
			NavigationUtils.setPageImmersion(this);
			NavigationUtils.setNavGestureBarColor(this);
			if (isStater) {
				NavigationUtils.dodgeStatusBar(mView, windowInsets, false, 0);
			}
		} else {
			if (!isStater && getWindow() != null) {
				getWindow().setDecorFitsSystemWindows(true);
			} else if (isStater) {
				// navigationColor is a color resource id, resolved here with getColor.
				DeviceUtils.setNavigationBarColor(this, getColor(navigationColor));
			}
		}
	}

	private void adaptSystemBars(View layoutView) {
		BaseActivityConfig activityConfig = getActivityConfig();
		// The navigation bar color in the config is a resource id, resolved through ContextCompat
		// before it is passed on.
		WalletEdgeToEdgeUtils.adapterSystemBar(this, layoutView, activityConfig.isAdapterStatusBar(),
				activityConfig.isAdapterNavigationBar(), ContextCompat.getColor(this, activityConfig.getNavigationBarColor()),
				activityConfig.getNavigationListener());
	}

	public void showMessage(String title,String message) {
		showMessageDialog2(null, title, message);
	}

	public void hideFragment(Fragment fragment) {
		// Same guards as removeFragment, but the fragment is hidden, so it stays in the manager
		// under its tag.
		if (!isActive()) { return; }
		FragmentManager fm = getSupportFragmentManager();

		if (null == fragment || !fragment.isVisible()) {
			return;
		}

		FragmentTransaction ft = fm.beginTransaction();
		ft.hide(fragment);
		ft.commit();
	}

	/**
	 * 判断某个Fragment是否已显示，并处于最顶层(即没有其他Fragment覆盖上来)
	 *
	 * @param tag Fragment的tag
	 */
	public boolean isTopFragment(String tag) {
		// Returns true only if the tagged fragment is visible and no other registered tag maps to
		// a visible fragment. For example, with tags {A, B} both visible, isTopFragment(A) is
		// false; with only A visible, it is true. Only visibility counts, not stacking order.
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag(tag);
		if (null == fragment || !fragment.isVisible()) {
			return false;
		}

		Iterator<String> iterator = fragmentTags.iterator();
		while (iterator.hasNext()) {
			String fTag = iterator.next();
			Fragment f = fm.findFragmentByTag(fTag);
			if (null == f) {
				continue;
			} else if (!f.isVisible()) {
				continue;
			}

			// 检查是否有其他的fragment遮挡了它
			if (!f.equals(fragment)) {
				return false;
			}
		}

		return true;
	}

	private void showLoadingInternal(String msg, boolean cancelable) {
		// Any showing loading dialog is cancelled first, so only one is on screen.
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}

		// If the context is not valid, no dialog is built and the field keeps its previous
		// reference.
		if (!ContextUtils.isContextValid(this)) {
			return;
		}

		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(BaseActivity.this, com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);

		String message = msg;
		if (TextUtils.isEmpty(msg)) {
			message = getString(R.string.pay_plugin_loading_description);
		}
		alertDialogBuilder.setProgressMessage(R.style.PayPluginProgressBar, message);

		// 关闭loading框跟随系统颜色
		PayWidgetUtil.disableLoadingFollowSystemColor(alertDialogBuilder);
		// 添加loading颜色
		TextView loadingTextView = alertDialogBuilder.loadingTextView;
		if (loadingTextView != null) {
			loadingTextView.setTextColor(getResources().getColor(R.color.pay_plugin_loading_view_fg_arc_color));
		}
        loadingDialog = alertDialogBuilder.create();
		// cancelable controls both outside-touch cancel and the Back handler. When it is false, no
		// key listener is set.
		loadingDialog.setCanceledOnTouchOutside(cancelable);
		loadingDialog.show();
		// When cancelable, Back calls dismissLoadingSafely and consumes the event; other keys pass
		// through.
		loadingDialog.setOnKeyListener(cancelable ? new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismissLoadingSafely();
					return true;
				}
				return false;
			}
		} : null);
	}

	/**
	 * When apply is true, the page goes immersive, the status-bar offset is applied with i, and
	 * the gesture bar is colored. When false, the previous immersion is restored and the offset is
	 * turned off.
	 */
	void applyStatusBarStyle(int i, boolean apply, View mView, WindowInsets windowInsets) {
		if (apply) {
			NavigationUtils.setPageImmersion(this);
			NavigationUtils.dodgeStatusBar(mView, windowInsets, true, i);
			NavigationUtils.setNavGestureBarColor(this);
		} else {
			NavigationUtils.recoveryPrePageImmersion(this.getWindow());
			NavigationUtils.dodgeStatusBar(mView, windowInsets, false, i);
		}
	}

	private void handleDialogClick(View.OnClickListener l, DialogInterface dialog, int which) {
		// The listener gets the dialog's button for the clicked slot, so messageDialog must still
		// be set when the click arrives.
		l.onClick(messageDialog.getButton(which));
	}
}
