package com.dorrador.bigbang.ocr.login.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckTest {

    @Test
    public void emailFilterDropsDisallowedCharactersAndKeepsEarlierFilters() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(4)});
        LoginCheck.INSTANCE.setupEmailInputFilters(editText);

        editText.setText("a b中c@d.e");
        assertEquals("ab", editText.getText().toString());
    }
}
