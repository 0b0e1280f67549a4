/*
 * Connects the views of an inflated layout to the fields of a TextRecognitionResultEditActivity
 * and wires twelve of them to click listeners, then undoes all of it on unbind. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it on the activity.
 * Clickable views get a TextRecognitionEditClickListener built from the activity and a distinct
 * integer code. Their View references are also kept here so that unbind can detach those
 * listeners. The constructor must run first, and unbind may run only once.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrador.bigbang.ocr.file.R;

public class TextRecognitionResultEditActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public TextRecognitionResultEditActivity target;

    /**
     * These twelve View references exist only so unbind can find each clickable view again and
     * remove its listener. Every one is assigned in the constructor.
     */
    public View againView;
    public View copyView;
    public View wordSaveOrShareView;
    public View moreView;
    public View exportFileView;
    public View downArrowView;
    public View translateView;
    public View retakeView;
    public View retakeTopView;
    public View addView;
    public View deleteView;
    public View completeView;

    @UiThread
    public TextRecognitionResultEditActivity_ViewBinding(TextRecognitionResultEditActivity target, View source) {
        this.target = target;

        // The quoted description names the field. It appears only in the exception message if the
        // id is missing or the view has the wrong type.
        target.mBottomMultiLayout = Utils.findRequiredViewAsType(source, R.id.text_result_bottom_multi_layout, "field 'mBottomMultiLayout'", ViewGroup.class);
        View view;
        // The same four steps repeat for each clickable view: find it, cast it into the activity's
        // field, remember the raw View, and attach a listener. The description mentions the method
        // as well because this view also takes a click handler.
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_again, "field 'tvRecognizeMultiAgain' and method 'onViewClicked'");
        target.tvRecognizeMultiAgain = Utils.castView(view, R.id.tv_recognize_multi_again, "field 'tvRecognizeMultiAgain'", TextView.class);
        againView = view;
        // The listener gets the activity and a code, here 3. Codes 0 to 11 are each given to
        // exactly one view, so the code is what tells the twelve listeners apart.
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 3));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_copy, "field 'tvRecognizeMultiCopy' and method 'onViewClicked'");
        target.tvRecognizeMultiCopy = Utils.castView(view, R.id.tv_recognize_multi_copy, "field 'tvRecognizeMultiCopy'", TextView.class);
        copyView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 4));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_word_save_or_share, "field 'tvRecognizeMultiWordSaveOrShare' and method 'onViewClicked'");
        target.tvRecognizeMultiWordSaveOrShare = Utils.castView(view, R.id.tv_recognize_multi_word_save_or_share, "field 'tvRecognizeMultiWordSaveOrShare'", TextView.class);
        wordSaveOrShareView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 5));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_more, "field 'tvRecognizeMultiMore' and method 'onViewClicked'");
        target.tvRecognizeMultiMore = Utils.castView(view, R.id.tv_recognize_multi_more, "field 'tvRecognizeMultiMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 6));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_export_file, "field 'tvRecognizeMultiExportFile' and method 'onViewClicked'");
        target.tvRecognizeMultiExportFile = Utils.castView(view, R.id.tv_recognize_multi_export_file, "field 'tvRecognizeMultiExportFile'", TextView.class);
        exportFileView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 7));
        view = Utils.findRequiredView(source, R.id.down_arrow, "field 'downArrow' and method 'onViewClicked'");
        // Unlike its neighbours, down_arrow is cast to FrameLayout. If the layout declares it as
        // another type, the cast fails while binding.
        target.downArrow = Utils.castView(view, R.id.down_arrow, "field 'downArrow'", FrameLayout.class);
        downArrowView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 8));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_translate, "field 'tvRecognizeMultiTranslate' and method 'onViewClicked'");
        target.tvRecognizeMultiTranslate = Utils.castView(view, R.id.tv_recognize_multi_translate, "field 'tvRecognizeMultiTranslate'", TextView.class);
        translateView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 9));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_retake, "field 'tvRecognizeMultiRetake' and method 'onViewClicked'");
        target.tvRecognizeMultiRetake = Utils.castView(view, R.id.tv_recognize_multi_retake, "field 'tvRecognizeMultiRetake'", TextView.class);
        retakeView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 10));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_retake_top, "field 'tvRecognizeMultiRetakeTop' and method 'onViewClicked'");
        target.tvRecognizeMultiRetakeTop = Utils.castView(view, R.id.tv_recognize_multi_retake_top, "field 'tvRecognizeMultiRetakeTop'", TextView.class);
        retakeTopView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 11));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_add, "field 'tvRecognizeMultiAdd' and method 'onViewClicked'");
        target.tvRecognizeMultiAdd = Utils.castView(view, R.id.tv_recognize_multi_add, "field 'tvRecognizeMultiAdd'", TextView.class);
        addView = view;
        // The add and delete views take codes 0 and 1, and the complete view below takes 2. So the
        // lowest codes belong to the views bound last, not to the first ones.
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 0));
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_delete, "field 'tvRecognizeMultiDelete' and method 'onViewClicked'");
        target.tvRecognizeMultiDelete = Utils.castView(view, R.id.tv_recognize_multi_delete, "field 'tvRecognizeMultiDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 1));

        // The second bar and both divider lines are bound with findRequiredView only and get no
        // listener. Unbind therefore just clears their fields.
        target.llBottomBarSecond = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar_second, "field 'llBottomBarSecond'", LinearLayout.class);
        target.mBottomBarDivisionLine1 = Utils.findRequiredView(source, R.id.division_line_1, "field 'mBottomBarDivisionLine1'");
        target.mBottomBarDivisionLine2 = Utils.findRequiredView(source, R.id.division_line_2, "field 'mBottomBarDivisionLine2'");

        // vOther and completeRootView are stored as plain View, so no cast happens. They still
        // must exist in the layout.
        target.vOther = Utils.findRequiredView(source,R.id.v_other,"field 'vOther'");
        target.completeRootView = Utils.findRequiredView(source,R.id.complete_root,"field 'completeRootView'");
        view = Utils.findRequiredView(source, R.id.tv_recognize_multi_complete, "field 'completeTvView' and method 'onViewClicked'");
        target.completeTvView = Utils.castView(view, R.id.tv_recognize_multi_complete, "field 'completeTvView'", TextView.class);
        completeView = view;
        // completeView is bound after the non-clickable views vOther and completeRootView. Its
        // listener is still removed in unbind along with the others.
        view.setOnClickListener(new TextRecognitionEditClickListener(this.target, 2));

        // ivFinish is typed as ImageView but gets no listener from this binding.
        target.ivFinish = Utils.findRequiredViewAsType(source,R.id.iv_finish,"field 'ivFinish'",ImageView.class);
    }

    @Override
    public final void unbind() {
        TextRecognitionResultEditActivity target = this.target;
        // A second call finds target already null and throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are touched, through the local copy. If anything
        // below throws, a later call still reports the bindings as cleared.
        this.target = null;

        // Any use of these activity fields after unbind will find null.
        target.mBottomMultiLayout = null;
        target.tvRecognizeMultiAgain = null;
        target.tvRecognizeMultiCopy = null;
        target.tvRecognizeMultiWordSaveOrShare = null;
        target.tvRecognizeMultiMore = null;
        target.tvRecognizeMultiExportFile = null;
        target.downArrow = null;
        target.tvRecognizeMultiTranslate = null;
        target.tvRecognizeMultiRetake = null;
        target.tvRecognizeMultiRetakeTop = null;
        target.tvRecognizeMultiAdd = null;
        target.tvRecognizeMultiDelete = null;
        target.llBottomBarSecond = null;
        target.mBottomBarDivisionLine1 = null;
        target.mBottomBarDivisionLine2 = null;
        target.vOther = null;
        target.completeRootView = null;
        target.completeTvView = null;
        target.ivFinish = null;

        // Each listener holds the activity, so removing it from the view breaks that link. The
        // View field is then nulled so this object no longer holds the view either.
        againView.setOnClickListener(null);
        againView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        wordSaveOrShareView.setOnClickListener(null);
        wordSaveOrShareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        exportFileView.setOnClickListener(null);
        exportFileView = null;
        downArrowView.setOnClickListener(null);
        downArrowView = null;
        translateView.setOnClickListener(null);
        translateView = null;
        retakeView.setOnClickListener(null);
        retakeView = null;
        retakeTopView.setOnClickListener(null);
        retakeTopView = null;
        addView.setOnClickListener(null);
        addView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
