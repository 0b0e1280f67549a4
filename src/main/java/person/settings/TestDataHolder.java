/*
 * Pairs a fixed TestDataFragment with a ChangeNetDialog field that starts null and can be assigned
 * later.
 */
package person.settings;

import app.ui2.ChangeNetDialog;

import com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment;

public final class TestDataHolder {

    public final TestDataFragment fragment;

    public ChangeNetDialog changeNetDialog;
    

    public TestDataHolder(TestDataFragment fragment) {
        this.fragment = fragment;
    }

}
