package file.ui.dialog;

/**
 * 带有确认与取消方法的对话框回调
 */
public interface ActionCallback {
    /**
     * 按钮主动作
     */
    void confirm();

    /**
     * 按钮从属动作
     */
    void cancel();
}
