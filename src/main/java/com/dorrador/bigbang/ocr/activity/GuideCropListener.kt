package com.dorrador.bigbang.ocr.activity

import com.dorrador.bigbang.ocr.file.views.CropSingleView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The guide's crop step: back returns to shooting; next saves the crop edits and opens the filter
 * screen.
 */
class GuideCropListener(private val activity: NewGuideActivity) : CropSingleView.ICropListener {

    override fun onBackClicked() {
        activity.onBackPressed()
    }

    override fun onNextClicked() {
        Observable.create(ScanImageTask(activity, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { NewGuideSaveEditAndToNextActivity2(activity)(it) }
    }
}
