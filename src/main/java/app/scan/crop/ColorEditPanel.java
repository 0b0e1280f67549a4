/*
 * Builds a color filter bar from include_edit_color_view, adds it hidden to the given container,
 * and fills a RecyclerView with ColorItemBean entries. Item taps go through onColorItemSelected,
 * which marks the matching color via selectColor and then reports it with onColorPicked. The sure
 * and close buttons report the last accepted item or a close, and the batch checkbox reports
 * onApplyAllChanged. The clickEnabled flag gates all three input paths, and setPanelShown slides
 * the bar in or out, using the animating field to skip repeated calls with the same state.
 */
package app.scan.crop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ClickThrottle;
import app.scan.file.business.ScanFileUtils;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ColorItemBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import file.ui.dialog.GuideFilterDialog;

import java.util.List;

/**
 * 滤镜控制栏Color功能
 */
public class ColorEditPanel extends ContextBasePresenter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    public View rootView;
    public ViewGroup container;
    /**
     * Time in milliseconds of the last item tap. It is updated on every tap, even one ignored as
     * too fast, so steady rapid tapping keeps being ignored.
     */
    public long lastClickTime;
    public ColorEditListener listener;

    /**
     * Last item accepted from the list and what the sure button passes to onColorSure; null until
     * a tap is accepted.
     */
    public ColorItemBean selectedColor;

    public ImageView sureButton;

    public ImageView closeButton;

    public RecyclerView colorList;
    public ColorMenuAdapter colorAdapter;
    public List<ColorItemBean> colorItems;

    /**
     * Holds the last state passed to setPanelShown, true once shown. It starts false, so the
     * constructor's setPanelShown(false) returns at once.
     */
    public boolean animating = false;
    public CheckBox batchCheckBox;

    /**
     * When false, item taps, button clicks and checkbox changes are all ignored.
     */
    public boolean clickEnabled = true;
    public GuideFilterDialog dialog;

    /**
     * Passed on to ColorItemBean.createColorItemList when the items are built.
     */
    public boolean applyAll = false;

    /**
     * @param container 滤镜条的布局容器
     */
    public ColorEditPanel(AppCompatActivity activity, ViewGroup container, ColorEditListener listener, boolean applyAll) {
        super(activity);
        this.listener = listener;
        this.container = container;
        this.applyAll = applyAll;
        // Inflated with a null parent and attached by hand below; if container is null the view is
        // built but never attached.
        rootView = LayoutInflater.from(activity).inflate(R.layout.include_edit_color_view, null);
        if (container != null) {
            container.addView(rootView);
        }
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        // The sure button, list and batch checkbox are used without null checks, so the layout
        // must contain them; only the close button is optional.
        sureButton = rootView.findViewById(R.id.iv_color_sure);
        closeButton = rootView.findViewById(R.id.iv_edit_color_close);
        colorList = rootView.findViewById(R.id.rv_color);
        batchCheckBox = rootView.findViewById(R.id.ck_color_batch);
        batchCheckBox.setOnCheckedChangeListener(this);
        sureButton.setOnClickListener(this);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // 滤镜列表
        colorItems = ColorItemBean.createColorItemList(activity.getApplicationContext(), applyAll);
        // selectColor later points the adapter's items at this same list, so select flags set on
        // these beans are what the list draws.
        colorAdapter = new ColorMenuAdapter(activity, colorItems,
                activity.getResources().getDimensionPixelSize(R.dimen.dp_8));
        colorList.setAdapter(colorAdapter);
        colorAdapter.listener = new com.dorrador.bigbang.ocr.file.ui.adapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                onColorItemSelected(position);
            }
        };

        // Returns at once because animating starts false; the bar stays hidden through the GONE
        // set above.
        setPanelShown(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        PluginAgent.onCheckedChanged(this, buttonView, isChecked);
        if (!clickEnabled) {
            return;
        }
        // Only a checked state is reported as an apply_all event, but the listener hears both
        // checking and unchecking.
        if (listener != null) {
            if (isChecked) {
                EventReporter.INSTANCE.reportBtnModeSub("apply_all");
            }
            listener.onApplyAllChanged(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (!clickEnabled) {
            return;
        }
        int viewId = v.getId();
        // A click that ClickThrottle.isFastClicked(400L) reports as fast is dropped before the
        // view id is matched.
        boolean isFastClicked = ClickThrottle.isFastClicked(400L);
        if (isFastClicked) {
            return;
        }
        if (viewId == R.id.iv_color_sure) {
            // selectedColor is null here if no item tap has been accepted yet.
            listener.onColorSure(selectedColor);
        } else if (viewId == R.id.iv_edit_color_close) {
            listener.onColorClose();
        }
    }

    /**
     * 选择滤镜的item
     *
     * @param position 滤镜的位置下标
     */
    public final void onColorItemSelected(int position) {
        if (!clickEnabled) {
            return;
        }
        // Example: taps at 1000 and 1300 ms differ by 300, so the second is ignored; a tap at 1800
        // ms differs by 500 (> 400) and is accepted.
        long nowTime = System.currentTimeMillis();
        long timeD = nowTime - lastClickTime;
        if (timeD > 400) {
            // position is not range-checked, so it must index colorItems.
            selectedColor = colorItems.get(position);
            // Every bean's select flag is updated and the list redrawn before the listener hears
            // of the new color.
            selectColor(selectedColor.getColor());
            int color = selectedColor.getColor();
            // 通知主界面滤镜的变化
            if (listener != null) {
                listener.onColorPicked(color);
            }
        }
        lastClickTime = nowTime;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
        // The checkbox's clickable state follows the flag as well.
        batchCheckBox.setClickable(clickEnabled);
    }

    /**
     * Marks as selected each item whose color equals the given int and clears the rest, then
     * redraws. Example: with colors A, B, C and color B, only B is selected; a color not in the
     * list clears all three. A null or empty list is left alone.
     */
    public void selectColor(int color) {
        if (colorItems == null || colorItems.size() == 0) {
            return;
        }
        for (ColorItemBean item : colorItems) {
            item.setSelect((item.getColor() == color));
        }
        colorAdapter.items = colorItems;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the file's stored color without setting selectedColor or notifying the listener.
     */
    public void selectColorOfFile(ScanFile file) {
        int color = file.getColor();
        selectColor(color);
    }

    /**
     * 控制栏的显示与隐藏
     *
     * @param enabled true 为显示，false 为隐藏
     */
    public void setPanelShown(boolean enabled) {
        boolean shown = enabled;
        // A call with the current state returns early, so repeated show or hide requests do
        // nothing.
        if (shown == animating) {
            return;
        }
        animating = shown;
        if (shown) {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            // Resets the checkbox on every show; if it was checked this fires onCheckedChanged,
            // which can report onApplyAllChanged(false) when clicks are enabled.
            batchCheckBox.setChecked(false);
            View view = rootView;
            GuideAnimationListener animationListener = new GuideAnimationListener(this);
            if (view != null) {
                // 滑入动画
                int offset = view.getHeight();
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, offset, 0.0F);
                animation.setDuration(300L);
                animation.setAnimationListener(animationListener);
                view.startAnimation(animation);
            }
        } else {
            ScanFileUtils.hideViewWithSlide(rootView);
        }
    }

    /**
     * 控制栏与图片裁处模块的通信接口
     */
    public interface ColorEditListener {
        /**
         * 选择滤镜后的回调
         * @param selected 选择的滤镜bean
         */
        void onColorSure(ColorItemBean selected);
        /**
         * 颜色修改回调
         *
         * @param color 颜色的int数值
         */
        void onColorPicked(int color);

        /**
         * 是否点击全选后的回调
         *
         * @param isChecked true 为点击全选，false 为取消点击全选
         */
        void onApplyAllChanged(boolean isChecked);

        /**
         * 颜色选择模块关闭后回调
         */
        void onColorClose();
    }
}
