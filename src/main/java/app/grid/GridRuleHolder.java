/*
 * Supplies default implementations that forward binding, filtering and rule lookup to the object
 * from getGridContainer, returning false or null when there is none. bindGridRule registers
 * getBreakPointChangeListener on the rule before the container binds it. initGridRule builds a
 * default rule when none is given, with five width tracks sharing one row table, then binds it
 * through bindGridRule.
 */
package app.grid;

import android.content.res.Configuration;

import java.util.ArrayList;

import breakpoint.BreakPointChangeListener;
import breakpoint.GridCellSpec;
import breakpoint.GridSpec;
import breakpoint.GridTrack;
import breakpoint.BreakPointConfig;
import container.ColumnSpec;
import container.GridContainer;
import container.PaddingSpec;
import container.SpacingSpec;
import plans.PlansListener;

public interface GridRuleHolder extends GridRuleBinder {
    /**
     * This is the only method an implementer must supply. Every default below calls it afresh, so
     * a container that is set later is picked up.
     */
    GridContainer getGridContainer();

    @Override
    default void bindGridRule(GridRule gridRule) {
        GridContainer gridContainer = getGridContainer();
        if (gridContainer != null && gridRule != null) {
            gridRule.addBreakPointListener(getBreakPointChangeListener());
            gridContainer.bindGridRule(gridRule);
        }
    }

    /**
     * Passes the call straight through. Both filter overloads return false when there is no
     * container.
     */
    default boolean filterBreakPoint(int value, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        GridContainer gridContainer = getGridContainer();
        if (gridContainer == null) {
            return false;
        }
        return gridContainer.filterBreakPoint(value, configuration, globalConfig, obj);
    }

    default boolean filterBreakPoint(int[] value, Configuration configuration, BreakPointConfig globalConfig, Object obj) {
        GridContainer gridContainer = getGridContainer();
        if (gridContainer == null) {
            return false;
        }
        return gridContainer.filterBreakPoint(value, configuration, globalConfig, obj);
    }

    @Override
    default GridRule getGridRule() {
        GridContainer gridContainer = getGridContainer();
        if (gridContainer == null) {
            return null;
        }
        return gridContainer.getGridRule();
    }

    /**
     * Defaults to null, which addBreakPointListener still stores once; GridRuleController skips
     * null listeners when notifying. Override it to receive break point changes.
     */
    default BreakPointChangeListener getBreakPointChangeListener() {
        return null;
    }

