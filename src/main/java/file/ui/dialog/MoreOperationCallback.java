/*
 * Callback receiving the SortOrderOption chosen in the more-operations list.
 */
package file.ui.dialog;

/**
 * 更多操作弹框的选项回调
 */
public interface MoreOperationCallback {

    void onOptionSelected(SortOrderOption option);
}
