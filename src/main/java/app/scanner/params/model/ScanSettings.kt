package app.scanner.params.model

import app.settings.MultiTargetHandler

object ScanSettings {
    // auto crop, default is true
    var autoCrop = true
    // auto save, default is false
    var autoSave = false
    // grid line, default is true
    var gridLine = MultiTargetHandler.sInstance.getBoolean("grid_line", true)

    var checkDocumentSwitch = true
    /**
     * Only this setter writes back to storage; other fields change in memory only.
     */
    var checkDocument = MultiTargetHandler.sInstance.getBoolean("check_document", true)
        set(value) {
            field = value
            MultiTargetHandler.sInstance.putBoolean("check_document", value)
        }

    /**
     * checkDocumentSwitch is never stored, so it is true again on each process start.
     */
    val isCheckDocumentEnabled: Boolean
        get() =  checkDocumentSwitch && checkDocument

    var imageCorrection = MultiTargetHandler.sInstance.getBoolean("image_correction", true)

    // whether the scanner config popup is offered in the current mode
    var configVisible = true

    // document detection switched on by the current scan mode
    var detectEnabled = false

    fun isDetectEnabled(): Boolean = detectEnabled && isCheckDocumentEnabled
}
