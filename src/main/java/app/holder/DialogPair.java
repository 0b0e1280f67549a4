package app.holder;

import com.dorrador.bigbang.ocr.common.base.bean.MutableIntPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.grid.GridRule;
import breakpoint.GridCellSpec;
import breakpoint.GridSpec;
import breakpoint.GridTrack;

/**
 * One holder for several roles, chosen by kind.
 * Kind 1 is the signature editor's snapshot: per file id, the signature time ids added, the count
 * removed and the (old, new) colour of each signature, with a backup copy taken when editing
 * starts.
 * Kind 2 builds a view's grid rule from its grid attributes: rule takes the adapter and reference,
 * and the five size-class tracks (min, small, medium, large, max) take their specs; they start
 * from the default grid (200, 524, 920, 2400 and 2400 dp wide with 2, 4, 8, 12 and 12 columns).
 * Kind 3 holds a bottom sheet dialog's title and content (with its layout params) until the dialog
 * builds its views.
 */
public final class DialogPair {
    public final int kind;

    public final Map<String, Set<Long>> operTimeIds = new HashMap<>();
    public final Map<String, Set<Long>> operTimeIdsBackup = new HashMap<>();
    public final Map<String, Integer> removedCounts = new HashMap<>();
    public Map<String, Integer> removedCountsBackup = new HashMap<>();
    public final Map<String, Map<Long, MutableIntPair>> signaturePairs = new HashMap<>();
    public final Map<String, Map<Long, MutableIntPair>> signaturePairsBackup = new HashMap<>();

    public GridRule rule;
    public GridTrack minOp;
    public GridTrack smallOp;
    public GridTrack mediumOp;
    public GridTrack largeOp;
    public GridTrack maxOp;

    public Object title;
    public Object content;
    public Object contentParams;
    // Options a LogWriter is built from: log directory, file namer, retention check, size limit, formatter.
    public Object path, fileNamer, fileChecker, timestampHolder, formatter;

    public DialogPair(int kind) {
        this.kind = kind;
        if (kind == 2) {
            rule = new GridRule();
            minOp = track(1, 200, 2);
            smallOp = track(2, 524, 4);
            mediumOp = track(4, 920, 8);
            largeOp = track(8, 2400, 12);
            maxOp = track(16, 2400, 12);
        }
    }

    private static GridTrack track(int type, int maxWidth, int columns) {
        GridSpec spec = new GridSpec();
        spec.type = type;
        spec.maxWidth = maxWidth;
        spec.columnCount = columns;
        spec.rowCounts = new ArrayList();
        spec.heightLimits = new ArrayList();
        GridTrack track = new GridTrack();
        track.spec = spec;
        track.cellSpec = new GridCellSpec();
        return track;
    }

    /** The grid rule's layout type: "spring", "permut" or "indent". */
    public void setAdapter(String layoutType) {
        rule.layoutType = layoutType;
    }

    /** What the rule measures: "window" or "component". */
    public void setReference(String reference) {
        rule.reference = reference;
    }
}
