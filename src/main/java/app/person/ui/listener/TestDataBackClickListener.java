/*
 * Back button for the test-data screen: a click asks that fragment's navigation controller to go
 * up one destination, returning to the previous screen.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.fragment.TestDataFragment;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public final class TestDataBackClickListener implements View.OnClickListener {
    public final TestDataFragment fragment;

    public TestDataBackClickListener(TestDataFragment testDataFragment) {
        this.fragment = testDataFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TestDataFragment testDataFragment = this.fragment;
        NavigationExtKt.nav(testDataFragment).navigateUp();
    }
}
