/*
 * Persists crop corner points whenever the crop outline on an edit page moves. The points are
 * wrapped in a PointList and serialised to JSON with the controller's Gson. The JSON is kept on
 * that page's file entry and then passed to the controller's saveCropCoords.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.graphics.Point
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainEditController
import com.dorrador.bigbang.ocr.file.views.CropImageView

/**
 * 纠错编辑裁剪线变化通知
 */
class CropMoveListener2(
    private val adapter: RecognizeAgainAdapter,
    private val position: Int
) : CropImageView.MoveListener {
    override fun onMove(points: Array<Point>) {
        val imageManager = adapter.imageManager
        val controller = imageManager.controller as RecognizeAgainEditController
        // lastIndex is bumped on every move, before anything is stored.
        controller.lastIndex++
        //把点放到list里面，再存储
        val pointList = PointList()
        pointList.points = points
        val toJson = controller.gson.toJson(pointList)
        // If files is null the in-memory copy is skipped, but saveCropCoords still receives the
        // JSON.
        controller.files?.get(position)?.tempCropCoords = toJson
        controller.saveCropCoords(position, toJson)
    }
}
