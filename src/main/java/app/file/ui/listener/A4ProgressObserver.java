package app.file.ui.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;

/**
 * A4ProgressObserver 类实现了 Observer 接口，用于观察 ProgressBean 的变更。
 * 当处理进度发生变化时，根据新的进度信息更新对话框显示。
 */
public final class A4ProgressObserver implements Observer {
    // 声明一个 A4AdjustActivity 的实例变量，用于访问 Activity 的方法和属性。
    public final A4AdjustActivity activity;

    /**
     * 构造函数，初始化 A4ProgressObserver 实例。
     * @param a4adjustactivity A4AdjustActivity 的实例，用于在进度更新时执行 UI 操作。
     */
    public A4ProgressObserver(A4AdjustActivity a4adjustactivity) {
        // 将传入的参数值赋给实例变量 activity。
        this.activity = a4adjustactivity;
    }

    /**
     * 当观察对象的状态发生变化时，调用此方法。
     * @param obj 传入的参数，类型为 Object，实际上是一个 ProgressBean 实例。
     */
    @Override
    public final void onChanged(Object obj) {
        // 将传入的 Object 参数转换为 ProgressBean 实例。
        ProgressBean progressBean = (ProgressBean) obj;

        // 在 UI 线程中执行 ProgressDialogUpdater 任务。
        this.activity.runOnUiThread(new ProgressDialogUpdater(this.activity, progressBean));
    }
}
