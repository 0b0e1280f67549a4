/*
 * Carries two unrelated jobs chosen by action, with the untyped fields cast differently in each
 * case. Action 0 treats owner as a SlideRecognitionResultViewModel, content as a list of ScanFiles
 * and target as a title, and passes the files' Excel result JSON to convertToOffice with type 4.
 * Any other action treats owner as a SlideToFinishListener, content as a LottieAnimationView and
 * target as a TextView, then plays a tick animation and starts a finishing animation on the text.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.person.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.person.crop.AccountRemoveDialog;
import app.person.crop.SlideToFinishListener;

public final class ShareAnimationRunnable implements Runnable {
    public final Object owner;
    public final Object content;
    public final Object target;
    public final int action;

    public ShareAnimationRunnable(Object owner, Object content, int i, Object target) {
        this.action = i;
        this.owner = owner;
        this.content = content;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ArrayList shareFiles = (ArrayList) this.content;
                String title = (String) this.target;
                SlideRecognitionResultViewModel vm = (SlideRecognitionResultViewModel) this.owner;
                vm.getClass();
                try {
                    JSONArray items = new JSONArray();
                    for (Object file : shareFiles) {
                        ScanFile shareFile = (ScanFile) file;
                        // Files without an Excel result are left out; a malformed one throws, and
                        // the catch ends the job without calling convertToOffice.
                        if (!TextUtils.isEmpty(shareFile.getExcelResult())) {
                            items.put(new JSONObject(shareFile.getExcelResult()));
                        }
                    }
                    vm.convertToOffice(4, items.toString(), title);
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            default: {
                AccountRemoveDialog accountRemoveDialog = ((SlideToFinishListener) this.owner).owner;
                accountRemoveDialog.getClass();
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.content;
                lottieAnimationView.setAnimation("tick_anim.json");
                lottieAnimationView.playAnimation();
                // The animation is loaded with the dialog's context cast to FragmentActivity, so
                // that context must be a FragmentActivity.
                Animation loadAnimation = AnimationUtils.loadAnimation((FragmentActivity) accountRemoveDialog.context, R.anim.alpha_slide_finish);
                ((TextView) this.target).startAnimation(loadAnimation);
                break;
            }
        }
    }
}
