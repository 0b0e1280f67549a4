/*
 * Supplies the immersive viewer with image URLs by treating each item as a String.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.fragment;

import com.dorrador.bigbang.ocr.common.fragment.ImmersiveFragment;

public class PicImmersiveFragment extends ImmersiveFragment {
    @Override
    public String getImageUrl(Object items){
        return (String)items;
    };
}
