package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the application App opens its stores, SplashActivity hands on to MainActivity, and the signature check
 * App posts at start runs as soon as the main looper does: this build's signature is not listed, so the process
 * ends with status 1. A security manager turns that exit into an exception here, so the test can see it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOnToMainAndTheUnlistedSignatureEndsTheProcess() {
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        try {
            controller.setup();
            fail("the start check let an unlisted signature through");
        } catch (SecurityException expected) {
            assertEquals(1, exitStatus[0]);
        } finally {
            System.setSecurityManager(previous);
        }
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull("SplashActivity started no activity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
