package com.dorrador.bigbang.ocr.file.bean

import androidx.annotation.Keep
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager

/**
 * 图片签名
 * [id] : 本地signature 的id
 * [isDeleted] : 是否已经删除
 * [uuid] : 本地的signature 的uuid
 * [timeId] : 添加到图层 的时间戳
 * [updateTime] : 更新此次签名的时间戳
 * [color] : 签名颜色
 * [transX], [transY] 平移
 * [scale]  缩放系数 基于 imageW/H
 * [rotation]    旋转角度
 * [docRotation] 旋转角度（delta）
 * [bold] 笔画加粗(如果需要)
 * [imageW] 图片宽
 * [imageH] 图片高
 * [displayScale] : 相对 imageW/H 的缩放到 w/h
 */
@Keep
data class ImageSignature(
    val id: Long,//signature 的id
    val uuid: String,
    val timeId: Long,
    var updateTime: Long,
    var color: Int,
    var transX: Float,
    var transY: Float,
    var scale: Float,
    var rotation: Float,
    var docRotation: Int,
    var bold: Int,
    var imageW: Int,
    var imageH: Int
) : Comparable<ImageSignature> {

    /**
     * Not in the constructor, so equals ignores it and copy() resets it to 1.
     */
    var displayScale: Float = 1f

    //签名是否已被删除
    private val mDeleted: Boolean = SignatureInfoManager.get().isSignDeleted(id, uuid)

    override fun compareTo(other: ImageSignature): Int{
        return updateTime.compareTo(other.updateTime)
    }

    /**
     * Fixed at construction; later deletions are not reflected.
     */
    val isDeleted get() = mDeleted

    fun updateDisplayScale(w: Int, h: Int){
        val dv = Math.max(w, h)
        val iv = Math.max(imageW, imageH)
        // If any size is zero or negative, displayScale keeps its prior value.
        if (dv > 0 && iv > 0){
            // e.g. w=1080, h=1920, imageW=2000, imageH=4000 gives 1920/4000 = 0.48.
            displayScale = dv * 1f / iv

            val pattern = "updateDisplayScale: w = $w, h = $h, imageW = $imageW, imageH = $imageH, displayScale = $displayScale"
        }
    }

}
