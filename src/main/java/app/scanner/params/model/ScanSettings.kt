package app.scanner.params.model

import app.storage.KeyValueStore

object ScanSettings {
    // auto crop, default is true
    var autoCrop = true
    // auto save, default is false
    var autoSave = false
    // grid line, default is true
    var gridLine = KeyValueStore.db.getBoolean("grid_line", true)

    var checkDocumentSwitch = true
    /**
     * Only this setter writes back to storage; other fields change in memory only.
     */
    var checkDocument = KeyValueStore.db.getBoolean("check_document", true)
        set(value) {
            field = value
            KeyValueStore.db.putBoolean("check_document", value)
        }

    /**
     * checkDocumentSwitch is never stored, so it is true again on each process start.
     */
    val isCheckDocumentEnabled: Boolean
        get() =  checkDocumentSwitch && checkDocument

    var imageCorrection = KeyValueStore.db.getBoolean("image_correction", true)
}
