/*
 * Declares one listener for both activity lifecycle events, inherited from
 * Application.ActivityLifecycleCallbacks, and UI interaction events from views, preferences,
 * compound buttons, radio groups, list and expandable list views, dialogs, rating bars and seek
 * bars. Every event method except onClick takes an extra leading Object before its platform-typed
 * arguments.
 */
package app.callbacks.lifecycle;

import android.app.Application;
import android.content.DialogInterface;
import android.preference.Preference;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;

public interface PluginEventListener extends Application.ActivityLifecycleCallbacks {
    void onClick(View view);

    void onPreferenceChange(Object preferenceManager, Preference preference, Object newValue);

    /**
     * onCheckedChange handles CompoundButton toggles, while onCheckedChanged, one letter longer,
     * handles RadioGroup selections; the two are easy to confuse.
     */
    void onCheckedChange(Object compoundButton, CompoundButton button, boolean isChecked);

    void onCheckedChanged(Object radioGroup, RadioGroup group, int checkedId);

    void onGroupClick(
            Object expandableListView, ExpandableListView view, View childView, int groupPosition, long id);

    void onItemSelected(Object adapterView, AdapterView view, View childView, int groupPosition, long id);

    void onChildClick(
            Object expandableListView,
            ExpandableListView view,
            View childView,
            int groupPosition,
            int childPosition,
            long id
    );

    /**
     * which follows DialogInterface.OnClickListener: either a button constant or the index of the
     * clicked item.
     */
    void onDialogClick(Object dialog, DialogInterface dialogInterface, int which);

    void onPreferenceClick(Object preferenceManager, Preference preference);

    void onItemClick(Object adapterView, AdapterView view, View childView, int groupPosition, long id);

    void onRatingChanged(
            Object ratingBar, RatingBar ratingBar1, float rating, boolean fromUser);

    /**
     * Unlike the rating callback, this one carries no progress or fromUser value, only the two
     * seek bar references.
     */
    void onSeekBarTouch(Object seekBar, SeekBar seekBar1);
}
