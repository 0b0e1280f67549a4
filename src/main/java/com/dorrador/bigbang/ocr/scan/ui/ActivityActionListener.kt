package com.dorrador.bigbang.ocr.scan.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.ViewListener
import app.imaging2.ScanListener
import android.graphics.Point
import com.dorrador.bigbang.ocr.file.views.CropImageView

/**
 * Behaviour depends on the hosting activity. Mode 1 needs EasyShootActivity, any other mode needs
 * InterviewShootActivity, and tabs need SpecificationActivity. A mismatched activity throws
 * ClassCastException.
 */
class ActivityActionListener(val activity: BaseActivity, val mode: Int) : ViewListener, ScanListener, TabLayoutMediator.TabConfigurationStrategy,
    CropImageView.MoveListener {

    /** EasyCropActivity: once the crop corners move, "whole image" can be chosen again. */
    override fun onMove(points: Array<Point>?) {
        (activity as EasyCropActivity).setCropButtonEnabled(true)
    }

    override fun onResult() {
        when (mode) {
            1 -> {
                (activity as EasyShootActivity).takePhoto()
            }

            // The interview shoot screen (the other kinds' host) is not in the app.
            else -> {
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText((activity as SpecificationActivity).categories!![position] as CharSequence)
    }

}
