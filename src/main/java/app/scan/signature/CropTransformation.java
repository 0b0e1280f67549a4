/*
 * Crops a document image to a four-corner shape. The corners are parsed from the scan file's crop
 * coordinates in JSON and turned into DocPoint values for a DocumentImageProcessor service, which
 * is fetched on first use. The result is re-encoded as JPEG at quality 100, after an optional card
 * filter. prepare writes the corners back to the file with Gson, and isApplicableTo reloads them
 * and reports whether they changed. The constructor that takes a ScanFile reads preference values
 * to decide whether to load the corners at all.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.raltevel.api.DocumentImageProcessor;
import app.scan.file.business.ScanFileUtils;
import app.storage.KeyValueStore;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.Arrays;

public class CropTransformation extends Transformation {
    public DocumentImageProcessor imageService;
    /**
     * Taken from the file when built from a ScanFile; it selects the filter applied to regular
     * card types.
     */
    public int cardType;
    /**
     * May be null or of any length; only four corners, none of them null, make the transformation
     * valid.
     */
    public Point[] points;

    public CropTransformation(ScanFile scanFile) {
        // For mode "certificate" the corners are always loaded. For mode "recognize" they are
        // loaded only when the file is auto-selected. For any other mode they are loaded when the
        // check_document preference is true (its default); otherwise they are loaded only for
        // auto-selected files.
        boolean checkDocument = KeyValueStore.instance.preferenceStore.getBoolean("check_document", true);
        if (KeyValueStore.instance.preferenceStore.getString("currentDocMode", "").equals("recognize")) {
            checkDocument = false;
        }
        if (!KeyValueStore.instance.preferenceStore.getString("currentDocMode", "").equals("certificate") ? checkDocument : true) {
            this.points = parsePoints(scanFile.getCropCoords());
        } else if (scanFile.isAutoSelected()) {
            this.points = parsePoints(scanFile.getCropCoords());
        }
        this.cardType = scanFile.getCardType();
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public String getTypeName() {
        return "CropTransformation";
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isValid() {
        return isValidQuad(this.points);
    }

    public final boolean isValidQuad(Point[] corners) {
        return corners != null && corners.length == 4 && corners[0] != null && corners[1] != null && corners[2] != null && corners[3] != null;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public byte[] transformBytes(ScanFile scanFile, byte[] data) {
        // Only a null corner array skips cropping; the input bytes are then returned unchanged.
        if (this.points == null) {
            return data;
        }
        TransformationModel.logDebug("apply CropTransformation:" + Arrays.toString(this.points));
        // Converts each android Point into a DocPoint, keeping the same order.
        DocPoint[] docPointArr = new DocPoint[this.points.length];
        int i = 0;
        while (true) {
            Point[] corners = this.points;
            if (i < corners.length) {
                docPointArr[i] = new DocPoint(corners[i].x, this.points[i].y);
                i++;
            } else {
                if (this.imageService == null) {
                    this.imageService = (DocumentImageProcessor) ServiceManager.get(DocumentImageProcessor.class);
                }
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (decodeByteArray == null || decodeByteArray.isRecycled()) {
                    return data;
                }
                Bitmap cropByPoints = this.imageService.cropByPoints(decodeByteArray, docPointArr);
                // If the service returns no cropped bitmap, the full decoded bitmap is re-encoded
                // instead.
                if (cropByPoints == null) {
                    cropByPoints = decodeByteArray;
                }
                // Card files with a regular card type get a filter, chosen by cardType, applied to
                // the cropped bitmap before encoding.
                if (scanFile.isCard() && ScanFileUtils.isRegularCardType(this.cardType)) {
                    cropByPoints = this.imageService.applyFilter(cropByPoints, this.cardType);
                }
                byte[] compressToBytes = BitmapUtil.compressToBytes(cropByPoints, Bitmap.CompressFormat.JPEG, 100);
                scanFile.setShareImgSize(0L);
                scanFile.setShareCompressImgSize(0L);
                BitmapUtil.recycleBitmap(decodeByteArray);
                BitmapUtil.recycleBitmap(cropByPoints);
                return compressToBytes;
            }
        }
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public Transformation copy() {
        // Uses the copying constructor, so the copy holds its own Point instances.
        return new CropTransformation(this.points, this.cardType);
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean differsFrom(Transformation transformation) {
        if (transformation instanceof CropTransformation) {
            // Compares corners with the quad rules of arePointsEqual, so two invalid corner sets
            // count as the same.
            return !arePointsEqual(this.points, ((CropTransformation) transformation).points);
        }
        return true;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public void prepare(ScanFile scanFile) {
        PointList pointList = new PointList();
        pointList.setPoints(this.points);
        // Stores the corners as JSON of a PointList, the same form that parsePoints reads back.
        scanFile.setCropCoords(new Gson().toJson(pointList));
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isApplicableTo(ScanFile scanFile) {
        // Returns true only when the newly parsed corners differ from the current ones; in that
        // case it also adopts them.
        return updatePoints(parsePoints(scanFile.getCropCoords()));
    }

    /**
     * Static version of isValidQuad, with the same test.
     */
    public static boolean hasFourPoints(Point[] corners) {
        return corners != null && corners.length == 4 && corners[0] != null && corners[1] != null && corners[2] != null && corners[3] != null;
    }

    public final Point[] parsePoints(String json) {
        PointList pointList;
        // A null or empty string, or JSON that Gson maps to null, gives null corners.
        if (!TextUtils.isEmpty(json) && (pointList = new Gson().fromJson(json, PointList.class)) != null) {
            return pointList.getPoints();
        }
        return null;
    }

    public final boolean arePointsEqual(Point[] corners, Point[] otherCorners) {
        // Two invalid sets are equal even if they differ, for example null and a three-point
        // array. A valid set and an invalid one are never equal. Two valid sets are compared
        // corner by corner with Point.equals, which checks x and y.
        boolean isValidQuad = isValidQuad(corners);
        boolean isValidQuad2 = isValidQuad(otherCorners);
        if (isValidQuad != isValidQuad2) {
            return false;
        }
        if (!isValidQuad && !isValidQuad2) {
            return true;
        }
        for (int i = 0; i < 4; i++) {
            if (!corners[i].equals(otherCorners[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static twin of arePointsEqual, following the same three rules.
     */
    public static boolean areCornersEqual(Point[] corners, Point[] otherCorners) {
        boolean hasFourPoints = hasFourPoints(corners);
        boolean hasFourPoints2 = hasFourPoints(otherCorners);
        if (hasFourPoints != hasFourPoints2) {
            return false;
        }
        if (!hasFourPoints && !hasFourPoints2) {
            return true;
        }
        for (int i = 0; i < 4; i++) {
            if (!corners[i].equals(otherCorners[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Because equality uses the quad rules, swapping one invalid array for another returns false
     * and keeps the old array.
     */
    public boolean updatePoints(Point[] newPoints) {
        if (arePointsEqual(this.points, newPoints)) {
            return false;
        }
        this.points = newPoints;
        return true;
    }

    public CropTransformation(Point[] corners, int cardType) {
        // A null array leaves points null. Otherwise each corner is copied, so later edits to the
        // caller's points do not reach this instance.
        if (corners != null) {
            this.points = new Point[corners.length];
            for (int i = 0; i < corners.length; i++) {
                this.points[i] = new Point(corners[i]);
            }
        }
        this.cardType = cardType;
    }
}
