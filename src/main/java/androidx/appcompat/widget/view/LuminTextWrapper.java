/*
 * Wraps a TextView and routes its text effects to two lazily created helpers: a generate helper
 * that sets, appends and interrupts animated text, and a replace helper that runs a loading state
 * and later swaps in new text. The public methods take Object arguments and cast them to the
 * effect config, callback and handler types before calling private overloads. Before starting,
 * each path checks whether the other helper is still loading, so the two kinds of work do not run
 * at once. draw passes the canvas to whichever helpers exist, and resetTask tears down any helper
 * that is still loading.
 */
package androidx.appcompat.widget.view;

import android.graphics.Canvas;
import android.widget.TextView;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.motiontext.callback.GeneratedTextStateCallback;
import com.torviria.widget.motiontext.callback.LoadingInterceptor;
import com.torviria.widget.motiontext.callback.ReplacingInterceptor;
import com.torviria.widget.motiontext.callback.ReplacingTextStateCallback;
import com.torviria.widget.motiontext.config.GenerateTextEffectConfig;
import com.torviria.widget.motiontext.config.LoadingTextEffectConfig;
import com.torviria.widget.motiontext.helper.GenerateTextEffectHelper;
import com.torviria.widget.motiontext.helper.ReplaceTextEffectHelper;
import com.torviria.widget.motiontext.task.GenerateEffectAnimateTask;
import com.torviria.widget.motiontext.task.PerTextGenerateEffectAnimateTask;
import com.torviria.widget.motiontext.util.DebugUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class LuminTextWrapper {

    private static final String TAG = "LuminTextWrapper";
    private TextView mLuminTextView;
    private GenerateTextEffectHelper mGenerateTextEffectHelper;
    private ReplaceTextEffectHelper mReplaceTextEffectHelper;
    private LoadingInterceptor mVToolbarLoadingInterceptor;

    public LuminTextWrapper(TextView luminTextView) {
        mLuminTextView = luminTextView;
    }

    /**
     * The casts throw ClassCastException for arguments of another type; a null config passes the
     * cast but is dereferenced in the private overload.
     */
    public void setGeneratedText(CharSequence text, Object config, Object callback) {
        setGeneratedText(text, (GenerateTextEffectConfig) config, (GeneratedTextStateCallback) callback);
    }

    private void setGeneratedText(final CharSequence text, final GenerateTextEffectConfig config, final GeneratedTextStateCallback callback) {
        // While a loading effect owns the view, the request is logged and dropped, and the text is
        // not set at all.
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isLoading()) {
            TorviRiaLog.logError("Can't loading two text at same time");
            return;
        }

        // The helper is created on first use and then reused, so later tasks go into the same
        // helper's queue.
        if (mGenerateTextEffectHelper == null) {
            mGenerateTextEffectHelper = new GenerateTextEffectHelper(mLuminTextView);
        }

        // generate type 2 is the per-text effect
        if (config.getGenerateType() == 2) {
            // With the per-text effect switched off, the text is set plainly and the callback is
            // never invoked.
            if (!DebugUtils.isApplyPerTextEffect()) {
                TorviRiaLog.logDebugTagged(TAG, "PerText effect disabled");
                mLuminTextView.setText(text);
                return;
            }
            mGenerateTextEffectHelper.applyPerTextGenerateTask(new PerTextGenerateEffectAnimateTask(text, config, mLuminTextView, callback));
        } else {
            if (!DebugUtils.isApplyEffect()) {
                TorviRiaLog.logDebugTagged(TAG, "Lumin effect disabled");
                mLuminTextView.setText(text);
                return;
            }
            // Passes 1 as the task's first argument, where appendGeneratedText passes 0 to the
            // same queue.
            mGenerateTextEffectHelper.addGeneratedTask(new GenerateEffectAnimateTask(1, text, config, mLuminTextView, callback));
        }
    }

    public void appendGeneratedText(CharSequence text, Object config, Object callback) {
        appendGeneratedText(text, (GenerateTextEffectConfig) config, (GeneratedTextStateCallback) callback);
    }

    private void appendGeneratedText(final CharSequence text, final GenerateTextEffectConfig config, final GeneratedTextStateCallback callback) {
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isLoading()) {
            TorviRiaLog.logError("Can't loading two text at same time");
            return;
        }

        if (mGenerateTextEffectHelper == null) {
            mGenerateTextEffectHelper = new GenerateTextEffectHelper(mLuminTextView);
        }

        // Unlike setGeneratedText, there is no DebugUtils check here, so appends always go through
        // the helper even when effects are disabled.
        mGenerateTextEffectHelper.addGeneratedTask(new GenerateEffectAnimateTask(0, text, config, mLuminTextView, callback));
    }

    public boolean interruptCurrentTask(Object interruptHandler, boolean clearQueue) {
        return interruptCurrentTask((GenerateEffectAnimateTask.IGenerateInterruptHandler) interruptHandler, clearQueue);
    }

    /**
     * Returns false if no generate helper exists yet. With effects disabled, it reports the full
     * current text length to the handler and returns true without touching the helper, so the
     * handler must be non-null in that case.
     */
    private boolean interruptCurrentTask(GenerateEffectAnimateTask.IGenerateInterruptHandler interruptHandler, boolean clearQueue) {
        if (mGenerateTextEffectHelper == null) {
            return false;
        }

        if (!DebugUtils.isApplyEffect()) {
            interruptHandler.onInterrupting(mLuminTextView.getText().length());
            return true;
        }

        return mGenerateTextEffectHelper.interruptCurrentTask(interruptHandler, clearQueue);
    }

    public Object setTextLoading(Object loadingEffectConfig) {
        return setTextLoading((LoadingTextEffectConfig) loadingEffectConfig);
    }

    /**
     * With effects disabled, returns an interceptor that sets the given text at once and calls
     * onReplacingTextFinished; a null text is ignored. Otherwise returns null if either helper is
     * loading. If not, it returns the helper's interceptor, which is also stored so resetTask can
     * finish the load later.
     */
    private LoadingInterceptor setTextLoading(LoadingTextEffectConfig loadingEffectConfig) {
        if (mReplaceTextEffectHelper == null) {
            mReplaceTextEffectHelper = new ReplaceTextEffectHelper(mLuminTextView);
        }

        if (!DebugUtils.isApplyEffect()) {
            mVToolbarLoadingInterceptor = new LoadingInterceptor() {
                @Override
                public void interceptLoading(CharSequence text, ReplacingTextStateCallback callback) {
                    if (text != null) {
                        mLuminTextView.setText(text);
                        if (callback != null) {
                            callback.onReplacingTextFinished();
                        }
                    }
                }
            };
            return mVToolbarLoadingInterceptor;
        }
        if (mReplaceTextEffectHelper.isLoading() || (mGenerateTextEffectHelper != null && mGenerateTextEffectHelper.isLoading())) {
            TorviRiaLog.logError("Can't loading two text at same time");
            return null;
        }
        mVToolbarLoadingInterceptor = mReplaceTextEffectHelper.startLoading(loadingEffectConfig);
        return mVToolbarLoadingInterceptor;
    }

    public void draw(Canvas canvas) {
        if (mGenerateTextEffectHelper != null) {
            mGenerateTextEffectHelper.onDraw(canvas);
        }
        if (mReplaceTextEffectHelper != null) {
            mReplaceTextEffectHelper.onDraw(canvas);
        }
    }

    /**
     * 重置任务
     */
    public void resetTask() {
        // A running load is completed by passing the current text back through the stored
        // interceptor. The replace helper is then dropped so the next setTextLoading builds a
        // fresh one.
        if (mReplaceTextEffectHelper != null && mReplaceTextEffectHelper.isLoading()) {
            if (mVToolbarLoadingInterceptor != null) {
                mVToolbarLoadingInterceptor.interceptLoading(mLuminTextView.getText(), new ReplacingTextStateCallback() {
                    // Calls interceptorReplacing as soon as replacing starts.
                    public void onStartReplacing(ReplacingInterceptor replacingInterceptor) {
                        replacingInterceptor.interceptorReplacing();
                    }

                    @Override
                    public void onReplacingTextFinished() {
                    }
                });
                mVToolbarLoadingInterceptor = null;
            }
            mReplaceTextEffectHelper = null;
        }
        // The generate helper is interrupted with a null handler and its queue cleared, then
        // dropped; a helper that is not loading is kept.
        if (mGenerateTextEffectHelper != null && mGenerateTextEffectHelper.isLoading()) {
            mGenerateTextEffectHelper.interruptCurrentTask(null, true);
            mGenerateTextEffectHelper = null;
        }

    }

    /**
     * Has no effect until a generate call has created the helper.
     */
    public void setPerTextEffectValidStart(int start) {
        if (mGenerateTextEffectHelper != null) {
            mGenerateTextEffectHelper.setPerTextEffectValidStart(start);
        }
    }
}
