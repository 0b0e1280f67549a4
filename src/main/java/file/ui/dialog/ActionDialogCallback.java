/*
 * Callback pair for a dialog's cancel and confirm actions.
 */
package file.ui.dialog;

/**
 * 带有确认与取消方法的对话框回调
 */
public interface ActionDialogCallback {
    void cancel();

    /**
     * 按钮主动作
     */
    void confirm();
}
