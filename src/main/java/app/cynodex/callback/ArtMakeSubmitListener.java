/*
 * Handles the submit tap on the art-making screen. It checks the prompt, fills the activity's
 * shared PaintTask from the keyword box, seek bar and selected style, builds a stats parameter
 * map, saves style id and scale to KeyValueStore, and hands the task to the PaintService antispam
 * check. The PaintTask is changed in place, so the activity sees every field written here.
 */
package app.cynodex.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.cynodex.api.PaintService;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.storage.KeyValueStore;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提交任务
 */
public final class ArtMakeSubmitListener implements View.OnClickListener {

    public final AIArtMakeActivity activity;

    public ArtMakeSubmitListener(AIArtMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AIArtMakeActivity activity = this.activity;
        int i = AIArtMakeActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only a zero-length keyword is rejected, so a prompt of spaces passes; the early return
        // comes before the loading dialog is shown.
        if (TextUtils.isEmpty(((EditText) activity._$_findCachedViewById(R.id.etKeyword)).getText().toString())) {
            ToastUtils.show(R.string.no_dsp);
            return;
        }
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // module is reset to 0 on every submit, before the other fields are copied in.
        activity.paintTask.module = 0;
        PaintTask paintTask = activity.paintTask;
        String keyword = ((EditText) activity._$_findCachedViewById(R.id.etKeyword)).getText().toString();

        if (keyword == null) {
            keyword = "";
        }
        paintTask.prompt = keyword;
        // similarity takes the seek bar's raw progress value with no scaling.
        activity.paintTask.similarity = ((SeekBar) activity._$_findCachedViewById(R.id.seekBar)).getProgress();
        PaintTask styleTask = activity.paintTask;
        Style style = activity.selectedStyle;
        String styleId = "";
        // A missing style and a null style_id both leave style_id as the empty string.
        String selectedStyleId = style == null ? styleId : style.style_id;
        if (selectedStyleId != null) {
            styleId = selectedStyleId;
        }
        styleTask.style_id = styleId;
        final HashMap params = new HashMap();
        final HashMap postParams = new HashMap();
        Style promptStyle = activity.selectedStyle;
        List<String> longPrompts = promptStyle == null ? null : promptStyle.getLongPrompts();
        // is_rectext_used is "1" only when the prompt exactly equals one entry of the selected
        // style's long prompt list; no style or no list gives "0".
        boolean isLongPrompt =
                longPrompts != null && longPrompts.contains(activity.paintTask.prompt == null ? "" : activity.paintTask.prompt);
        if (isLongPrompt) {
            postParams.put("is_rectext_used", "1");
        } else {
            postParams.put("is_rectext_used", "0");
        }
        String scale = activity.paintTask.scale;
        // Throws if the task has no scale, so scale must be set before this click; it is then
        // posted as size.
        Intrinsics.checkNotNullExpressionValue(scale, "paintTask.scale");
        postParams.put("size", scale);
        Style nameStyle = activity.selectedStyle;
        String styleName = nameStyle == null ? null : nameStyle.style_name;
        postParams.put("style", styleName == null ? "" : styleName);
        // With no image path, pic_source is forced to 0 in the task itself, not only in the posted
        // value.
        if (TextUtils.isEmpty(activity.paintTask.imagePath)) {
            activity.paintTask.pic_source = 0;
        }
        postParams.put("pic_source", String.valueOf(activity.paintTask.pic_source));
        postParams.put("post_stat", String.valueOf(activity.paintTask.auto_post));
        // Counts UTF-16 chars of the stored prompt; for example "red fox" gives "7".
        postParams.put("input_char_num", String.valueOf(activity.paintTask.prompt.length()));
        // post_param holds postParams as JSON text, nested as a string value inside params next to
        // sub_mode.
        params.put("post_param", JsonUtils.toJson(postParams).toString());
        params.put("sub_mode", "ai_paint");

        KeyValueStore styleIdStore = KeyValueStore.INSTANCE;
        PaintTask idTask = activity.paintTask;
        String taskStyleId = idTask == null ? null : idTask.style_id;
        // Style id and scale are saved under fixed keys before the service lookup, so they are
        // stored even when no submission follows.
        styleIdStore.store.putString("task_ai_paint_style_id", taskStyleId);
        KeyValueStore scaleStore = KeyValueStore.INSTANCE;
        PaintTask scaleTask = activity.paintTask;
        String taskScale = scaleTask == null ? null : scaleTask.scale;
        scaleStore.store.putString("task_scale", taskScale);
        PaintService paintService = (PaintService) ServiceManager.get(PaintService.class);
        // The task is submitted only when a PaintService is registered, through checkAntispam with
        // a PaintSubmitCallback that carries params.
        if (paintService != null) {
            paintService.checkAntispam(activity, activity.paintTask, new PaintSubmitCallback(activity, params));
        }
    }

}
