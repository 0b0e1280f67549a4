package com.dorrador.bigbang.ocr.common.ui.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A selectable text button shows its selection background only while selected. */
@RunWith(RobolectricTestRunner.class)
public class SelectableTextButtonTest {

    @Test
    public void backgroundFollowsSelection() {
        SelectableTextButton button = new SelectableTextButton(RuntimeEnvironment.getApplication(), null);
        assertNull(button.getBackground());
        button.setSelected(true);
        assertNotNull(button.getBackground());
        button.setSelected(false);
        assertNull(button.getBackground());
    }
}
