package com.selmetec.dls.features.test

/**
 * What the test screen's Back does: nothing. Leaving the test goes through the abort dialog
 * (onKeyDown) or the home button instead.
 */
object BackPressHandler {
    fun handle() {
    }
}
