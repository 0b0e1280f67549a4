/*
 * An event asking for a fragment to be shown. It names a parent fragment id, a child fragment id
 * inside that parent, and whether to force a refresh. The no-arg constructor leaves both ids 0 and
 * refresh false.
 */
package com.dorrador.bigbang.ocr.cynodex_api.events;

import java.io.Serializable;

/**
 * @des:切换fragment的事件
 */
public class ShowFragment implements Serializable {
    private static final long serialVersionUID = 2284786789900765891L;
    public int fragmentId;//父fragment
    public int childFragmentId;//父fragment内的子fragment
    public boolean refresh;//是否强制刷新

    public ShowFragment() {
    }

    public ShowFragment(int fragmentId, int childFragmentId, boolean refresh) {
        this.fragmentId = fragmentId;
        this.refresh = refresh;
        this.childFragmentId = childFragmentId;
    }
}