    /**
     * Without a container nothing happens, and a rule that was supplied is not bound either. A
     * non-null rule is bound as given; the default below is built only for null.
     */
    default void initGridRule(GridRule gridRule) {
        if (getGridContainer() == null) {
            return;
        }
        if (gridRule == null) {
            // The default rule keeps the GridRule constructor's settings: spring layout, window
            // reference, and mode 1 matching on width.
            gridRule = new GridRule();
            GridSpec gridSpec = new GridSpec();
            gridSpec.type = 1;
            // rowCount 2 is the same as the first entry of the row table below.
            gridSpec.rowCount = 2;
            // Each spec gets its own new lists, so editing one track's row table does not affect
            // the others.
            gridSpec.rowCounts = new ArrayList();
            gridSpec.heightLimits = new ArrayList();
            // type is set again here, so the chain below reads type 1 for this first track.
            gridSpec.type = 1;
            // Every default track gets the same row table: row counts [2, 4, 8] paired by index
            // with height limits [480, 920, 2400]. Both lists have three entries and the limits
            // ascend, which the mode 2 row search relies on.
            gridSpec.rowCounts.add(2);
            gridSpec.rowCounts.add(4);
            gridSpec.rowCounts.add(8);
            gridSpec.heightLimits.add(480);
            gridSpec.heightLimits.add(920);
            gridSpec.heightLimits.add(2400);
            int type = gridSpec.type;
            // The chain maps type to width settings. Type 1 gives maxWidth 200 and 2 columns with
            // gutter and margin 8; type 2 gives 524 and 4 columns with ColumnSpec values; type 4
            // gives 920 and 8 columns with PaddingSpec values; types 8 and 16 give 2400 and 12
            // columns with SpacingSpec values. Any other type leaves these fields unset. Spacing
            // is 8 in every branch.
            if (type != 1) {
                if (type != 2) {
                    if (type != 4) {
                        if (type != 8) {
                            if (type == 16) {
                                gridSpec.maxWidth = 2400;
                                gridSpec.columnCount = 12;
                                // The static gutter and margin values are copied into the spec
                                // when it is built, so a later change to them does not reach a
                                // spec that already exists.
                                gridSpec.gutter = SpacingSpec.gutter;
                                gridSpec.margin = SpacingSpec.margin;
                                gridSpec.spacing = 8;
                            }
                        } else {
                            gridSpec.maxWidth = 2400;
                            gridSpec.columnCount = 12;
                            gridSpec.gutter = SpacingSpec.gutter;
                            gridSpec.margin = SpacingSpec.margin;
                            gridSpec.spacing = 8;
                        }
                    } else {
                        gridSpec.maxWidth = 920;
                        gridSpec.columnCount = 8;
                        gridSpec.gutter = PaddingSpec.gutter;
                        gridSpec.margin = PaddingSpec.margin;
                        gridSpec.spacing = 8;
                    }
                } else {
                    gridSpec.maxWidth = 524;
                    gridSpec.columnCount = 4;
                    gridSpec.gutter = ColumnSpec.gutter;
                    gridSpec.margin = ColumnSpec.margin;
                    gridSpec.spacing = 8;
                }
            } else {
                // This first track takes the type 1 branch, so a first-match search picks it for
                // default-density widths up to 200.
                gridSpec.maxWidth = 200;
                gridSpec.columnCount = 2;
                gridSpec.gutter = 8;
                gridSpec.margin = 8;
                gridSpec.spacing = 8;
            }
            // Each track gets its own new GridCellSpec and PlansListener(9); no two tracks share
            // these objects.
            GridCellSpec gridCellSpec = new GridCellSpec();
            PlansListener plansListener = new PlansListener(9);
            // The second track is built the same way but with type 2 before the chain, so it takes
            // the 524-width, 4-column branch.
            GridSpec gridSpec2 = new GridSpec();
            gridSpec2.type = 1;
            gridSpec2.rowCount = 2;
            gridSpec2.rowCounts = new ArrayList();
            gridSpec2.heightLimits = new ArrayList();
            gridSpec2.type = 2;
            gridSpec2.rowCounts.add(2);
            gridSpec2.rowCounts.add(4);
            gridSpec2.rowCounts.add(8);
            gridSpec2.heightLimits.add(480);
            gridSpec2.heightLimits.add(920);
            gridSpec2.heightLimits.add(2400);
            int type2 = gridSpec2.type;
            if (type2 != 1) {
                if (type2 != 2) {
                    if (type2 != 4) {
                        if (type2 != 8) {
                            if (type2 == 16) {
                                gridSpec2.maxWidth = 2400;
                                gridSpec2.columnCount = 12;
                                gridSpec2.gutter = SpacingSpec.gutter;
                                gridSpec2.margin = SpacingSpec.margin;
                                gridSpec2.spacing = 8;
                            }
                        } else {
                            gridSpec2.maxWidth = 2400;
                            gridSpec2.columnCount = 12;
                            gridSpec2.gutter = SpacingSpec.gutter;
                            gridSpec2.margin = SpacingSpec.margin;
                            gridSpec2.spacing = 8;
                        }
                    } else {
                        gridSpec2.maxWidth = 920;
                        gridSpec2.columnCount = 8;
                        gridSpec2.gutter = PaddingSpec.gutter;
                        gridSpec2.margin = PaddingSpec.margin;
                        gridSpec2.spacing = 8;
                    }
                } else {
                    // This track matches default-density widths from 201 to 524; the 360 from the
                    // controller's 1080 px example lands here.
                    gridSpec2.maxWidth = 524;
                    gridSpec2.columnCount = 4;
                    gridSpec2.gutter = ColumnSpec.gutter;
                    gridSpec2.margin = ColumnSpec.margin;
                    gridSpec2.spacing = 8;
                }
            } else {
                gridSpec2.maxWidth = 200;
                gridSpec2.columnCount = 2;
                gridSpec2.gutter = 8;
                gridSpec2.margin = 8;
                gridSpec2.spacing = 8;
            }
            GridCellSpec gridCellSpec2 = new GridCellSpec();
            PlansListener plansListener2 = new PlansListener(9);
            // The third track uses type 4, which gives maxWidth 920 and 8 columns.
            GridSpec gridSpec3 = new GridSpec();
            gridSpec3.type = 1;
            gridSpec3.rowCount = 2;
            gridSpec3.rowCounts = new ArrayList();
            gridSpec3.heightLimits = new ArrayList();
            gridSpec3.type = 4;
            gridSpec3.rowCounts.add(2);
            gridSpec3.rowCounts.add(4);
            gridSpec3.rowCounts.add(8);
            gridSpec3.heightLimits.add(480);
            gridSpec3.heightLimits.add(920);
            gridSpec3.heightLimits.add(2400);
            int type3 = gridSpec3.type;
            if (type3 != 1) {
                if (type3 != 2) {
                    if (type3 != 4) {
                        if (type3 != 8) {
                            if (type3 == 16) {
                                gridSpec3.maxWidth = 2400;
                                gridSpec3.columnCount = 12;
                                gridSpec3.gutter = SpacingSpec.gutter;
                                gridSpec3.margin = SpacingSpec.margin;
                                gridSpec3.spacing = 8;
                            }
                        } else {
                            gridSpec3.maxWidth = 2400;
                            gridSpec3.columnCount = 12;
                            gridSpec3.gutter = SpacingSpec.gutter;
                            gridSpec3.margin = SpacingSpec.margin;
                            gridSpec3.spacing = 8;
                        }
                    } else {
                        // This track matches widths from 525 to 920 in a first-match search over
                        // ascending maxWidth.
                        gridSpec3.maxWidth = 920;
                        gridSpec3.columnCount = 8;
                        gridSpec3.gutter = PaddingSpec.gutter;
                        gridSpec3.margin = PaddingSpec.margin;
                        gridSpec3.spacing = 8;
                    }
                } else {
                    gridSpec3.maxWidth = 524;
                    gridSpec3.columnCount = 4;
                    gridSpec3.gutter = ColumnSpec.gutter;
                    gridSpec3.margin = ColumnSpec.margin;
                    gridSpec3.spacing = 8;
                }
            } else {
                gridSpec3.maxWidth = 200;
                gridSpec3.columnCount = 2;
                gridSpec3.gutter = 8;
                gridSpec3.margin = 8;
                gridSpec3.spacing = 8;
            }
            GridCellSpec gridCellSpec3 = new GridCellSpec();
            PlansListener plansListener3 = new PlansListener(9);
            // The fourth track uses type 8, which takes the 2400-width, 12-column branch.
            GridSpec gridSpec4 = new GridSpec();
            gridSpec4.type = 1;
            gridSpec4.rowCount = 2;
            gridSpec4.rowCounts = new ArrayList();
            gridSpec4.heightLimits = new ArrayList();
            gridSpec4.type = 8;
            gridSpec4.rowCounts.add(2);
            gridSpec4.rowCounts.add(4);
            gridSpec4.rowCounts.add(8);
            gridSpec4.heightLimits.add(480);
            gridSpec4.heightLimits.add(920);
            gridSpec4.heightLimits.add(2400);
            int type4 = gridSpec4.type;
            if (type4 != 1) {
                if (type4 != 2) {
                    if (type4 != 4) {
                        if (type4 != 8) {
                            if (type4 == 16) {
                                gridSpec4.maxWidth = 2400;
                                gridSpec4.columnCount = 12;
                                gridSpec4.gutter = SpacingSpec.gutter;
                                gridSpec4.margin = SpacingSpec.margin;
                                gridSpec4.spacing = 8;
                            }
                        } else {
                            // This track covers widths from 921 to 2400. A wider size matches no
                            // default track, so GridRuleController reports nothing for it.
                            gridSpec4.maxWidth = 2400;
                            gridSpec4.columnCount = 12;
                            gridSpec4.gutter = SpacingSpec.gutter;
                            gridSpec4.margin = SpacingSpec.margin;
                            gridSpec4.spacing = 8;
                        }
                    } else {
                        gridSpec4.maxWidth = 920;
                        gridSpec4.columnCount = 8;
                        gridSpec4.gutter = PaddingSpec.gutter;
                        gridSpec4.margin = PaddingSpec.margin;
                        gridSpec4.spacing = 8;
                    }
                } else {
                    gridSpec4.maxWidth = 524;
                    gridSpec4.columnCount = 4;
                    gridSpec4.gutter = ColumnSpec.gutter;
                    gridSpec4.margin = ColumnSpec.margin;
                    gridSpec4.spacing = 8;
                }
            } else {
                gridSpec4.maxWidth = 200;
                gridSpec4.columnCount = 2;
                gridSpec4.gutter = 8;
                gridSpec4.margin = 8;
                gridSpec4.spacing = 8;
            }
            GridCellSpec gridCellSpec4 = new GridCellSpec();
            PlansListener plansListener4 = new PlansListener(9);
            // The fifth track uses type 16, which gets the same settings as type 8: maxWidth 2400,
            // 12 columns, and SpacingSpec gutter and margin.
            GridSpec gridSpec5 = new GridSpec();
            gridSpec5.type = 1;
            gridSpec5.rowCount = 2;
            gridSpec5.rowCounts = new ArrayList();
            gridSpec5.heightLimits = new ArrayList();
            gridSpec5.type = 16;
            gridSpec5.rowCounts.add(2);
            gridSpec5.rowCounts.add(4);
            gridSpec5.rowCounts.add(8);
            gridSpec5.heightLimits.add(480);
            gridSpec5.heightLimits.add(920);
            gridSpec5.heightLimits.add(2400);
            int type5 = gridSpec5.type;
            if (type5 != 1) {
                if (type5 != 2) {
                    if (type5 != 4) {
                        if (type5 != 8) {
                            if (type5 == 16) {
                                gridSpec5.maxWidth = 2400;
                                gridSpec5.columnCount = 12;
                                gridSpec5.gutter = SpacingSpec.gutter;
                                gridSpec5.margin = SpacingSpec.margin;
                                gridSpec5.spacing = 8;
                            }
                        } else {
                            gridSpec5.maxWidth = 2400;
                            gridSpec5.columnCount = 12;
                            gridSpec5.gutter = SpacingSpec.gutter;
                            gridSpec5.margin = SpacingSpec.margin;
                            gridSpec5.spacing = 8;
                        }
                    } else {
                        gridSpec5.maxWidth = 920;
                        gridSpec5.columnCount = 8;
                        gridSpec5.gutter = PaddingSpec.gutter;
                        gridSpec5.margin = PaddingSpec.margin;
                        gridSpec5.spacing = 8;
                    }
                } else {
                    gridSpec5.maxWidth = 524;
                    gridSpec5.columnCount = 4;
                    gridSpec5.gutter = ColumnSpec.gutter;
                    gridSpec5.margin = ColumnSpec.margin;
                    gridSpec5.spacing = 8;
                }
            } else {
                gridSpec5.maxWidth = 200;
                gridSpec5.columnCount = 2;
                gridSpec5.gutter = 8;
                gridSpec5.margin = 8;
                gridSpec5.spacing = 8;
            }
            GridCellSpec gridCellSpec5 = new GridCellSpec();
            PlansListener plansListener5 = new PlansListener(9);
            // Tracks are added in the order they were built, which is ascending maxWidth (200,
            // 524, 920, 2400, 2400). GridRuleController's first-match search depends on that
            // order, so a new track must be inserted according to its maxWidth.
            GridTrack gridTrack = new GridTrack();
            // Each GridTrack takes the spec, cell spec and PlansListener built for it above. The
            // controller fills in value and breakPoint later, when a size is filtered.
            gridTrack.spec = gridSpec;
            gridTrack.cellSpec = gridCellSpec;
            gridTrack.plansListener = plansListener;
            gridRule.gridOps.add(gridTrack);
            GridTrack gridTrack2 = new GridTrack();
            gridTrack2.spec = gridSpec2;
            gridTrack2.cellSpec = gridCellSpec2;
            gridTrack2.plansListener = plansListener2;
            gridRule.gridOps.add(gridTrack2);
            GridTrack gridTrack3 = new GridTrack();
            gridTrack3.spec = gridSpec3;
            gridTrack3.cellSpec = gridCellSpec3;
            gridTrack3.plansListener = plansListener3;
            gridRule.gridOps.add(gridTrack3);
            GridTrack gridTrack4 = new GridTrack();
            gridTrack4.spec = gridSpec4;
            gridTrack4.cellSpec = gridCellSpec4;
            gridTrack4.plansListener = plansListener4;
            gridRule.gridOps.add(gridTrack4);
            GridTrack gridTrack5 = new GridTrack();
            gridTrack5.spec = gridSpec5;
            gridTrack5.cellSpec = gridCellSpec5;
            gridTrack5.plansListener = plansListener5;
            gridRule.gridOps.add(gridTrack5);
        }
        // Binding goes through bindGridRule, so the default implementation registers the listener
        // before the container sees the rule. An implementer that overrides bindGridRule becomes
        // responsible for that step.
        bindGridRule(gridRule);
    }
}
