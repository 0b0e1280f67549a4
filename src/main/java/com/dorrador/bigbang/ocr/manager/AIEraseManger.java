/*
 * Static wrappers around VivoImageErase that turn its result objects into shapes the rest of the
 * app consumes. The two pixel-point erase calls wrap their result in RetErase and return it as a
 * JSON string. The crop and reply calls return RetCrop and RetReply objects that callers may
 * serialise later with getRetString. Merge and resize pass straight through. Each wrapper that
 * builds a Ret object encodes the library's result bitmaps as Base64 JPEG and recycles them, so
 * those bitmaps cannot be reused once the call returns.
 */
package com.dorrador.bigbang.ocr.manager;

import android.graphics.Bitmap;

import com.aierase.vivoimageerase.RetEraseBloat;
import com.aierase.vivoimageerase.RetEraseCrop;
import com.aierase.vivoimageerase.RetEraseReply;
import com.aierase.vivoimageerase.RetEraseRing;
import com.aierase.vivoimageerase.VivoImageErase;

public class AIEraseManger  {

    //AI擦除普通添加像素点擦除接口/数据加工之后本地化处理
    public static String AiEraseBloatBuding( int []paintPoints, Bitmap originBitmap, Bitmap localMaskBitmap){
        RetEraseBloat retEraseBloat = VivoImageErase.AiEraseBloatBuding(paintPoints,originBitmap,localMaskBitmap);
        RetErase retErase = new RetErase();
        retErase.setRetEraseBloat(retEraseBloat);
        // The returned JSON gets only errorCode and maskBitmap from this path; pointfs and
        // selectType stay unset and expandFlag stays 0, because only setRetEraseRing fills them.
        return retErase.getRetString();
    }
    //AI擦除智能框选添加像素点擦除接口/数据加工之后本地化处理
    public static String aiEraseRingBuding( int []paintPoints, Bitmap originBitmap, Bitmap localMaskBitmap){
        // Unlike the bloat path, the mask is first run through binarizeBitmap, and the library
        // receives that binarized bitmap rather than localMaskBitmap.
        Bitmap maskBitmap = VivoImageErase.binarizeBitmap(localMaskBitmap, 0);
        RetEraseRing retEraseRing = VivoImageErase.AiEraseRingBuding(paintPoints,originBitmap,maskBitmap);
        RetErase retErase = new RetErase();
        retErase.setRetEraseRing(retEraseRing);
        return retErase.getRetString();
    }
    //AI主体裁切添加像素点擦除接口/数据加工之后本地化处理
    public static RetCrop  AiEraseCropBuding(Bitmap originBitmap, Bitmap localMaskBitmap){
        RetEraseCrop retEraseCrop = VivoImageErase.AiEraseCropBuding(originBitmap,localMaskBitmap);
        RetCrop retCrop = new RetCrop();
        retCrop.setEraseCrop(retEraseCrop);
        // Returned as an object rather than JSON, so the caller can read fields directly or call
        // getRetString itself.
        return retCrop;
    }
    //AI善后添加像素点擦除接口/返回数据本地化处理
    public static RetReply AiEraseReplyBuding(Bitmap originBitmap, Bitmap maskBitmap,Bitmap aiBitmap, int select, int sensitive, int tempRatio,int scaleRatio){
        RetEraseReply retEraseReply = VivoImageErase.AiEraseReplyBuding(originBitmap,maskBitmap,aiBitmap,select,sensitive,tempRatio,scaleRatio);
        RetReply retReply = new RetReply();
        retReply.setEraseReply(retEraseReply);
        return retReply;
    }
    //AI图片融合接口（专门处理Bitmap小图和大图的融合）
    public static Bitmap AiEraseMergeBuding(Bitmap []bitmap){
        return VivoImageErase.AiEraseMergeBuding(bitmap);
    }
    //AI图片设定尺寸接口（defaultSize 为处理图片的最大尺寸）
    public static Bitmap AiEraseResizeBuding(Bitmap originBitmap, int defaultSize){
        // originBitmap and defaultSize are forwarded unchanged, so any scaling rule is decided
        // inside VivoImageErase.
        return VivoImageErase.AiEraseResizeBuding(originBitmap,defaultSize);
    }
}
