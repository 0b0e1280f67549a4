/*
 * Draws one vertical dashed line down the horizontal centre, running the view's full height. It
 * uses a 5 px stroke with 12 px dashes and 10 px gaps, coloured from the lineColor attribute with
 * a fixed default.
 */
package com.dorrador.bigbang.ocr.pay.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorrador.bigbang.ocr.pay.R

class VerticalDashedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val linePaint: Paint = Paint().apply {
        strokeWidth = 5f
        pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalDashedLineView)
        linePaint.color = typedArray.getColor(R.styleable.VerticalDashedLineView_lineColor, Color.parseColor("#F6CAC6"))
        // Recycling returns the attribute array to the shared pool once the colour has been read.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Half the width centres the 5 px stroke horizontally.
        val centerX = width / 2f
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), linePaint)
    }
}
