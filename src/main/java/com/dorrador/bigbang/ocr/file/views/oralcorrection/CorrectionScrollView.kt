package com.dorrador.bigbang.ocr.file.views.oralcorrection

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CorrectionScrollView constructor(context: Context, attributeSet: AttributeSet)
    : ScrollView(context, attributeSet) {

    private var isLockScrollView = false

    private var mUserTouchMoveListener: (() -> Unit)? = null

    fun setUserTouchMoveListener(listener: (() -> Unit)?) {
        mUserTouchMoveListener = listener
    }

    /**
     * dispatchTouchEvent sees every event, even after this view has taken the gesture and
     * onInterceptTouchEvent is no longer called. The lock is set when a second finger goes down
     * and is cleared when the last finger lifts or the gesture is cancelled.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isLockScrollView = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLockScrollView = true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                isLockScrollView = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLockScrollView = true
            }
        }
        // While more than one finger is down, the gesture is never intercepted, so the child keeps
        // it.
        return if (isLockScrollView) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val eventAction = ev?.action
        if (eventAction != null) {
            when (eventAction) {
                MotionEvent.ACTION_MOVE -> {
                    // The listener fires for every move event this scroll view itself handles.
                    mUserTouchMoveListener?.invoke()
                }
                MotionEvent.ACTION_DOWN -> {

                }
                else -> {

                }
            }
        }
        return super.onTouchEvent(ev)
    }

}
