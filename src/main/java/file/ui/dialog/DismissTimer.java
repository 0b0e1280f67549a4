/*
 * Static state read and reset by DialogDismissReporter when a dialog closes.
 */
package file.ui.dialog;

/**
 * 计算对话框停留时长的计时器
 */
public class DismissTimer {
    public static long startTime;
    public static long skipMarker = -1;
}
