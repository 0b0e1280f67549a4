package app.scan.crop;

import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;

import kotlin.jvm.internal.Intrinsics;

/**
 * 重新识别控制器下的计数器更新器。
 *
 * 隐藏计数视图，并将新的计数值写入其中。
 */
public final class RecognizeAgainCountUpdater implements Runnable {

    /**
     * 更新计数器的视图。
     *
     * 注意：该方法直接修改 UI 组件，应在主线程上调用。
     */
    @Override
    public final void run() {
        // count is the value captured at construction, not the controller's state when this runs
        // later.
        RecognizeAgainController controller = this.controller;
        int count = this.count;
        Intrinsics.checkNotNullParameter(controller, "this$0");

        // Hide the view related to this item
        View view = controller.getChangeCount();
        // GONE, so the view takes no layout space. Both steps do nothing when countView
        // is null.
        if (view != null) view.setVisibility(View.GONE);
        // Update the text of the TextView with the current count value
        TextView textView = controller.getChangeCount();
        if (textView != null) textView.setText(String.valueOf(count));
    }

    // 持有对控制器的引用，用于后续对该控制器下的UI组件进行操作。
    public final RecognizeAgainController controller;

    // 需要更新到UI上的新计数值。
    public final int count;

    /**
     * 构造函数，初始化更新器所需的参数。
     *
     * @param controller 重新识别控制器，通过它获取具体的UI元素。
     * @param count      表示当前计数数字。
     */
    public RecognizeAgainCountUpdater(RecognizeAgainController controller, int count) {
        this.controller = controller;
        this.count = count;
    }
}
