/*
 * Matches a measured size against the bound GridRule's tracks and, when the result differs from
 * the last one, asks a layout operator for a break point and notifies the rule's listeners.
 * bindGridRule must run first: it stores the rule and creates the operator named by the rule's
 * layout type. filterBreakPointValues takes the size from the window config, from the view's
 * content area or from explicit values, and converts it at two density scales. It then picks a
 * track, and in mode 2 also a row count, and writes the results into that track. lastWidth and
 * lastHeight keep the previous result between calls, so an unchanged size is not reported again.
 */
package app.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.torviria.core.utils.TorviRiaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import breakpoint.BreakPointChangeListener;
import breakpoint.GridSpec;
import breakpoint.GridTrack;
import breakpoint.BreakPointConfig;
import container.GridBreakPoint;
import container.GridContainerImpl;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import app.net.FolderBusiness;
import operator.GridOperator;
import operator.SpringGridOperator;
import photopicker.PhotoPickerHelper;
import plans.PlansListener;

public final class GridRuleController implements GridRuleBinder {
    public final View view;
    public final Context context;
    public final GridContainerImpl screenConfig;
    public GridOperator gridOperator;
    public GridRule gridRule;
    /**
     * widthDp and heightDp are pixels divided by the display's current density. They are the
     * values reported to listeners and the values that change detection compares.
     */
    public int widthDp;
    /**
     * widthInDefaultDensity and heightInDefaultDensity divide the same pixels by the dpi-derived
     * density and are used only to pick the track and the row. For 1080 px at current density 2.75
     * and dpi 480 (scale 3.0), widthDp is 393 and widthInDefaultDensity is 360.
     */
    public int widthInDefaultDensity;
    public int heightDp;
    public int heightInDefaultDensity;
    public float defaultDensity;
    /**
     * -1 means nothing has been reported yet, so the first positive size always counts as a
     * change.
     */
    public int lastWidth;
    public int lastHeight;
    public float currentDensity;

    public GridRuleController(GridContainerImpl gridContainerImpl, View view, Context context) {
        this.lastWidth = -1;
        this.lastHeight = -1;
        this.view = view;
        this.context = context;
        this.screenConfig = gridContainerImpl;
    }

    @Override
    public final GridRule getGridRule() {
        return this.gridRule;
    }

    @Override
    public final void bindGridRule(GridRule gridRule) {
        // The last sizes are reset only when a different rule object is bound, so the next filter
        // reports even an unchanged size. Rebinding the same rule keeps them, and nothing is
        // reported until the size changes or refresh is passed.
        if (this.gridRule != gridRule) {
            this.lastWidth = -1;
            this.lastHeight = -1;
        }
        this.gridRule = gridRule;
        // A switch on a null String throws NullPointerException, so a bound rule needs a non-null
        // layout type. Any unknown value falls back to the spring operator.
        switch (gridRule.layoutType) {
            case "permut":
                this.gridOperator = new PhotoPickerHelper();
                break;
            case "spring":
                this.gridOperator = new SpringGridOperator();
                break;
            case "indent":
                this.gridOperator = new PlansListener(8);
                break;
            default:
                this.gridOperator = new SpringGridOperator();
                break;
        }
        // A fresh operator is created and initialised on every bind, including a rebind of the
        // same rule.
        this.gridOperator.init(this.context);
    }

