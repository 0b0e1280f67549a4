// Stand-in for the drag-select processor EasyPhotos uses (com.huantansheng.easyphotos.ui.widget): turns a drag over
// a list (start index, then ranges as the finger moves, then the end) into selection updates, by mode:
// Simple selects everything dragged over; ToggleAndUndo toggles each item and restores items the drag leaves;
// FirstItemDependent selects or deselects as the first item's state says; FirstItemDependentToggleAndUndo does so
// and restores items the drag leaves.
package com.huantansheng.easyphotos.ui.widget;

import java.util.HashSet;
import java.util.Set;

public class DragSelectionProcessor {
    public enum Mode {
        Simple,
        ToggleAndUndo,
        FirstItemDependent,
        FirstItemDependentToggleAndUndo
    }

    public interface ISelectionHandler {
        Set<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    public interface ISelectionStartFinishedListener {
        default void onSelectionStarted(int start, boolean originalSelectionState) {
        }

        void onSelectionFinished(int end);
    }

    private final ISelectionHandler selectionHandler;
    private Mode mode = Mode.Simple;
    private ISelectionStartFinishedListener startFinishedListener;
    private Set<Integer> originalSelection;
    private boolean firstWasSelected;

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public DragSelectionProcessor withStartFinishedListener(ISelectionStartFinishedListener listener) {
        this.startFinishedListener = listener;
        return this;
    }

    public void onSelectionStarted(int start) {
        originalSelection = new HashSet<>();
        Set<Integer> selected = selectionHandler.getSelection();
        if (selected != null) {
            originalSelection.addAll(selected);
        }
        firstWasSelected = originalSelection.contains(start);
        switch (mode) {
            case Simple:
                selectionHandler.updateSelection(start, start, true, true);
                break;
            case ToggleAndUndo:
                toggle(start, start);
                break;
            case FirstItemDependent:
            case FirstItemDependentToggleAndUndo:
                selectionHandler.updateSelection(start, start, !firstWasSelected, true);
                break;
            default:
                break;
        }
        if (startFinishedListener != null) {
            startFinishedListener.onSelectionStarted(start, firstWasSelected);
        }
    }

    public void onSelectionFinished(int end) {
        originalSelection = null;
        if (startFinishedListener != null) {
            startFinishedListener.onSelectionFinished(end);
        }
    }

    /** The items from start to end were dragged over (isSelected: newly entered) or left (false). */
    public void onSelectChange(int start, int end, boolean isSelected) {
        switch (mode) {
            case Simple:
                selectionHandler.updateSelection(start, end, isSelected, false);
                break;
            case ToggleAndUndo:
                if (isSelected) {
                    toggle(start, end);
                } else {
                    restore(start, end);
                }
                break;
            case FirstItemDependent:
                selectionHandler.updateSelection(start, end, isSelected ? !firstWasSelected : firstWasSelected, false);
                break;
            case FirstItemDependentToggleAndUndo:
                if (isSelected) {
                    selectionHandler.updateSelection(start, end, !firstWasSelected, false);
                } else {
                    restore(start, end);
                }
                break;
            default:
                break;
        }
    }

    private void toggle(int start, int end) {
        for (int i = start; i <= end; i++) {
            boolean was = originalSelection != null && originalSelection.contains(i);
            selectionHandler.updateSelection(i, i, !was, false);
        }
    }

    private void restore(int start, int end) {
        for (int i = start; i <= end; i++) {
            boolean was = originalSelection != null && originalSelection.contains(i);
            selectionHandler.updateSelection(i, i, was, false);
        }
    }
}
