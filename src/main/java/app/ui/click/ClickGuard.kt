package app.ui.click

/** The click guard, static so it's global for the process. */
object ClickGuard {
    /**
     * Volatile, so a write made on one thread is seen by clicks handled on any other thread.
     */
    @Volatile var clickEnabled: Boolean = true
    /**
     * One shared instance, so every view posts the same reset task.
     */
    object ClickGuardReset : Runnable {
        override fun run() {
            clickEnabled = true
        }
    }
}