    /**
     * The first entry of values chooses the size source: -1 reads the window size from config, -2
     * reads the view, and anything else treats values[0] and values[1] as width and height in
     * pixels. Each source works only with its matching reference (window, component or none). A -1
     * or -2 that does not match falls into the last branch, fails its negative check and returns
     * false. The method returns true only when listeners were notified; refresh forces that even
     * for an unchanged size.
     */
    public final boolean filterBreakPointValues(int[] values, BreakPointConfig config, boolean refresh) {
        GridTrack gridTrack;
        if (this.gridRule == null || values == null || values.length == 0) {
            return false;
        }
        // Dividing by 160, Android's baseline dpi, turns the dpi into a scale factor comparable
        // with DisplayMetrics.density.
        this.defaultDensity = ((float) ScreenUtils.getDpi(this.context)) / 160.0f;
        this.currentDensity = this.context.getResources().getDisplayMetrics().density;
        // A zero scale would turn the divisions below into Infinity or NaN instead of sizes, so
        // filtering stops here.
        if (this.defaultDensity == 0.0f || this.currentDensity == 0.0f) {
            return false;
        }
        if (TorviRiaLog.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("filterBreakPoint value: ");
            sb.append(Arrays.toString(values));
            sb.append(",mGridRule=");
            sb.append(this.gridRule.toString());
            sb.append(",mGridRule.getReference()=");
            sb.append(this.gridRule.reference);
            sb.append(",mDefaultDensity=");
            sb.append(this.defaultDensity);
            sb.append(",mCurrentDensity=");
            sb.append(this.currentDensity);
            TorviRiaLog.logDebugTagged("GridRuleController", sb.toString());
        }
        if (values[0] == -1 && TextUtils.equals(this.gridRule.reference, "window")) {
            // A window-referenced rule cannot be sized without the global config, so this case
            // reports no change.
            if (config == null) {
                TorviRiaLog.logDebugTagged("GridRuleController", "state is null");
                return false;
            }
            this.widthDp = Math.round(config.width / this.currentDensity);
            this.widthInDefaultDensity = Math.round(config.width / this.defaultDensity);
            this.heightDp = Math.round(config.height / this.currentDensity);
            this.heightInDefaultDensity = Math.round(config.height / this.defaultDensity);
        } else if (values[0] == -2 && TextUtils.equals(this.gridRule.reference, "component")) {
            View view = this.view;
            if (view == null) {
                return false;
            }
            this.gridRule.getClass();
            // Only the content area counts, so padding on both sides is subtracted. A view that
            // has not been measured gives 0 or less here, which the later widthDp > 0 checks
            // reject, so nothing is reported.
            int measuredWidth = (view.getMeasuredWidth() - view.getPaddingStart()) - view.getPaddingEnd();
            int measuredHeight = (view.getMeasuredHeight() - view.getPaddingTop()) - view.getPaddingBottom();
            float widthPx = measuredWidth;
            this.widthDp = Math.round(widthPx / this.currentDensity);
            this.widthInDefaultDensity = Math.round(widthPx / this.defaultDensity);
            float heightPx = measuredHeight;
            this.heightDp = Math.round(heightPx / this.currentDensity);
            this.heightInDefaultDensity = Math.round(heightPx / this.defaultDensity);
        } else {
            // Explicit sizes need two non-negative entries. The single-value filterBreakPoint
            // below always ends up returning false here, because it passes only one entry.
            if (values.length < 2 || values[0] < 0 || values[1] < 0) {
                return false;
            }
            if (!TextUtils.equals(this.gridRule.reference, "none")) {
                return false;
            }
            this.widthDp = Math.round(values[0] / this.currentDensity);
            this.widthInDefaultDensity = Math.round(values[0] / this.defaultDensity);
            this.heightDp = Math.round(values[1] / this.currentDensity);
            this.heightInDefaultDensity = Math.round(values[1] / this.defaultDensity);
        }
        boolean changed = false;
        // Mode 1 matches on width only. Any mode other than 1 or 2 skips both blocks and returns
        // false.
        if (this.gridRule.mode == 1) {
            // The track is chosen by the default-density width, so tracks must be in ascending
            // maxWidth order for the narrowest fitting one to win. A width above every maxWidth
            // leaves gridTrack null, and nothing is reported.
            int widthFilterOp = this.widthInDefaultDensity;
            gridTrack = null;
            Iterator it = this.gridRule.gridOps.iterator();
            // first track whose max width covers the current width
            while (true) {
                if (it.hasNext()) {
                    GridTrack gridTrack2 = (GridTrack) it.next();
                    if (widthFilterOp <= gridTrack2.spec.maxWidth) {
                        gridTrack = gridTrack2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (TorviRiaLog.DEBUG) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("filterBreakPoint(WIDTH_VALUE) result: ");
                sb2.append(gridTrack);
                sb2.append(",mWidth=");
                TorviRiaLog.logDebugTagged("GridRuleController", sb2.append(this.widthDp).toString());
            }
            if (gridTrack != null && this.widthDp > 0) {
                if (TorviRiaLog.DEBUG) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("mLastValue=");
                    sb3.append(this.lastWidth);
                    sb3.append(",result.getValue()=");
                    sb3.append(gridTrack.value);
                    sb3.append(",mWidth=");
                    sb3.append(this.widthDp);
                    sb3.append(",mWidthFilterOp=");
                    TorviRiaLog.logDebugTagged("GridRuleController", sb3.append(this.widthInDefaultDensity).toString());
                }
                // Only the current-density width is compared, so in this mode a change in height
                // alone is never reported.
                if (this.lastWidth != this.widthDp || refresh) {
                    GridSpec gridSpec = gridTrack.spec;
                    GridRule gridRule = this.gridRule;
                    // The chosen track's spec object is updated in place with the rule's layout
                    // type and reference, so the same GridSpec carries them for listeners and for
                    // later calls.
                    gridSpec.layoutType = gridRule.layoutType;
                    gridSpec.reference = gridRule.reference;
                    // When screen flags are returned, entry 0 becomes the margin and entry 1 the
                    // gutter. When the result is null, the spec keeps its earlier values.
                    int[] screenFlags = ScreenUtils.getScreenFlags(this.context, 1, this.screenConfig.screenState);
                    this.gridRule.getClass();
                    if (screenFlags != null) {
                        gridSpec.margin = screenFlags[0];
                        gridSpec.gutter = screenFlags[1];
                    }
                    gridTrack.spec = gridSpec;
                    int value = this.widthDp;
                    // The operator is the one created in bindGridRule. The break point is stored
                    // on the track together with the width it was computed for, before any
                    // listener runs.
                    GridBreakPoint breakPoint = this.gridOperator.computeBreakPoint(value, gridSpec);
                    gridTrack.value = value;
                    gridTrack.breakPoint = breakPoint;
                    // This is recorded before listeners run, so a listener that filters again with
                    // the same width and no refresh sees no change.
                    this.lastWidth = this.widthDp;
                    Iterator it2 = this.gridRule.breakPointListeners.iterator();
                    while (it2.hasNext()) {
                        BreakPointChangeListener breakPointChangeListener = (BreakPointChangeListener) it2.next();
                        // Listeners receive the shared track, so they see the spec, value and
                        // breakPoint just written. Null entries, such as the one GridRuleHolder
                        // adds by default, are skipped.
                        if (breakPointChangeListener != null) {
                            breakPointChangeListener.onBreakPointChange(gridTrack);
                        }
                    }
                    changed = true;
                }
            }
        }
        // Cleared so that the mode 2 search starts with no track selected.
        gridTrack = null;
        if (this.gridRule.mode == 2) {
            int widthFilterOp = this.widthInDefaultDensity;
            Iterator it3 = this.gridRule.gridOps.iterator();
            while (true) {
                if (it3.hasNext()) {
                    GridTrack gridTrack3 = (GridTrack) it3.next();
                    if (widthFilterOp <= gridTrack3.spec.maxWidth) {
                        gridTrack = gridTrack3;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (TorviRiaLog.DEBUG) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append("filterBreakPoint(WIDTH_HEIGHT_VALUE) result: ");
                sb4.append(gridTrack);
                sb4.append(",mWidth=");
                sb4.append(this.widthDp);
                sb4.append(",mHeight=");
                TorviRiaLog.logDebugTagged("GridRuleController", sb4.append(this.heightDp).toString());
            }
            // Mode 2 needs both sizes to be positive. It reports when either the width or the
            // height differs from the last reported pair.
            if (gridTrack != null && this.widthDp > 0 && this.heightDp > 0) {
                if (TorviRiaLog.DEBUG) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("mLastValue=");
                    sb5.append(this.lastWidth);
                    sb5.append(",mWidthFilterOp=");
                    sb5.append(this.widthInDefaultDensity);
                    sb5.append(",mLastHeightValue=");
                    sb5.append(this.lastHeight);
                    sb5.append(",mHeightFilterOp=");
                    TorviRiaLog.logDebugTagged("GridRuleController", sb5.append(this.heightInDefaultDensity).toString());
                }
                if (this.lastWidth != this.widthDp || this.lastHeight != this.heightDp || refresh) {
                    int heightFilterOp = this.heightInDefaultDensity;
                    GridSpec gridSpec2 = gridTrack.spec;
                    ArrayList heightLimits = gridSpec2.heightLimits;
                    ArrayList rowCounts = gridSpec2.rowCounts;
                    // With no height limits there is no row to choose, so the call returns false.
                    // lastWidth and lastHeight stay unchanged, so the same size is tried again on
                    // the next call.
                    if (heightLimits.isEmpty()) {
                        return false;
                    }
                    // first height limit that covers the current height
                    int index = 0;
                    // heightLimits must be ascending; this picks the first limit at or above the
                    // height, or the last limit when none is. With limits [480, 920, 2400] and rows [2, 4, 8], a height of 700
                    // gives index 1: 4 rows, limit 920.
                    while (index < heightLimits.size() - 1 && heightFilterOp > ((Integer) heightLimits.get(index)).intValue()) {
                        index++;
                    }
                    int[] rowSpec = new int[2];
                    // rowCounts is read at the same index, so it needs at least as many entries as
                    // heightLimits.
                    rowSpec[0] = ((Integer) rowCounts.get(index)).intValue();
                    rowSpec[1] = ((Integer) heightLimits.get(index)).intValue();
                    GridSpec gridSpec3 = gridTrack.spec;
                    GridRule gridRule2 = this.gridRule;
                    gridSpec3.layoutType = gridRule2.layoutType;
                    gridSpec3.reference = gridRule2.reference;
                    // Unlike mode 1, the chosen row count and height limit are also written into
                    // the shared spec before the operator runs.
                    gridSpec3.rowCount = rowSpec[0];
                    gridSpec3.heightLimit = rowSpec[1];
                    int[] screenFlags2 = ScreenUtils.getScreenFlags(this.context, 1, this.screenConfig.screenState);
                    this.gridRule.getClass();
                    if (screenFlags2 != null) {
                        gridSpec3.margin = screenFlags2[0];
                        gridSpec3.gutter = screenFlags2[1];
                    }
                    gridTrack.spec = gridSpec3;
                    GridBreakPoint breakPoint2 = this.gridOperator.computeBreakPoint(this.widthDp, gridSpec3);
                    // The returned break point is dereferenced here, so in this mode the operator
                    // must return a non-null one. The current height and the chosen limit are
                    // passed through dpToPx before they are stored.
                    breakPoint2.heightPx = FolderBusiness.dpToPx(this.context, this.heightDp);
                    breakPoint2.rowCount = rowSpec[0];
                    breakPoint2.heightLimitPx = FolderBusiness.dpToPx(this.context, rowSpec[1]);
                    int value2 = this.widthDp;
                    gridTrack.value = value2;
                    gridTrack.breakPoint = breakPoint2;
                    this.lastWidth = value2;
                    this.lastHeight = this.heightDp;
                    Iterator it4 = this.gridRule.breakPointListeners.iterator();
                    while (it4.hasNext()) {
                        BreakPointChangeListener breakPointChangeListener2 = (BreakPointChangeListener) it4.next();
                        if (breakPointChangeListener2 != null) {
                            breakPointChangeListener2.onBreakPointChange(gridTrack);
                        }
                    }
                    // Mode 2 returns straight away; changed is set only in mode 1.
                    return true;
                }
            }
        }
        return changed;
    }

    @Override
    public boolean filterBreakPoint(int value, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        // Wraps the value in a one-entry array with refresh off; configuration and obj are not
        // used. With one entry, only -1 and -2 can succeed.
        return filterBreakPointValues(new int[]{value}, globalConfig, false);
    }
}
