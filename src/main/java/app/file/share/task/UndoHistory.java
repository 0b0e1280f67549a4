/*
 * Keeps a separate undo stack for each file, keyed by file id. Each entry pairs a saved ScanFile
 * copy with the TransformationModel that edited it. pushUndo stores a clone and has the editor
 * back up its state. undoIfPossible restores the saved copy through the editor without removing
 * it, and redo pops the top entry and re-applies the editor. When popUndo or clear removes an
 * entry flagged needsRelease, the editor's latest backup is discarded.
 */
package app.file.share.task;

import app.scan.signature.TransformationModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.HashMap;
import java.util.Stack;

public class UndoHistory {
    // 文件标识符到其对应操作堆栈的映射
    public HashMap<String, Stack<HistoryEntry>> undoStacks = new HashMap<>();

    // 清除所有历史记录
    public void clear() {
        // Entries are popped one by one so each flagged entry releases its editor backup before
        // the map is emptied.
        for (Stack<HistoryEntry> stack : undoStacks.values()) {
            while (!stack.isEmpty()) {
                HistoryEntry history = stack.pop();
                if (history.needsRelease) {
                    history.editor.discardLatestBackup();
                }
            }
        }
        undoStacks.clear();
    }
    // 弹出最顶层的操作记录
    public void popUndo(ScanFile scanFile) {
        Stack<HistoryEntry> stack = stackFor(scanFile);
        if (!stack.isEmpty()) {
            HistoryEntry history = stack.pop();
            if (history.needsRelease) {
                history.editor.discardLatestBackup();
            }
        }
    }
    // 获取文件对应的操作堆栈，如果不存在则创建
    public final Stack<HistoryEntry> stackFor(ScanFile scanFile) {
        // Keyed by getFileId, so two ScanFile objects with the same id share one stack. A missing
        // stack is created and stored on first access.
        if (!undoStacks.containsKey(scanFile.getFileId())) {
            Stack<HistoryEntry> stack = new Stack<>();
            undoStacks.put(scanFile.getFileId(), stack);
            return stack;
        }
        return undoStacks.get(scanFile.getFileId());
    }
    public void pushUndo(ScanFile scanFile, TransformationModel editor) {
        // The clone holds the file as it is at push time, before the editor's backup call below.
        ScanFile sfCopy = scanFile.clone();
        stackFor(scanFile).push(new HistoryEntry(sfCopy, editor, true));
        // Each push adds one backup, and each flagged pop in popUndo or clear discards one.
        editor.backupToMilestone2(1001);
    }
    // 检查是否可以执行撤销操作
    public boolean canUndo(ScanFile scanFile) {
        // A null file gives false without touching the map. For an unseen id, the check creates an
        // empty stack as a side effect.
        boolean result = false;
        if (scanFile != null) {
            result = !stackFor(scanFile).isEmpty();
        }
        return result;
    }
    // 执行撤销操作（如果可能）
    public boolean undoIfPossible(ScanFile scanFile) {
        if (canUndo(scanFile)) {
            // peek leaves the entry in place. It is popped only when updateAll returns false, so
            // that call drops the entry and returns false.
            HistoryEntry history = stackFor(scanFile).peek();
            ScanFile prevScanFile = history.file;
            // 用保存的副本恢复状态
            boolean usable = history.editor.updateAll(prevScanFile);
            if (!usable) {
                popUndo(scanFile);
            }
            return usable;
        } else {
            return false;
        }
    }
    // 弹出最顶层的记录并应用到文件
    public void redo(ScanFile scanFil) {
        // Does nothing for a null file or an empty stack. Otherwise it pops the entry, rebuilds
        // the editor's transformations from editor.items, restores the backup when flagged, and
        // stores the rendered bytes as the file's temp bytes.
        if (canUndo(scanFil)) {
            HistoryEntry history = stackFor(scanFil).pop();
            TransformationModel editor = history.editor;

            editor.prepareTransformations(scanFil, editor.items);
            if (history.needsRelease) {
                // 恢复备份
                editor.restoreBackup();
            }
            scanFil.setTempByte(editor.applyToDisplay(scanFil, false));
        }
    }
    // 撤销操作记录
    public static class HistoryEntry {
        public final ScanFile file;
        public final TransformationModel editor; // 关联的图片编辑器
        /**
         * true for every entry pushUndo creates.
         */
        public final boolean needsRelease; // 是否需要处理编辑器的备份

        public HistoryEntry(ScanFile file, TransformationModel editor, boolean needsRelease) {
            this.file = file;
            this.editor = editor;
            this.needsRelease = needsRelease;
        }
    }
}
