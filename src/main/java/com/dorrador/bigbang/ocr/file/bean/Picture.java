/*
 * Describes one stored page image as a Room entity in table "picture" that can also be passed
 * between Android components as a Parcelable. mTimeStamp ties pages to the same document and
 * mSubIndex orders them inside it. Alongside the source path, it holds the OCR output path,
 * recognized words, an Excel path, coordinate strings, colour, rotation and watermark. Fields
 * marked @Ignore (selected, tempBitmap, albumPath, isAutoSelected) are never stored in the table
 * but are carried through the parcel. writeToParcel and Picture(Parcel) must handle fields in the
 * same order, or values land in the wrong fields.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "picture")
public class Picture implements Parcelable {

    @ColumnInfo(defaultValue = "", name = "file_name")
    public String mFileName;
    @ColumnInfo(defaultValue = "", name = "path")
    public String mPath;
    @ColumnInfo(name = "file_size")
    public long mFileSize;
    @ColumnInfo(defaultValue = "", name = "create_time")
    public long mCreateTime;
    @ColumnInfo(defaultValue = "", name = "update_time")
    public long mUpdateTime;
    @ColumnInfo(name = "page_number")
    public int mPageNumber;
    public int count;

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    @ColumnInfo(defaultValue = "", name = "tempPath")
    public String tempPath;
    /**
     * With autoGenerate, inserting a Picture whose mId is 0 makes Room assign a new id; a nonzero
     * mId is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "file_id")
    public
    int mId;

    /**
     * 时间戳，表示此page属于哪个文档
     */
    @ColumnInfo(name = "time_stamp")
    public long mTimeStamp;

    /**
     * 在该文档中的次序
     */
    @ColumnInfo(name = "sub_index")
    public int mSubIndex;

    @ColumnInfo(name = "status")
    public int mStatus;

    @ColumnInfo(defaultValue = "", name = "ocrfilepath")
    public String mOcrFilePath;

    /**
     * 文档矫正路径
     */
    @ColumnInfo(defaultValue = "", name = "recognize")
    public String mRecognize;
    /**
     * UI selection flag only: it is not stored in the table but is written to the parcel as a
     * single byte.
     */
    @Ignore
    public boolean selected;

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * 文档类型
     */
    @ColumnInfo(defaultValue = "", name = "type")
    public String type;
    @ColumnInfo(defaultValue = "", name = "words")
    public String words;
    @ColumnInfo(name = "excel_path")
    public String excelPath;

    public Bitmap getTempBitmap() {
        return tempBitmap;
    }

    public void setTempBitmap(Bitmap tempBitmap) {
        this.tempBitmap = tempBitmap;
    }

    @ColumnInfo(name = "coords")
    public String coords;
    @ColumnInfo(name = "cropCoords")
    public String cropCoords;
    @ColumnInfo(name = "color")
    public int color;
    @ColumnInfo(name = "angle")
    public int angle;
    /**
     * Held in memory only; when present it is written into the parcel, so a large bitmap makes the
     * parcel larger.
     */
    @Ignore
    public Bitmap tempBitmap;
    @Ignore
    public String albumPath;

    public String getExcelPath() {
        return excelPath;
    }

    public void setExcelPath(String excelPath) {
        this.excelPath = excelPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }
    @ColumnInfo(name = "watermark")
    public String watermark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFileId(@NonNull int id) {
        mId = id;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public String getCropCoords() {
        return cropCoords;
    }

    public void setCropCoords(String cropCoords) {
        this.cropCoords = cropCoords;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public int getSubIndex() {
        return mSubIndex;
    }

    public void setSubIndex(int subIndex) {
        this.mSubIndex = subIndex;
    }

    @NonNull
    public int getFileId() {
        return mId;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Falls back when mPath is null or "": for example mPath "" with an OCR file path set returns
     * that OCR path, and if both are empty the result is mOcrFilePath as it is, which may be null.
     */
    public String getDisplayPath() {
        if (TextUtils.isEmpty(mPath)) {
            return mOcrFilePath;
        }
        return mPath;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getOcrFilePath() {
        return mOcrFilePath;
    }

    public void setOcrFilePath(String ocrFilePath) {
        this.mOcrFilePath = ocrFilePath;
    }

    public String getRecognize() {
        return mRecognize;
    }

    public void setRecognize(String recognize) {
        this.mRecognize = recognize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isAutoSelected() {
        return isAutoSelected;
    }

    public void setAutoSelected(boolean autoSelected) {
        isAutoSelected = autoSelected;
    }

    public int getTempAngle() {
        return tempAngle;
    }

    public void setTempAngle(int tempAngle) {
        this.tempAngle = tempAngle;
    }

    /**
     * Not stored in the table, unlike tempAngle just below it, which is a real column.
     */
    @Ignore
    public boolean isAutoSelected;
    @ColumnInfo(name = "tempAngle")
    public int tempAngle;


    /**
     * Leaves every field at its Java default (null, 0 or false).
     */
    public Picture() {
    }

    public Picture(String fileName, String path, long fileSize, String type, long createTime,
                   int pageNumber, long timeStamp, int subIndex, int status, String ocrFilePath,
                   long updateTime,

                   String recognize, String coords, int color, String words, String excelPath, String cropCoords, String watermark) {
        this.mFileName = fileName;
        this.mPath = path;
        this.mFileSize = fileSize;
        this.type = type;
        this.mCreateTime = createTime;
        this.mPageNumber = pageNumber;
        this.mTimeStamp = timeStamp;
        this.mSubIndex = subIndex;
        this.mStatus = status;
        this.mOcrFilePath = ocrFilePath;
        this.mUpdateTime = updateTime;
        this.mRecognize = recognize;
        this.coords = coords;
        this.color = color;
        this.words = words;
        this.excelPath = excelPath;
        this.cropCoords = cropCoords;
        this.watermark = watermark;
    }

    /**
     * Gives "" for every string and 0 for every number passed through the constructor, so callers
     * avoid nulls in those fields; tempPath and albumPath are not constructor arguments and stay
     * null.
     */
    public static Picture createEmpty() {
        Picture pictureBean = new Picture("", "", 0L,
                "", 0L, 0, 0L, 0, 0,
                "", 0L, "", "", 0, "", "", "", "");
        return pictureBean;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order in Picture(Parcel); a new field must be added at the
     * same position in both methods, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.count);
        dest.writeString(this.tempPath);
        dest.writeInt(this.mId);
        dest.writeLong(this.mTimeStamp);
        dest.writeInt(this.mSubIndex);
        dest.writeString(this.mFileName);
        dest.writeString(this.mPath);
        dest.writeLong(this.mFileSize);
        dest.writeString(this.type);
        dest.writeLong(this.mCreateTime);
        dest.writeLong(this.mUpdateTime);
        dest.writeInt(this.mPageNumber);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mOcrFilePath);
        dest.writeString(this.mRecognize);
        dest.writeString(this.words);
        dest.writeString(this.excelPath);
        dest.writeString(this.coords);
        dest.writeString(this.cropCoords);
        dest.writeInt(this.color);
        dest.writeInt(this.angle);
        dest.writeString(this.watermark);
        // Booleans travel as one byte, 1 for true and 0 for false, and are decoded with != 0 on
        // the read side.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // A null tempBitmap is written as a null marker, and readParcelable then returns null.
        dest.writeParcelable(this.tempBitmap, flags);
        dest.writeString(this.albumPath);
        dest.writeByte(this.isAutoSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tempAngle);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; count is read first because it was
     * written first.
     */
    public Picture(Parcel in) {
        this.count = in.readInt();
        this.tempPath = in.readString();
        this.mId = in.readInt();
        this.mTimeStamp = in.readLong();
        this.mSubIndex = in.readInt();
        this.mFileName = in.readString();
        this.mPath = in.readString();
        this.mFileSize = in.readLong();
        this.type = in.readString();
        this.mCreateTime = in.readLong();
        this.mUpdateTime = in.readLong();
        this.mPageNumber = in.readInt();
        this.mStatus = in.readInt();
        this.mOcrFilePath = in.readString();
        this.mRecognize = in.readString();
        this.words = in.readString();
        this.excelPath = in.readString();
        this.coords = in.readString();
        this.cropCoords = in.readString();
        this.color = in.readInt();
        this.angle = in.readInt();
        this.watermark = in.readString();
        this.selected = in.readByte() != 0;
        // The Bitmap class loader lets the parcel rebuild the Bitmap it wrote.
        this.tempBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.albumPath = in.readString();
        this.isAutoSelected = in.readByte() != 0;
        this.tempAngle = in.readInt();
    }
    /**
     * Android finds this static field by name to rebuild Picture objects and arrays of them from a
     * parcel.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            // Returns an array of nulls; the framework then fills each slot.
            return new Picture[size];
        }
    };

    @Override
    public String toString() {
        return "Picture{" +
                "count=" + count +
                ", tempPath='" + tempPath + '\'' +
                ", mId=" + mId +
                ", mTimeStamp=" + mTimeStamp +
                ", mSubIndex=" + mSubIndex +
                ", mFileName='" + mFileName + '\'' +
                ", mPath='" + mPath + '\'' +
                ", mFileSize=" + mFileSize +
                ", mType='" + type + '\'' +
                ", mCreateTime=" + mCreateTime +
                ", mUpdateTime=" + mUpdateTime +
                ", mPageNumber=" + mPageNumber +
                ", mStatus=" + mStatus +
                ", mOcrFilePath='" + mOcrFilePath + '\'' +
                ", mRecognize='" + mRecognize + '\'' +
                ", words='" + words + '\'' +
                ", excelPath='" + excelPath + '\'' +
                ", coords='" + coords + '\'' +
                ", cropCoords='" + cropCoords + '\'' +
                ", color=" + color +
                ", angle=" + angle +
                ", selected=" + selected +
                ", tempBitmap=" + tempBitmap +
                ", albumPath='" + albumPath + '\'' +
                ", isAutoSelected=" + isAutoSelected +
                "', tempAngle=" + tempAngle +
                '}';
    }
}
