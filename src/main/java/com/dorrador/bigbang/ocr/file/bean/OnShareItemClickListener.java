/*
 * Single-method callback that receives a share type and share bean, a list of integer ids and a
 * checked flag.
 */
package com.dorrador.bigbang.ocr.file.bean;

import java.util.List;

public interface OnShareItemClickListener {
    void onShareItemCLick(ShareType shareType, ShareBean shareType1,List<Integer> ids, boolean checked);
}
