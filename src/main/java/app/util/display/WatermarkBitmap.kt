/*
 * Renders a watermark layout, holding a nickname and an app-name tag, off-screen into a bitmap.
 * The width comes from the top activity's screen size. The text sizes, padding and size all follow
 * the given factor. Any failure returns null instead of throwing.
 */
package app.util.display

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.BitmapUtil
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import app.util2.AppUtils
import app.scan.util.ConvertUtils
import app.session.ActivityStack
import com.dorrador.bigbang.ocr.cynodex.ModuleApplication
import com.dorrador.bigbang.ocr.cynodex.R

object WatermarkBitmap {
    @JvmStatic
    fun createWatermark(nickName: String, factor: Float): Bitmap? {
        return try {
            // Inflated without a parent, so the layout is only measured and drawn by hand below.
            val view = LayoutInflater.from(ModuleApplication.getContext())
                .inflate(R.layout.ai_paint_watermark, null, false)
            val tvName = view.findViewById<TextView>(R.id.name)
            val tvAppName = view.findViewById<TextView>(R.id.app_name)

            tvName.text = nickName
            // The two sizes keep a 6:5 ratio for any factor.
            tvName.textSize = ConvertUtils.floatToInt(factor) * 6f
            tvAppName.textSize = ConvertUtils.floatToInt(factor) * 5f
            ViewUtils.applyTextStyle(40, tvName, tvAppName)
            tvAppName.setPadding(AppUtils.dpToPx(3f * factor), 0, AppUtils.dpToPx(3f * factor), 0)

            // With no top activity, the metrics stay zero. The zero-width bitmap then makes
            // createBitmap throw, so the result is null.
            val topActivity = ActivityStack.getInstance().topActivity
            val wm = topActivity?.windowManager
            val displayMetrics = DisplayMetrics()
            wm?.defaultDisplay?.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels * ConvertUtils.floatToInt(factor)
            val height = displayMetrics.heightPixels * ConvertUtils.floatToInt(factor)

            // The width is fixed and the height may shrink to the content, up to the screen height
            // scaled by the factor.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
            // Layout must run before drawing. It sets the view's width and height used for the
            // bitmap, and the tag's height read for the corner radius.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val bg = try {
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor("#FFFFFF"))
                    // A radius of half the laid-out height gives the app-name tag rounded ends.
                    cornerRadius = (tvAppName.height / 2).toFloat()
                }
            } catch (_: Exception) {
                // On failure the tag gets a default drawable with no color or radius.
                GradientDrawable()
            }
            tvAppName.background = bg

            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Clears the bitmap to fully transparent, so only the drawn views show.
            canvas.drawColor(0)
            view.draw(canvas)
            // The drawn bitmap is halved in scale before it is returned.
            BitmapUtil.scaleBitmap(bitmap, 0.5f)
        } catch (_: Exception) {
            null
        }
    }
}
