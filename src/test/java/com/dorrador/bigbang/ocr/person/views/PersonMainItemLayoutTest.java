package com.dorrador.bigbang.ocr.person.views;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorrador.bigbang.ocr.person.R;

/** A person-centre entry shows the texts its XML gives and hides each optional part its XML does not switch on. */
@RunWith(RobolectricTestRunner.class)
public class PersonMainItemLayoutTest {

    @Test
    public void xmlFlagsShowTheirPartsAndTheRestStayHidden() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "Settings")
                .addAttribute(R.attr.rightText, "v1.0")
                .addAttribute(R.attr.showRightText, "true")
                .build();

        PersonMainItemLayout item = new PersonMainItemLayout(RuntimeEnvironment.getApplication(), attrs);

        assertEquals("Settings", ((TextView) item.findViewById(R.id.left_text)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.right_text).getVisibility());
        assertEquals("v1.0", item.getItemRightText());
        assertEquals(View.GONE, item.findViewById(R.id.item_left_image).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.iv_tip).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.divider).getVisibility());
    }
}
