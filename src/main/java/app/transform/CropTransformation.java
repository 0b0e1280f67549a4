/*
 * Perspective-crops the page to four stored corner points and, for card scans, straightens the
 * result. Corners round-trip through the ScanFile as Gson JSON of a PointList, and sameCorners
 * decides both whether loadFrom reports a change and whether isDifferent does. applyTransform
 * converts corners to DocPoint, asks the ScanImageProcessor (looked up on first use) to rectify,
 * falls back to the uncropped bitmap, optionally corrects card corners and rotation, then encodes
 * a quality-100 JPEG and zeroes the file's share sizes.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import app.card.DeviceUtils2;
import app.imaging2.ScanImageProcessor;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class CropTransformation extends Transformation {
    public Point[] corners;
    /**
     * Used only when the ScanFile is a card; it is copied but neither saved to nor loaded from the
     * file.
     */
    public int cardOrientation;

    public ScanImageProcessor imageService;
    @Override
    public final byte[] applyTransform(ScanFile scanFile, byte[] currentBytes) {
        // Null corners skip the step, but a non-null array of any length is still passed to the
        // rectifier; only isValid demands exactly four.
        if (corners == null) {
            return currentBytes;
        }
        DocPoint[] docPoints = new DocPoint[corners.length];
        for (int i = 0; i < corners.length; i++) {
            docPoints[i] = new DocPoint(corners[i].x, corners[i].y);
        }
        if (imageService == null) {
            imageService = ServiceManager.get(ScanImageProcessor.class);
        }
        Bitmap currentBitmap = BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.length);
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            return currentBytes;
        }
        Bitmap cropped = imageService.documentRectifyAlbum(currentBitmap, docPoints);
        if (cropped == null) {
            cropped = currentBitmap;  // 降级方案
        }

        if (scanFile.isCard()) {
            int newCardOrientation = this.cardOrientation;
            Bitmap temp = cropped;
            // Corner conversion runs only for types DeviceUtils2 does not exclude; the rotation
            // check below runs either way, on the possibly converted bitmap.
            if (DeviceUtils2.isNotExcludedType(newCardOrientation)) {
                cropped = imageService.convertCardCorner(temp, newCardOrientation);
            }
            // 自动旋转
            if ((newCardOrientation == 6 || newCardOrientation == 5 || newCardOrientation == 3 ||
                    newCardOrientation == 4 || newCardOrientation == 10) && cropped.getHeight() < cropped.getWidth()) {
                // Types 3, 4, 5, 6 and 10 are forced upright: a 1200x800 result is turned 270
                // degrees into 800x1200.
                cropped = BitmapUtils.rotateBitmapAroundCenter(cropped, 270);
            }
        }

        byte[] croppedBytes = BitmapUtils.compressToBytes(cropped, Bitmap.CompressFormat.JPEG, 100);
        scanFile.setShareImgSize(0);
        scanFile.setShareCompressImgSize(0);

        BitmapUtils.recycleBitmap(currentBitmap);
        BitmapUtils.recycleBitmap(cropped);
        return croppedBytes;
    }

    @Override
    public final boolean isValid() {
        return hasFourCorners(corners);
    }

    @Override
    public final boolean isDifferent(Transformation other) {
        if (!(other instanceof CropTransformation)) {
            return true;
        }
        CropTransformation o = (CropTransformation) other;
        return !sameCorners(corners, o.corners);
    }

    @Override
    public final void saveTo(ScanFile scanFile) {
        PointList pointList = new PointList();
        pointList.setPoints(corners);
        // With null corners the PointList carries null points, so loadFrom later reads back no
        // corners.
        String json = new Gson().toJson(pointList);
        scanFile.setCropCoords(json);
    }

    @Override
    public final boolean loadFrom(ScanFile scanFile) {
        String c = scanFile.getCropCoords();
        Point[] p = null;
        // A null or empty string leaves p null, which sameCorners treats like any other incomplete
        // set.
        if (!TextUtils.isEmpty(c)) {
            PointList pl = new Gson().fromJson(c, PointList.class);
            if (pl != null) {
                p = pl.getPoints();
            }
        }
        if (!sameCorners(corners, p)) {
            corners = p;
            return true;
        }
        return false;
    }

    @Override
    public final String getName() {
        return "CropTransformation";
    }

    public static boolean hasFourCorners(Point[] pp) {
        return pp != null && pp.length == 4 && pp[0] != null && pp[1] != null && pp[2] != null && pp[3] != null;
    }

    public static boolean hasFourPoints(Point[] pp) {
        return pp != null && pp.length == 4 && pp[0] != null && pp[1] != null && pp[2] != null && pp[3] != null;
    }

    /**
     * Two incomplete arrays count as equal, so null and a three-point array match and loadFrom
     * reports no change; two complete arrays must match point by point in order, by Point.equals
     * on x and y.
     */
    public static boolean sameCorners(Point[] pp1, Point[] pp2) {
        boolean ok1 = hasFourCorners(pp1);
        boolean ok2 = hasFourCorners(pp2);
        if (ok1 != ok2) {
            return false;
        }
        if (!ok1 && !ok2) {
            return true;
        }
        // 说明:ok1 ok2都为true
        for (int i = 0; i < 4; i++) {
            if (!pp1[i].equals(pp2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as sameCorners, built on hasFourPoints.
     */
    public static boolean samePoints(Point[] pp1, Point[] pp2) {
        boolean ok1 = hasFourPoints(pp1);
        boolean ok2 = hasFourPoints(pp2);
        if (ok1 != ok2) {
            return false;
        }
        if (!ok1 && !ok2) {
            return true;
        }
        // 说明:ok1 ok2都为true
        for (int i = 0; i < 4; i++) {
            if (!pp1[i].equals(pp2[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Transformation copy() {
        CropTransformation result = new CropTransformation();
        // Points are copied one by one so moving a corner on the copy leaves this instance's
        // corners alone; null stays null.
        if (corners != null) {
            result.corners = new Point[corners.length];
            for (int i = 0; i < corners.length; i++) {
                result.corners[i] = new Point(corners[i]);
            }
        }
        result.cardOrientation = cardOrientation;
        return result;
    }
}
