/*
 * Receives a loaded bitmap, stores it as the activity's exportBitmap and rebuilds the correction
 * screen around it. Each exam item's coordinates are mapped from the origin image size into the
 * bitmap's pixel space, offset by the crop rectangle as adjusted for the rotation angle. The
 * mapped items become question rectangles, and for each type-2 item a cropped image is cached
 * under its expUuid. The lists, crop rect and orientation go to the correction image view, which
 * is then sized, placed on screen and given the bitmap, the onResized action and a touch listener.
 * Beyond storing and logging, a null or recycled bitmap changes nothing.
 */
package app.file.ui.listener;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.BitmapUtil;
import app.util2.StringBuilderUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity$recognizeSuccess$1$2$2$1;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity$resizeImageSize$1$1;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.ActivityExtKt;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CommonUtils;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.QuestionImageCache;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CorrectionBitmapConsumer implements Consumer {

    public final CorrectionActivity activity;

    public CorrectionBitmapConsumer(CorrectionActivity correctionActivity) {
        this.activity = correctionActivity;
    }

    @Override
    public final void accept(Object obj) {
        CorrectionActivity correctionActivity = this.activity;
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(correctionActivity, "this$0");
        // The field is set before the null check, so a null bitmap still replaces any earlier
        // exportBitmap.
        correctionActivity.exportBitmap = bitmap;
        LogUtils.a(true, "CorrectionActivity", StringBuilderUtils.newBuilderWith("initBgImage: ").append((Object) (correctionActivity.exportBitmap == null ? null : Integer.valueOf(correctionActivity.exportBitmap.getWidth()))).append("  ").append((Object) (correctionActivity.exportBitmap == null ? null : Integer.valueOf(correctionActivity.exportBitmap.getHeight()))).toString());
        Bitmap bitmap2 = correctionActivity.exportBitmap;
        // onResized is built here but invoked only after the bitmap has been set on the image view
        // near the end.
        Function0<Unit> onResized = new CorrectionActivity$recognizeSuccess$1$2$2$1(correctionActivity);
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            CorrectionBean correctionBean = correctionActivity.correctionBean;
            LogUtils.a(true, "CorrectionActivity", Intrinsics.stringPlus("resizeImageSize: ", correctionBean == null ? null : Integer.valueOf(correctionBean.getBitmapWidth())));
            CorrectionBean correctionBean2 = correctionActivity.correctionBean;
            Size bitmapSize = correctionBean2 == null ? null : new Size(correctionBean2.getBitmapWidth(), correctionBean2.getBitmapHeight());
            if (bitmapSize == null) {
                bitmapSize = new Size(bitmap2.getWidth(), bitmap2.getHeight());
            }
            CorrectionBean correctionBean3 = correctionActivity.correctionBean;
            // Exam coordinates are scaled from this size into bitmap space. Without a bean the
            // bitmap's own size is used, which gives ratios of 1.
            Size originSize = correctionBean3 == null ? null : new Size(correctionBean3.getOriginBmpWidth(), correctionBean3.getOriginBmpHeight());
            if (originSize == null) {
                originSize = new Size(bitmap2.getWidth(), bitmap2.getHeight());
            }
            RectF borderRectF = correctionActivity.cropRect;
            CorrectionBean correctionBean4 = correctionActivity.correctionBean;
            // The angle used to rotate the bitmap before crops are cut; it is 0 without a bean.
            int rotateAngle = correctionBean4 == null ? 0 : correctionBean4.getRotateAngle();
            // All three question collections are emptied, and questionInfos is dropped, so items
            // from an earlier bitmap do not survive the rebuild.
            correctionActivity.questionInfoList.clear();
            correctionActivity.wrongQuestionInfos.clear();
            ArrayList<CorrectionImageView.QuestionInfo> arrayList = correctionActivity.questionInfos;
            if (arrayList != null) {
                arrayList.clear();
            }
            correctionActivity.questionInfos = null;
            // Ratios from origin space to bitmap space. Example: a 2000-pixel-wide origin shown as
            // a 1000-pixel-wide bitmap gives a width ratio of 0.5, so an x of 400 maps to 200
            // before the offset is added.
            float width = ((float) bitmap2.getWidth()) / originSize.getWidth();
            float height = ((float) bitmap2.getHeight()) / originSize.getHeight();
            LogUtils.a(true, "CorrectionActivity", Intrinsics.stringPlus("<parseQuestionInfos> widthResizeRatio=" + width + ", heightResizeRatio=", Float.valueOf(height)));
            // With no rotation, the offsets are the crop rect's left and top fractions times the
            // bitmap size; a null crop rect gives 0. Example: left 0.1 on a 1000-wide bitmap gives
            // 100.
            float width2 = ((float) bitmap2.getWidth()) * (borderRectF == null ? 0.0f : borderRectF.left);
            float height2 = ((float) bitmap2.getHeight()) * (borderRectF == null ? 0.0f : borderRectF.top);
            CorrectionBean correctionBean5 = correctionActivity.correctionBean;
            // 按旋转角度换算裁剪框在原图中的偏移
            switch ((correctionBean5 == null ? 0 : correctionBean5.getRotateAngle()) % 360) {
                // At 90 degrees the axes swap: the vertical offset comes from the left fraction
                // scaled by width, and the horizontal offset from the space below the crop (1 -
                // bottom) scaled by height.
                case 90:
                    height2 = ((float) bitmap2.getWidth()) * (borderRectF == null ? 0.0f : borderRectF.left);
                    width2 = ((float) bitmap2.getHeight()) * (1.0f - (borderRectF == null ? 1.0f : borderRectF.bottom));
                    break;
                // At 180 degrees both offsets are measured from the far edges, 1 - right and 1 -
                // bottom. For a null crop rect the 1.0 defaults make these 0.
                case 180:
                    width2 = ((float) bitmap2.getWidth()) * (1.0f - (borderRectF == null ? 1.0f : borderRectF.right));
                    height2 = ((float) bitmap2.getHeight()) * (1.0f - (borderRectF == null ? 1.0f : borderRectF.bottom));
                    break;
                // At 270 degrees the vertical offset comes from 1 - right scaled by width, and the
                // horizontal offset from the top fraction scaled by height.
                case 270:
                    height2 = ((float) bitmap2.getWidth()) * (1.0f - (borderRectF == null ? 1.0f : borderRectF.right));
                    width2 = ((float) bitmap2.getHeight()) * (borderRectF == null ? 0.0f : borderRectF.top);
                    break;
            }
            // Crops are cut from this rotated copy, and the bounds check below compares against
            // its size rather than bitmap2's.
            Bitmap rotatedBitmap = BitmapUtil.rotateBitmap(bitmap2, rotateAngle);
            CorrectionBean correctionBean6 = correctionActivity.correctionBean;
            if (correctionBean6 != null) {
                Iterable examArray = correctionBean6.getExamArray();
                if (examArray != null) {
                    // Only items whose coordinate array has exactly four values are kept; the rest
                    // are skipped without notice.
                    ArrayList<CorrectionBean.ExamExpInfo> arrayList2 = new ArrayList<>();
                    for (Object item : examArray) {
                        CorrectionBean.ExamExpInfo info = (CorrectionBean.ExamExpInfo) item;
                        int[] itemCoordinate = info.getCoordinate();
                        boolean z = false;
                        if (itemCoordinate != null && itemCoordinate.length == 4) {
                            z = true;
                        }
                        if (z) {
                            arrayList2.add(info);
                        }
                    }
                    for (CorrectionBean.ExamExpInfo examExpInfo : arrayList2) {
                        int[] coordinate = examExpInfo.getCoordinate();
                        // x values are scaled by the width ratio and shifted by width2, y values
                        // by the height ratio and height2. Example: coordinate[0] of 400 with
                        // ratio 0.5 and offset 100 gives a left edge of 300.
                        float width3 = (((float) (coordinate == null ? 0 : coordinate[0])) * width) + width2;
                        float height3 = (((float) (coordinate == null ? 0 : coordinate[1])) * height) + height2;
                        float width4 = (((float) (coordinate == null ? 0 : coordinate[2])) * width) + width2;
                        float height4 = (((float) (coordinate == null ? 0 : coordinate[3])) * height) + height2;
                        // The location info is scaled with the same ratios and offsets.
                        CorrectionBean.LocInfo newCI = examExpInfo.getLocation().scale(width, height, width2, height2);
                        // A rectangle whose four mapped values are all zero is treated as absent,
                        // so no QuestionInfo is created for it.
                        if (coordinate != null && (width3 != 0.0f || height3 != 0.0f || width4 != 0.0f || height4 != 0.0f)) {
                            RectF rectF = new RectF(width3, height3, width4, height4);
                            // The third argument is true when the item has a non-empty right
                            // answer.
                            CorrectionImageView.QuestionInfo questionInfo = new CorrectionImageView.QuestionInfo(rectF, examExpInfo.getExpType(), !TextUtils.isEmpty(examExpInfo.getRightAnswer()), examExpInfo.getWrongIndex(), null, 16, null);
                            questionInfo.setLocInfo(newCI);
                            correctionActivity.questionInfoList.add(questionInfo);
                            // Type-2 items go into wrongQuestionInfos as well as questionInfoList,
                            // and both lists hold the same QuestionInfo object.
                            if (examExpInfo.getExpType() == 2) {
                                correctionActivity.wrongQuestionInfos.add(questionInfo);
                            }
                            // A crop is cut only when the rectangle lies fully inside the rotated
                            // bitmap. Rectangles that extend outside stay in the lists but get no
                            // cached image.
                            if (examExpInfo.getExpType() == 2 && rectF.left >= 0.0f && rectF.top >= 0.0f && rectF.right <= ((float) rotatedBitmap.getWidth()) && rectF.bottom <= ((float) rotatedBitmap.getHeight())) {
                                int i2 = (int) rectF.left;
                                int i3 = (int) rectF.top;
                                // Edges are truncated to ints, and the size is their absolute
                                // difference. Example: left 300.7 and right 500.2 give x 300 and
                                // width 200.
                                Bitmap createBitmap = Bitmap.createBitmap(rotatedBitmap, i2, i3, Math.abs(((int) rectF.right) - i2), Math.abs(((int) rectF.bottom) - i3));
                                if (createBitmap != null && !createBitmap.isRecycled()) {
                                    // Stored in the shared QuestionImageCache instance, keyed by
                                    // the item's expUuid.
                                    QuestionImageCache.Companion.getInstance().addImage(examExpInfo.getExpUuid(), createBitmap);
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<CorrectionImageView.QuestionInfo> arrayList3 = correctionActivity.questionInfoList;
            // The correction view and its image view are looked up again and null-checked for each
            // step; if either is missing, that step is skipped.
            CorrectionView correctionView = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
            if (correctionView != null) {
                CorrectionImageView correctionImageView = correctionView.getCorrectionImageView();
                if (correctionImageView != null) {
                    correctionImageView.setQuestionsRects(arrayList3);
                }
            }
            CorrectionView correctionView2 = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
            if (correctionView2 != null) {
                CorrectionImageView correctionImageView2 = correctionView2.getCorrectionImageView();
                if (correctionImageView2 != null) {
                    correctionImageView2.setBorderRectF(correctionActivity.cropRect);
                }
            }
            CorrectionView correctionView3 = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
            if (correctionView3 != null) {
                CorrectionImageView correctionImageView3 = correctionView3.getCorrectionImageView();
                if (correctionImageView3 != null) {
                    CorrectionBean correctionBean7 = correctionActivity.correctionBean;
                    // The orientation is 360 minus the rotate angle: 90 gives 270, and 0 gives
                    // 360.
                    correctionImageView3.setOrientation(360 - (correctionBean7 == null ? 0 : correctionBean7.getRotateAngle()));
                }
            }
            int currentScreenWidth = ActivityExtKt.getCurrentScreenWidth(correctionActivity.currentOrientation);
            int currentScreenHeight = ActivityExtKt.getCurrentScreenHeight(correctionActivity.currentOrientation);
            int translateY = CommonUtils.INSTANCE.getTranslateY(correctionActivity);
            // The bitmap is centred when it fits on screen and otherwise pinned to 0. Example: a
            // 1080-wide screen with a 1000-wide bitmap gives left 40 and right 1040. The vertical
            // centre is shifted up by translateY, so top can go negative.
            int width5 = currentScreenWidth >= bitmap2.getWidth() ? (currentScreenWidth - bitmap2.getWidth()) / 2 : 0;
            int height5 = currentScreenHeight >= bitmap2.getHeight() ? ((currentScreenHeight - bitmap2.getHeight()) / 2) - translateY : 0;
            // Right and bottom are clamped to the screen size.
            int width6 = bitmap2.getWidth() + width5 <= currentScreenWidth ? bitmap2.getWidth() + width5 : currentScreenWidth;
            int height6 = bitmap2.getHeight() + height5 <= currentScreenHeight ? bitmap2.getHeight() + height5 : currentScreenHeight;
            RectF rectF2 = new RectF(width5, height5, width6, height6);
            CorrectionView correctionView4 = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
            ViewGroup.LayoutParams layoutParams = null;
            if (correctionView4 != null) {
                CorrectionImageView correctionImageView4 = correctionView4.getCorrectionImageView();
                if (correctionImageView4 != null) {
                    layoutParams = correctionImageView4.getLayoutParams();
                }
            }
            FrameLayout.LayoutParams layoutParams2 = null;
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            }
            // Only FrameLayout params are adjusted, and the image view is given exactly the
            // bitmap's pixel size.
            if (layoutParams2 != null) {
                layoutParams2.width = bitmap2.getWidth();
                layoutParams2.height = bitmap2.getHeight();
                int i4 = (int) rectF2.top;
                // A negative top, which occurs when translateY exceeds the centring gap, becomes a
                // negative topMargin and marks the activity fullscreen. A top of zero or more
                // leaves topMargin as it was.
                if (i4 < 0) {
                    correctionActivity.isFullScreen = true;
                    layoutParams2.topMargin = i4;
                }
                layoutParams2.leftMargin = (int) rectF2.left;
                LogUtils.b("CorrectionActivity", StringBuilderUtils.newBuilderWith("<resizeImageSize> top = ").append((int) rectF2.top).append(", left = ").append((int) rectF2.left).toString());
            }
            float width7 = rectF2.width() * correctionActivity.cropRect.left;
            float height7 = rectF2.height() * correctionActivity.cropRect.top;
            float width8 = rectF2.width() * correctionActivity.cropRect.right;
            float height8 = rectF2.height() * correctionActivity.cropRect.bottom;
            float f = rectF2.left;
            float f2 = rectF2.top;
            new RectF(width7, height7, width8, height8);
            new RectF(f + width7, f2 + height7, f + width8, f2 + height8);
            CorrectionView correctionView5 = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
            if (correctionView5 != null) {
                CorrectionImageView correctionImageView5 = correctionView5.getCorrectionImageView();
                if (correctionImageView5 != null) {
                    correctionImageView5.setLayoutParams(layoutParams2);
                    correctionImageView5.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Setting the density to the display's density makes the drawable's intrinsic
                    // size equal the bitmap's pixel size, so it matches the view size set above.
                    bitmap2.setDensity(correctionActivity.getResources().getDisplayMetrics().densityDpi);
                    correctionImageView5.setImageBitmap(bitmap2);
                    // onResized runs after the bitmap is set and before the touch listener is
                    // attached; postInvalidate then schedules a redraw.
                    onResized.invoke();
                    correctionImageView5.setTouchListener(new CorrectionActivity$resizeImageSize$1$1(correctionActivity));
                    correctionImageView5.postInvalidate();
                }
            }
        }
    }
}
