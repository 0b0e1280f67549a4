/*
 * Declares the document filter operations; each bitmap filter returns a bitmap, while the remote
 * AI filter returns a ColorFilterBean carrying status and result.
 */
package app.scanner.filter;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;

import h.s.a.a.m1.net.callback.Releasable;

/**
 * In FilterServiceImpl every bitmap method here returns null for a null input.
 */
public interface FilterService extends Releasable {

    // 锐化
    Bitmap convertToSharpen(Bitmap gap);

    // 灰度
    Bitmap convertToGray(Bitmap gap);

    // 柔和
    Bitmap convertToSoft(Bitmap gap);

    // 明亮
    Bitmap convertToBright(Bitmap gap);

    //生成手写签名
    Bitmap makeSign(Bitmap gap);

    //AI超清
    ColorFilterBean convertToAI(Bitmap bitmap);

    /**
     * 转证件卡片
     */
    Bitmap convertToCardCorner(Bitmap bitmap, Double cornerRadius, Double borderWidth);
}
