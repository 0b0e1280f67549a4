/*
 * Runs one action on a main fragment, chosen by mode: 0 and 1 jump the view pager straight to that
 * page, and any other value opens the document scanner route.
 */
package app.main;

import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.xiaojinzi.component.impl.Router;

public final class MainFragmentTask implements Runnable {
    public final int mode;

    public final MainFragment fragment;

    public MainFragmentTask(MainFragment mainFragment, int mode)
    {
        this.mode = mode;
        this.fragment = mainFragment;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:
                // Passing false sets the page without the smooth-scroll animation, for both mode 0
                // and mode 1.
                fragment.viewPager.setCurrentItem(0, false);
                return;
            case 1:
                fragment.viewPager.setCurrentItem(1, false);
                return;
            default:
                // Open the document scanner if the fragment is still shown
                Fragment fragment1 = fragment;
                if (fragment1.isVisible())
                {
                    // Scan source and scan mode preferences are written before the route is
                    // forwarded. The route then carries the doc_scan type and position 0.
                    VCodePrefs.setVCodeSource("1");
                    VCodePrefs.setScanMode("doc");
                    // The router is driven from the fragment's activity, which is why the
                    // visibility check comes first.
                    Router.with(fragment1.getActivity())
                            .hostAndPath("scan/main")
                            .putString("document_type", "doc_scan")
                            .putInt("document_position", 0)
                            .forward();
                }
                return;
        }
    }
}
