/*
 * Callback pair announcing when a BaseMvpFragment attaches and when it detaches.
 */
package presenter;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;

public interface MvpFragmentCallback {

    void onFragmentAttached(BaseMvpFragment fragment);

    void onFragmentDetached();

}
