/*
 * Rotates an image by the difference between a file's angle and its temp angle. The bytes are
 * decoded, rotated with BitmapUtil.rotateBitmapCentered and re-encoded as JPEG at quality 100. The
 * delta comes from the file in isApplicableTo or from the two-argument constructor, and prepare
 * writes both angles back to the file.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;

import app.common.BitmapUtil;

public class RotateTransformation extends Transformation {

    public int angle;
    public int tempAngle;

    public int rotationDelta=0;

    public RotateTransformation(ScanFile file){
        isApplicableTo(file);
    }

    public RotateTransformation(int angle, int tempAngle){
        this.angle=angle;
        this.tempAngle=tempAngle;
        // Angle 90 and tempAngle 0 give a delta of 90; equal angles give 0, which isValid rejects.
        this.rotationDelta=angle-tempAngle;
    }

    @Override
    public String getTypeName() {
        return "RotateTransformation";
    }

    @Override
    public boolean isValid() {
        return rotationDelta!=0;
    }

    @Override
    public byte[] transformBytes(ScanFile file, byte[] data) {
        TransformationModel.logDebug("apply RotateTransformation:"+rotationDelta);
        Bitmap bitmap;
        bitmap=BitmapFactory.decodeByteArray(data, 0, data.length);
        if(bitmap==null||bitmap.isRecycled()){
            return data;
        }
        Bitmap temp=bitmap;
        bitmap= BitmapUtil.rotateBitmapCentered(bitmap,rotationDelta);
        byte[] outData=BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG,100);
        // Both the decoded and the rotated bitmap are recycled once the encoded bytes exist.
        BitmapUtil.recycleBitmap(temp);
        BitmapUtil.recycleBitmap(bitmap);
        return outData;
    }

    @Override
    public Transformation copy() {
        return new RotateTransformation(angle, tempAngle);
    }

    @Override
    public boolean differsFrom(Transformation that) {
        // Compared by delta only, so angles 180/90 and 90/0 count as equal.
        if(!(that instanceof RotateTransformation))
            return true;
        return rotationDelta != ((RotateTransformation)that).rotationDelta;
    }

    @Override
    public void prepare(ScanFile file) {
        file.setAngle(angle);
        file.setTempAngle(tempAngle);
    }

    @Override
    public boolean isApplicableTo(ScanFile file) {
        // Both angles are refreshed from the file even when the delta is unchanged and false is
        // returned.
        angle = file.getAngle();
        tempAngle = file.getTempAngle();
        int newDelta=angle- tempAngle;
        if(rotationDelta != newDelta){
            rotationDelta = newDelta;
            return true;
        }
        return false;
    }
}
