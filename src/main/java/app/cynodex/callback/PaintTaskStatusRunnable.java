/*
 * Refreshes the task status panel of PaintTaskActivity from its current paintTask. It first lays
 * out the header by paintTask.module, then stops both countdowns and clears shouldQuery. It then
 * branches on paintTask.status: 0 or 1 shows the waiting state and starts new paint and query
 * timers; 2 updates the current user and opens a Topic built from the task; 3, 4, 5 and -1 show a
 * result image with a re-paint button. Finally it reports an event for every status except 0 and
 * 1, including when there is no task.
 */
package app.cynodex.callback;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.HashMap;

import app.login.api.LoginApi;
import app.cynodex.api.PaintService;
import app.report.EventReporter;
import app.session.DeviceIdManager;
import app.resource.ThemeManager;
import app.util.display.DurationFormat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Works directly on the activity's views, so it belongs on the main thread. Every view field is
 * null-checked and simply skipped when unset.
 */
public final class PaintTaskStatusRunnable implements Runnable {
    public final PaintTaskActivity activity;

    public PaintTaskStatusRunnable(PaintTaskActivity paintTaskActivity) {
        this.activity = paintTaskActivity;
    }

    @Override
    public final void run() {
        PaintTaskActivity this$0 = this.activity;
        int i2 = PaintTaskActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PaintTask paintTask = this$0.paintTask;
        // Module 1 layout: the task image and blur layer replace the prompt text, and the panel
        // loses its background drawable.
        if (paintTask != null && paintTask.module == 1) {
            View view = this$0.statusRoot;
            if (view != null) {
                view.setBackgroundDrawable(null);
            }
            TextView textView = this$0.textView;
            if (textView != null) {
                textView.setVisibility(8);
            }
            ImageView imageView = this$0.imageView;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            View view2 = this$0.blurView;
            if (view2 != null) {
                view2.setVisibility(0);
            }
            View view3 = this$0.statusRoot;
            if (view3 != null) {
                // Posting through the status root defers PaintTaskLayoutRunnable until after this
                // run returns, so it sees the visibility changes made above.
                view3.post(new PaintTaskLayoutRunnable(this$0));
            }
        } else {
            // Any other module, including a missing task, uses the text layout: the task_bg
            // background, image and blur hidden, and the prompt shown as text. Its own follow-up
            // layout is posted to PaintTaskStatusLayoutRunnable.
            View view4 = this$0.statusRoot;
            if (view4 != null) {
                view4.post(new PaintTaskStatusLayoutRunnable(this$0));
            }
            View view5 = this$0.statusRoot;
            if (view5 != null) {
                view5.setBackgroundResource(R.drawable.task_bg);
            }
            ImageView imageView2 = this$0.imageView;
            if (imageView2 != null) {
                imageView2.setVisibility(8);
            }
            View view6 = this$0.blurView;
            if (view6 != null) {
                view6.setVisibility(8);
            }
            TextView textView2 = this$0.textView;
            if (textView2 != null) {
                PaintTask paintTask2 = this$0.paintTask;
                String str;
                // A missing task or a null prompt becomes an empty string, which the check below
                // treats as having no prompt.
                textView2.setText((paintTask2 == null || (str = paintTask2.prompt) == null) ? "" : str);
            }
            TextView textView3 = this$0.textView;
            CharSequence text;
            String promptText = (textView3 == null || (text = textView3.getText()) == null) ? null : text.toString();
            // An empty prompt hides both the prompt text and its copy button; otherwise both are
            // shown. If the text view itself is null, promptText is null, which does not equal "",
            // so the shown branch runs for the copy button.
            if (StringsKt.equals(promptText, "", false)) {
                TextView textView4 = this$0.textView;
                if (textView4 != null) {
                    textView4.setVisibility(8);
                }
                TextView textView5 = this$0.copyView;
                if (textView5 != null) {
                    textView5.setVisibility(8);
                }
            } else {
                TextView textView6 = this$0.textView;
                if (textView6 != null) {
                    textView6.setVisibility(0);
                }
                TextView textView7 = this$0.copyView;
                if (textView7 != null) {
                    textView7.setVisibility(0);
                }
            }
        }
        // The cancel button is made visible for every module and status; the status branches below
        // only restyle it.
        TextView textView8 = this$0.cancelView;
        if (textView8 != null) {
            textView8.setVisibility(0);
        }
        // Polling and both countdowns are reset before the status branch. This way a repeated run
        // never leaves an earlier timer ticking after its field is replaced. Only status 0 or 1
        // turns shouldQuery back on and creates new timers.
        this$0.shouldQuery = false;
        CountDownTimer countDownTimer = this$0.paintCountDown;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this$0.queryCountDown;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        PaintTask paintTask3 = this$0.paintTask;
        // num2 is null when there is no task or no status. In that case no status branch runs, and
        // only the event report at the end fires.
        Integer num2 = paintTask3 == null ? null : paintTask3.status;
        // Statuses 1 and 0 share the waiting state: the status_1 title, a hidden status image, the
        // cancel_paint button in Text_black on second_btn_bg, the background option shown and the
        // copy button hidden.
        if ((num2 != null && num2.intValue() == 1) || (num2 != null && num2.intValue() == 0)) {
            this$0.shouldQuery = true;
            TextView textView9 = this$0.statusTitle;
            if (textView9 != null) {
                textView9.setText(R.string.status_1);
            }
            ImageView imageView3 = this$0.statusImage;
            if (imageView3 != null) {
                imageView3.setVisibility(8);
            }
            ImageView imageView4 = this$0.statusImage;
            if (imageView4 != null) {
                imageView4.setImageResource(R.drawable.status_1);
            }
            TextView textView10 = this$0.cancelView;
            if (textView10 != null) {
                textView10.setText(this$0.getString(R.string.cancel_paint));
            }
            TextView textView11 = this$0.cancelView;
            if (textView11 != null) {
                textView11.setTextColor(ThemeManager.getInstance().getColor(R.color.Text_black));
            }
            TextView textView12 = this$0.cancelView;
            if (textView12 != null) {
                textView12.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.second_btn_bg));
            }
            TextView textView13 = this$0.backgroundView;
            if (textView13 != null) {
                textView13.setVisibility(0);
            }
            TextView textView14 = this$0.copyView;
            if (textView14 != null) {
                textView14.setVisibility(8);
            }
            PaintTask paintTask4 = this$0.paintTask;
            Intrinsics.checkNotNull(paintTask4);
            // Fall back to a five-second estimate when none is known
            if (paintTask4.task_eta <= 0) {
                PaintTask paintTask5 = this$0.paintTask;
                Intrinsics.checkNotNull(paintTask5);
                // The fallback is written back into the task itself, so every later read of
                // task_eta in this run, and anywhere else, sees 5.
                paintTask5.task_eta = 5L;
            }
            PaintTask paintTask6 = this$0.paintTask;
            Long valueOf = paintTask6 == null ? null : Long.valueOf(paintTask6.task_eta);
            Intrinsics.checkNotNull(valueOf);
            // longValue is the ETA in milliseconds. An ETA of 0 or below became 5 and gives 5000
            // ms; an ETA of 30 gives 30000 ms.
            long longValue = valueOf.longValue() * 1000;
            PaintTask paintTask7 = this$0.paintTask;
            Long valueOf2 = paintTask7 == null ? null : Long.valueOf(paintTask7.task_eta);
            Intrinsics.checkNotNull(valueOf2);
            // tickInterval is the tick length DurationFormat picks for this ETA, converted from
            // seconds to milliseconds. Both timers below receive it.
            long tickInterval = DurationFormat.getTickSeconds(valueOf2.longValue()) * 1000;
            PaintTask paintTask8 = this$0.paintTask;
            // The waiting text gets the queue_ahead count as a string, plus the ETA split by
            // DurationFormat into a time value and its unit.
            this$0.showWaitingText(String.valueOf(paintTask8 == null ? null : Integer.valueOf(paintTask8.queue_ahead)), DurationFormat.formatTime(longValue), DurationFormat.formatTimeUnit(longValue));
            // The paint timer is given the full ETA in milliseconds twice, along with the tick
            // length. The old timer was cancelled above, so replacing the field here leaves no
            // stray countdown.
            this$0.paintCountDown = new PaintTaskTimer(this$0, longValue, longValue, tickInterval);
            PaintTask paintTask9 = this$0.paintTask;
            Intrinsics.checkNotNull(paintTask9);
            // The query duration comes from getQuerySeconds for the same, possibly adjusted, ETA,
            // converted to milliseconds.
            long queryDuration = DurationFormat.getQuerySeconds(paintTask9.task_eta) * 1000;
            this$0.queryCountDown = new PaintQueryTimer(this$0, queryDuration, tickInterval);
            CountDownTimer countDownTimer3 = this$0.paintCountDown;
            if (countDownTimer3 != null) {
                // Both timers are started only after both have been created and stored on the
                // activity.
                countDownTimer3.start();
            }
            CountDownTimer countDownTimer4 = this$0.queryCountDown;
            if (countDownTimer4 != null) {
                countDownTimer4.start();
            }
        } else if (num2 != null && num2.intValue() == 2) {
            Topic topic = new Topic();
            PaintTask paintTask10 = this$0.paintTask;
            topic.pid = paintTask10 == null ? null : paintTask10.task_id;
            DeviceIdManager deviceIdManager = DeviceIdManager.INSTANCE;
            topic.uid = DeviceIdManager.uid;
            Integer module = paintTask10 == null ? null : paintTask10.module;
            Intrinsics.checkNotNull(module);
            topic.module = module;
            // LoginApi is looked up through ServiceManager. When none is registered the user is
            // null, and all three user updates are skipped.
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            User user = loginApi == null ? null : loginApi.getCurrentUser();
            if (user != null) {
                PaintTask paintTask12 = this$0.paintTask;
                String taskId;
                if (paintTask12 == null || (taskId = paintTask12.task_id) == null) {
                    taskId = "";
                }
                // The current task id, or an empty string when it is absent, is stored as the
                // user's last noticed task, while the last task id and the saved prompt are
                // cleared.
                user.setLastNoticeTaskId(taskId);
            }
            if (user != null) {
                user.setLastTaskId("");
            }
            if (user != null) {
                user.setPrompt("");
            }
            // A fresh ServiceManager lookup is used to save the updated user.
            LoginApi loginApi2 = ServiceManager.get(LoginApi.class);
            if (loginApi2 != null) {
                loginApi2.saveUser(user);
            }
            PaintService paintService = ServiceManager.get(PaintService.class);
            if (paintService != null) {
                // FinishActivityAction lets PaintService close this task screen through the
                // callback it is given.
                paintService.openTopic(this$0, topic, true, new FinishActivityAction(this$0));
            }
        } else if (num2 != null && num2.intValue() == 5) {
            TextView textView27 = this$0.textView;
            CharSequence text2;
            String promptText2 = (textView27 == null || (text2 = textView27.getText()) == null) ? null : text2.toString();
            if (StringsKt.equals(promptText2, "", false)) {
                TextView textView28 = this$0.copyView;
                if (textView28 != null) {
                    textView28.setVisibility(8);
                }
            } else {
                TextView textView29 = this$0.copyView;
                if (textView29 != null) {
                    textView29.setVisibility(0);
                }
            }
            ImageView imageView7 = this$0.statusImage;
            if (imageView7 != null) {
                imageView7.setVisibility(0);
            }
            ImageView imageView8 = this$0.statusImage;
            if (imageView8 != null) {
                imageView8.setImageResource(R.drawable.status_3);
            }
            TextView textView30 = this$0.statusTitle;
            if (textView30 != null) {
                textView30.setText(R.string.status_3);
            }
            TextView textView31 = this$0.statusDsp;
            if (textView31 != null) {
                textView31.setTextColor(this$0.getResources().getColor(R.color.Tertiary_info));
            }
            TextView textView32 = this$0.statusDsp;
            if (textView32 != null) {
                textView32.setTypeface(null, 0);
            }
            TextView textView33 = this$0.statusDsp;
            if (textView33 != null) {
                textView33.setText(R.string.status_dsp_3);
            }
            TextView textView34 = this$0.cancelView;
            if (textView34 != null) {
                textView34.setText(this$0.getString(R.string.re_paint));
            }
            TextView textView35 = this$0.cancelView;
            if (textView35 != null) {
                textView35.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            TextView textView36 = this$0.cancelView;
            if (textView36 != null) {
                textView36.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
            }
            TextView textView37 = this$0.backgroundView;
            if (textView37 != null) {
                textView37.setVisibility(8);
            }
        } else if (num2 != null && num2.intValue() == 4) {
            TextView textView38 = this$0.textView;
            CharSequence text3;
            String promptText3 = (textView38 == null || (text3 = textView38.getText()) == null) ? null : text3.toString();
            if (StringsKt.equals(promptText3, "", false)) {
                TextView textView15 = this$0.copyView;
                if (textView15 != null) {
                    textView15.setVisibility(8);
                }
            } else {
                TextView textView16 = this$0.copyView;
                if (textView16 != null) {
                    textView16.setVisibility(0);
                }
            }
            ImageView imageView5 = this$0.statusImage;
            if (imageView5 != null) {
                imageView5.setVisibility(0);
            }
            ImageView imageView6 = this$0.statusImage;
            if (imageView6 != null) {
                imageView6.setImageResource(R.drawable.status_3);
            }
            TextView textView18 = this$0.statusTitle;
            if (textView18 != null) {
                textView18.setText(R.string.status_4);
            }
            TextView textView23 = this$0.cancelView;
            if (textView23 != null) {
                textView23.setText(this$0.getString(R.string.re_paint));
            }
            TextView textView24 = this$0.cancelView;
            if (textView24 != null) {
                textView24.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            TextView textView25 = this$0.cancelView;
            if (textView25 != null) {
                textView25.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
            }
            TextView textView26 = this$0.backgroundView;
            if (textView26 != null) {
                textView26.setVisibility(8);
            }
        } else if ((num2 != null && num2.intValue() == 3) || (num2 != null && num2.intValue() == -1)) {
            TextView textView39 = this$0.textView;
            CharSequence text4;
            String promptText4 = (textView39 == null || (text4 = textView39.getText()) == null) ? null : text4.toString();
            if (StringsKt.equals(promptText4, "", false)) {
                TextView textView40 = this$0.copyView;
                if (textView40 != null) {
                    textView40.setVisibility(8);
                }
            } else {
                TextView textView41 = this$0.copyView;
                if (textView41 != null) {
                    textView41.setVisibility(0);
                }
            }
            ImageView imageView9 = this$0.statusImage;
            if (imageView9 != null) {
                imageView9.setVisibility(0);
            }
            ImageView imageView10 = this$0.statusImage;
            if (imageView10 != null) {
                imageView10.setImageResource(R.drawable.status_3);
            }
            TextView textView17 = this$0.statusTitle;
            if (textView17 != null) {
                textView17.setText(R.string.status_3);
            }
            TextView textView19 = this$0.statusDsp;
            if (textView19 != null) {
                textView19.setTextColor(this$0.getResources().getColor(R.color.Tertiary_info));
            }
            TextView textView20 = this$0.statusDsp;
            if (textView20 != null) {
                textView20.setTypeface(null, 0);
            }
            // Example: status 3 shows status_03_dsp, while status -1 shows status_01_dsp.
            if (num2 == null || num2.intValue() != 3) {
                TextView textView21 = this$0.statusDsp;
                if (textView21 != null) {
                    textView21.setText(R.string.status_01_dsp);
                }
            } else {
                TextView textView22 = this$0.statusDsp;
                if (textView22 != null) {
                    textView22.setText(R.string.status_03_dsp);
                }
            }
            TextView textView42 = this$0.cancelView;
            if (textView42 != null) {
                textView42.setText(this$0.getString(R.string.re_paint));
            }
            TextView textView43 = this$0.cancelView;
            if (textView43 != null) {
                textView43.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            TextView textView44 = this$0.cancelView;
            if (textView44 != null) {
                textView44.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
            }
            TextView textView45 = this$0.backgroundView;
            if (textView45 != null) {
                textView45.setVisibility(8);
            }
        }
        // The event is reported for every status except 0 and 1, including a null status or a
        // missing task. post_id is the task id, or empty when it is absent.
        if (num2 == null || num2.intValue() != 0) {
            if (num2 == null || num2.intValue() != 1) {
                HashMap<String, String> hashMap = new HashMap<>();
                PaintTask paintTask16 = this$0.paintTask;
                String postId = "";
                String taskId2;
                if (paintTask16 != null && (taskId2 = paintTask16.task_id) != null) {
                    postId = taskId2;
                }
                hashMap.put("post_id", postId);
                if (num2 == null || num2.intValue() != 2) {
                    // task_stat is "1" only for status 2; statuses 3, 4, 5, -1, any other value
                    // and null all report "0".
                    hashMap.put("task_stat", "0");
                } else {
                    hashMap.put("task_stat", "1");
                }
                PaintTask paintTask17 = this$0.paintTask;
                // fail_res is the raw status. Example: status 4 reports "4", and with no task
                // String.valueOf on the null Integer gives "null".
                hashMap.put("fail_res", String.valueOf(paintTask17 == null ? null : Integer.valueOf(paintTask17.status)));
                EventReporter.instance.reportSubModeEvent(hashMap);
            }
        }
    }
}
