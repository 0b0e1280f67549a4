package app.scan.crop;

import android.widget.CompoundButton;

import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.controller.SignatureController;

import kotlin.jvm.internal.Intrinsics;

/**
 * A custom {@link android.widget.CompoundButton.OnCheckedChangeListener} for handling the state changes in a UI component.
 * It updates the adapter and notifies it of changes based on the checked state.
 */
public final class SignatureCheckedListener implements CompoundButton.OnCheckedChangeListener {

    // 持有一个控制器的引用，用于处理签名相关的逻辑
    public final SignatureController controller;

    /**
     * 当勾选状态发生变化时被调用
     *
     * @param button  触发事件的按钮
     * @param isChecked 新的选中状态
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SignatureController controller = this.controller;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        SignatureImageAdapter adapter = controller.imageAdapter;
        // Items are refreshed only on a real change. The payload lets RecyclerView bind a partial
        // update carrying the new editable flag instead of a full rebind.
        if (isChecked != adapter.editable) {
            // 更新可编辑状态并通知适配器数据变化
            adapter.editable = isChecked;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), Boolean.valueOf(adapter.editable));
        }

        // 调用签名回调以通知编辑状态已更改
        A4AdjustSignCallback callback = controller.signCallback;
        // The callback hears every check change, even when the adapter already matched and no
        // refresh happened.
        if (callback != null){
            callback.onEditableChanged(isChecked);
        }
    }

    /**
     * 构造函数，用于初始化监听器与控制器的关系。
     */
    public SignatureCheckedListener(SignatureController controller) {
        this.controller = controller;
    }
}
