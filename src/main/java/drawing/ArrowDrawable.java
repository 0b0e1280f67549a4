/*
 * Draws a filled downward arrow that spans the drawable's bounds, using the inherited paint. The
 * path is cached and rebuilt only when the bounds size changes.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawable.BaseDrawable;

public final class ArrowDrawable extends BaseDrawable
{

	public int	lastWidth			= 0;
	public int	lastHeight			= 0;
	public final Path	path	= new Path();

	@Override
	public void draw(Canvas canvas)
	{
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// 尺寸变化时才重建路径
		if (lastWidth != width || lastHeight != height)
		{
			// Shaft width is 30/225 of the width in integer math. 0.70710677 is 1/√2, so
			// diagonalOffset is thickness·cos45° and headHeight is thickness·√2. At 225×300:
			// thickness is 30, the offset is about 21.2, and the shaft joins the head at y ≈
			// 242.6. The path runs from the tip at (112.5, 300) to (0, 150), then up the shaft
			// between x 97.5 and 127.5, then back down to (225, 150).
			int thickness = (width * 30) / 225;

			Path path = this.path;
			path.reset();

			float diagonalOffset = thickness * 0.70710677f;
			float headHeight = thickness / 0.70710677f;
			float centerX = width / 2.0f;

			path.moveTo(centerX, height);
			path.lineTo(0.0f, height / 2.0f);

			path.lineTo(diagonalOffset, (height / 2.0f) - diagonalOffset);

			// 计算箭头与箭杆连接点
			float connectX = centerX - (thickness / 2.0f);
			float connectY = height - headHeight - (thickness / 2.0f);

			path.lineTo(connectX, connectY);

			// 画箭杆
			path.lineTo(connectX, 0.0f);
			path.lineTo(centerX + (thickness / 2.0f), 0.0f);
			path.lineTo(centerX + (thickness / 2.0f), connectY);


			path.lineTo(width - diagonalOffset, (height / 2.0f) - diagonalOffset);

			path.lineTo(width, height / 2.0f);

			path.close();

			lastWidth = width;
			lastHeight = height;
		}

		canvas.drawPath(path, paint);
	}
}
