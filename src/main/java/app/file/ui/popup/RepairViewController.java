/*
 * Drives a bottom panel, placed inside a caller-supplied parent view, for picking one of three
 * repair functions and then confirming or closing. The panel is inflated and added lazily on the
 * first showPanel(true); until then every view field is null, so selectIcon and selectFunction
 * need the panel to have been shown once. onClick calls Callback2 directly for left, confirm and
 * close. The middle and right functions first show a NoticeDialog and call back only on
 * confirmation. visible mirrors the last showPanel argument.
 */
package app.file.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.scan.file.business.ScanFileUtils;
import app.resource.ThemeManager;
import app.ui.dialog2.NoticeDialog;

public class RepairViewController implements View.OnClickListener {

    public interface Callback2 {
        void onLeftFunction();
        void onMiddleFunction();
        void onRightFunction();
        void onSure();
        void onClose();
    }

    public boolean visible;
    public Context context;
    public ViewGroup parentView;
    public View panel;
    public View sureIcon;
    public View leftFunctionContainer;
    public View middleFunctionContainer;
    public View rightFunctionContainer;
    public TextView leftFunctionIcon;
    public TextView middleFunctionIcon;
    public TextView rightFunctionIcon;
    public final Callback2 callback;

    public RepairViewController(Context context, ViewGroup parentView,Callback2 callback) {
        this.context = context;
        this.parentView = parentView;
        this.callback = callback;
        // panel is still null here, so this only sets visible to false and inflates nothing.
        showPanel(false);
    }

    /**
     * Resets all three containers to unselected and their icons to the secondary text color, then
     * selects only the given view. When that view is a LinearLayout, its child tagged "textview"
     * also gets the themed button background and text color. The tag argument is used only for
     * logging.
     */
    public final void selectIcon(View icon, String tag) {
        LogUtils.debug(true, "RepairViewController", "selectIcon" + " " + tag);

        leftFunctionContainer.setSelected(false);
        middleFunctionContainer.setSelected(false);
        rightFunctionContainer.setSelected(false);


        leftFunctionIcon.setTextColor(context.getResources().getColor(R.color.Secondary_info));
        middleFunctionIcon.setTextColor(context.getResources().getColor(R.color.Secondary_info));
        rightFunctionIcon.setTextColor(context.getResources().getColor(R.color.Secondary_info));
        if (icon instanceof LinearLayout) {
            final TextView v = (TextView) icon.findViewWithTag("textview");
            v.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_repair_btn_bottom));
            v.setTextColor(ThemeManager.getInstance().getColor(R.color.text_tir_color));
        }

        icon.setSelected(true);

    }

    /**
     * 1 selects the middle container and 2 the right; 0 or any other value falls back to the left,
     * so selectFunction(5) highlights the left container.
     */
    public void selectFunction(int type) {
        switch (type) {
            case 0:
            default:
                this.selectIcon(this.leftFunctionContainer, "default");
                break;
            case 1:
                this.selectIcon(this.middleFunctionContainer, "REPAIR_DE_MOIRE");
                break;
            case 2:
                this.selectIcon(this.rightFunctionContainer, "REPAIR_DE_SHADOW");
        }

    }

    public void showPanel(boolean show) {
        this.visible = show;
        if (show) {
            // Inflation and listener wiring happen once; later calls reuse the same panel and only
            // replay visibility and animation.
            if (panel == null) {
                panel = LayoutInflater.from(context).inflate(R.layout.layout_bottom_panel,null );
                parentView.addView(panel);
                TextView body = panel.findViewById(R.id.title);
                body.setText(R.string.repair);
                sureIcon = panel.findViewById(R.id.sure_icon);
                sureIcon.setOnClickListener(this);
                panel.findViewById(R.id.close_icon).setOnClickListener(this);
                leftFunctionContainer = (View) panel.findViewById(R.id.left_function_icon_container);
                leftFunctionContainer.setOnClickListener(this);
                middleFunctionContainer = (View) panel.findViewById(R.id.middle_function_icon_container);
                middleFunctionContainer.setOnClickListener(this);
                rightFunctionContainer = (View) panel.findViewById(R.id.right_function_icon_container);
                rightFunctionContainer.setOnClickListener(this);
                leftFunctionIcon = panel.findViewById(R.id.left_function_icon);
                middleFunctionIcon = panel.findViewById(R.id.middle_function_icon);
                rightFunctionIcon = panel.findViewById(R.id.right_function_icon);
            }
            if (sureIcon != null) {
                sureIcon.setVisibility(View.VISIBLE);
            }
            panel.setVisibility(View.VISIBLE);
            if (panel != null) {
                // slide the panel in from below its own height
                int height = ScanFileUtils.getViewHeight(panel);
                // Starts offset by the measured panel height and moves to zero over 300 ms, so the
                // panel rises into place from below.
                TranslateAnimation animation = new TranslateAnimation(0F, 0F, (float) height, 0F);
                animation.setDuration(300);
                panel.startAnimation(animation);
            }
        } else {
            if (panel != null) {
                if (panel != null) {
                    panel.setVisibility(View.GONE);
                    // The slide-down runs from zero to the panel's laid-out height over 300 ms.
                    TranslateAnimation animation = new TranslateAnimation(0F, 0F, 0F, (float) panel.getHeight());
                    animation.setDuration(300);
                    panel.startAnimation(animation);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int id = v.getId();
        if (id == R.id.left_function_icon_container) {
            callback.onLeftFunction();
            // Re-shows the confirm icon after a choice; the null check covers the case where the
            // panel was never inflated.
            if (sureIcon != null) {
                sureIcon.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.middle_function_icon_container) {
            // The callback and confirm-icon update run only inside onConfirm, so the middle
            // function is not applied unless the notice is confirmed.
            NoticeDialog.show(context, context.getString(R.string.repair_icon_demoire), new NoticeDialog.Callback(){
                @Override
                public void onConfirm() {
                    callback.onMiddleFunction();
                    if (sureIcon != null) {
                        sureIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (id == R.id.right_function_icon_container) {
            NoticeDialog.show(context, context.getString(R.string.repair_icon_deshadow), new NoticeDialog.Callback(){
                @Override
                public void onConfirm() {
                    callback.onRightFunction();
                    if (sureIcon != null) {
                        sureIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if(id == R.id.sure_icon) {
            callback.onSure();
        } else if(id == R.id.close_icon) {
            callback.onClose();
        } else if(id == R.id.title) {
            // A title click is handled like a left-function click but does not re-show the confirm
            // icon.
            callback.onLeftFunction();
        }
    }
}
