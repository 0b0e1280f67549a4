package app.share3;

/**
 * 对话框关闭事件监听接口
 */
public interface DismissListener {
    /**
     * 对话框关闭时的回调方法
     */
    void onDismiss();
}
