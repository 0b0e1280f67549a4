package com.dorrador.bigbang.ocr.file.ui.activity

/**
 * The id-photo screen's posted steps: code 0 saves the result once the module check passed, code
 * 1 shows the page of the applied specification's category once the specification bar is set up,
 * and code 2 starts the scan sweep that detects the photo after it is first shown.
 */
class IdPhotoActionRunnable(val activity: IdPhotoActivity, val code: Int) : Runnable {

    override fun run() {
        when (code) {
            0 -> ScanFileSaveAction(activity).invoke()
            1 -> {
                val index = (activity.viewModel.categoryList as List<*>).indexOf(activity.viewModel.specification?.category)
                if (index >= 0) {
                    activity.binding.specificationBottomBar.viewPager.setCurrentItem(index, false)
                }
            }
            else -> activity.showPhotoWithAnimation(false)
        }
    }
}
