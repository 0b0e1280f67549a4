/*
 * Finishes the start button's action once PayService invokes this runnable for one
 * CommonGuideView. Each action type calls the view's start callback with its clickFlag and stores
 * the negated guideShow as the guide state. ACTION_WORD_SCAN adds a check first: it starts only
 * when the logged-in user's lastTaskId is empty, and otherwise shows a toast.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager

class GuideActionRunnable(view: CommonGuideView, actionType: Int) : Runnable {
    private val guideView: CommonGuideView = view
    /**
     * Holds the constant passed to the constructor; the init block copies it over the default 0,
     * which equals ACTION_ORAL_CORRECT.
     */
    private var actionType: Int = 0

    companion object {
        const val ACTION_ORAL_CORRECT = 0
        const val ACTION_PHOTO_TRANSLATION = 1
        const val ACTION_WORD_SCAN = 2
        const val ACTION_ID_PHOTO = 3
    }

    init {
        this.actionType = actionType
    }

    override fun run() {
        if (actionType == ACTION_PHOTO_TRANSLATION) {
            guideView.apply {
                clickCallback?.onStartUse(clickFlag)
                applyGuideShow(!guideShow)
            }
        } else if (actionType == ACTION_WORD_SCAN) {
            val iLoginModuleApi = ServiceManager.get(ILoginModuleApi::class.java)
            val wordId: String? = iLoginModuleApi?.userInfo?.lastTaskId
            // A null user, null user info or null task id all become "", so in each of those cases
            // the mode starts; only a non-empty id blocks it.
            if (TextUtils.isEmpty(wordId ?: "")) {
                guideView.apply {
                    clickCallback?.onStartUse(clickFlag)
                    applyGuideShow(!guideShow)
                }
            } else {
                ToastUtils.showToastById(R.string.last_task_need_finish, 0)
            }
        } else if (actionType == ACTION_ID_PHOTO) {
            guideView.apply {
                clickCallback?.onStartUse(clickFlag)
                applyGuideShow(!guideShow)
            }
        } else {
            guideView.apply {
                clickCallback?.onStartUse(clickFlag)
                applyGuideShow(!guideShow)
            }
        }
    }
}
