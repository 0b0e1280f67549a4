/*
 * Implements every PluginEventListener callback shown here. Only the stopped, started and
 * destroyed activity callbacks do anything: each writes the activity's runtime class to the log
 * under TAG. The other sixteen overrides, covering clicks, list and preference events, rating,
 * seek bar, checked changes and the remaining lifecycle steps, have empty bodies. No state is kept
 * between calls, so the callbacks can arrive in any order.
 */
package app.vcode

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.preference.Preference
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import app.callbacks.lifecycle.PluginEventListener

class DefaultVCodeViewHandler : PluginEventListener {

    companion object {
        /**
         * Log tag shared by the three logging lifecycle callbacks, so their lines can be filtered
         * together.
         */
        private const val TAG = "DefaultVCodeViewHandler"
    }

    override fun onClick(view: View?) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Logs the class rather than the instance, so the line names the screen type without
        // relying on the activity's toString.
        LogUtils.b(TAG, "onActivityStopped ${activity.javaClass}")
    }

    override fun onDialogClick(host: Any?, dialog: DialogInterface?, which: Int) {

    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.b(TAG, "onActivityStarted ${activity.javaClass}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.b(TAG, "onActivityDestroyed ${activity.javaClass}")
    }

    override fun onChildClick(
        host: Any?,
        parent: ExpandableListView?,
        view: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ) {

    }

    override fun onGroupClick(
        host: Any?,
        parent: ExpandableListView?,
        view: View?,
        groupPosition: Int,
        id: Long
    ) {

    }

    override fun onCheckedChanged(`object`: Any, radioGroup: RadioGroup, checkedId: Int) {

    }

    override fun onItemSelected(
        host: Any?,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

    }

    override fun onPreferenceClick(
        host: Any?,
        preference: Preference?
    ) {

    }

    override fun onRatingChanged(host: Any?, ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {

    }

    /**
     * Left empty, so nothing is written to outState and the callback has no effect on saved state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onItemClick(
        host: Any?,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

    }

    override fun onPreferenceChange(
        host: Any?,
        preference: Preference?,
        newValue: Any?
    ) {

    }

    override fun onCheckedChange(
        instance: Any,
        button: CompoundButton,
        isChecked: Boolean
    ) {

    }

    override fun onSeekBarTouch(thisObj: Any, seekBar: SeekBar) {

    }

}
