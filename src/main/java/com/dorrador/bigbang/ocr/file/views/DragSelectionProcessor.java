package com.dorrador.bigbang.ocr.file.views;

import java.util.HashSet;
import java.util.Set;

/**
 * Turns the ranges a DragSelectTouchListener reports into selection changes, by one of four
 * modes, on a selection the ISelectionHandler holds.
 */
public class DragSelectionProcessor implements DragSelectTouchListener.OnDragSelectListener {

    public enum Mode {
        /** Every item passed is selected; going back deselects it. */
        Simple,
        /** Every item passed flips its state; going back restores it. */
        ToggleAndUndo,
        /** The first item flips; every item passed takes the first item's new state, going back the old one. */
        FirstItemDependent,
        /** The first item flips; every item passed takes the first item's new state, going back its own earlier one. */
        FirstItemDependentToggleAndUndo
    }

    public interface ISelectionHandler {
        Set<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    public interface ISelectionStartFinishedListener {
        void onSelectionFinished(int end);
    }

    private Mode mMode = Mode.Simple;
    private final ISelectionHandler mSelectionHandler;
    private ISelectionStartFinishedListener mStartFinishedListener;
    private Set<Integer> mOriginalSelection;
    private boolean mFirstWasSelected;

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        mSelectionHandler = selectionHandler;
    }

    public DragSelectionProcessor withMode(Mode mode) {
        mMode = mode;
        return this;
    }

    public DragSelectionProcessor withStartFinishedListener(ISelectionStartFinishedListener listener) {
        mStartFinishedListener = listener;
        return this;
    }

    @Override
    public void onSelectionStarted(int start) {
        mOriginalSelection = new HashSet<>(mSelectionHandler.getSelection());
        mFirstWasSelected = mOriginalSelection.contains(start);
        if (mMode == Mode.Simple) {
            mSelectionHandler.updateSelection(start, start, true, true);
        } else {
            mSelectionHandler.updateSelection(start, start, !mFirstWasSelected, true);
        }
    }

    @Override
    public void onSelectionFinished(int end) {
        mOriginalSelection = null;
        if (mStartFinishedListener != null) {
            mStartFinishedListener.onSelectionFinished(end);
        }
    }

    @Override
    public void onSelectChange(int start, int end, boolean isSelected) {
        switch (mMode) {
            case Simple:
                mSelectionHandler.updateSelection(start, end, isSelected, false);
                break;
            case ToggleAndUndo:
                for (int i = start; i <= end; i++) {
                    boolean was = mOriginalSelection.contains(i);
                    mSelectionHandler.updateSelection(i, i, isSelected ? !was : was, false);
                }
                break;
            case FirstItemDependent:
                mSelectionHandler.updateSelection(start, end, isSelected ? !mFirstWasSelected : mFirstWasSelected, false);
                break;
            case FirstItemDependentToggleAndUndo:
                for (int i = start; i <= end; i++) {
                    mSelectionHandler.updateSelection(i, i, isSelected ? !mFirstWasSelected : mOriginalSelection.contains(i), false);
                }
                break;
            default:
                break;
        }
    }
}
