package com.dorrador.bigbang.ocr.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.app.Application;
import org.robolectric.annotation.Config;

/** The "get code" button stays disabled while the verification-code countdown runs and comes back when it ends. */
// Runs the main looper, where App's start check would end the process (StartTest): begins behind it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodeCountDownTimerTest {

    @Test
    public void getCodeButtonIsDisabledUntilTheCountdownEnds() {
        TextView getCode = new TextView(RuntimeEnvironment.getApplication());
        CodeCountDownTimer timer = new CodeCountDownTimer(getCode, "Resend", "Get code", 60_000L, 1_000L);

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        assertTrue(timer.isCountTime());
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("Resend "));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(timer.isCountTime());
        assertTrue(getCode.isEnabled());
        assertEquals("Get code", getCode.getText().toString());
    }
}
