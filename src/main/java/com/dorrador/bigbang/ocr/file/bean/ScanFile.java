/*
 * Holds one scanned page or file as a Room row in the scanFile table, and carries the same data
 * between Android components as a Parcelable. Most columns are plain getter and setter pairs. The
 * crop point strings coords, cropCoords and tempCropCoords are handed out through getNewCoords,
 * which rewrites their JSON into a points-keyed form; getPointList then parses that form into a
 * PointList for isAutoPotins and getCropCoordsPoints. Angle helpers combine angle, tempAngle and
 * initAngle with the card type to decide orientation and rotation offsets. Fields marked @Ignore
 * live only in memory, and writeToParcel must write fields in the exact order the Parcel
 * constructor reads them.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import app.file.api.PresetPoints;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "scanFile")
public class ScanFile implements Parcelable, Cloneable, Serializable {

    /**
     * The framework calls this factory to rebuild instances from a Parcel. It delegates to the
     * Parcel constructor, so that constructor's read order decides which value lands in which
     * field.
     */
    public static final Creator<ScanFile> CREATOR = new Creator<ScanFile>() {
        @Override
        public ScanFile createFromParcel(Parcel in) {
            return new ScanFile(in);
        }

        @Override
        public ScanFile[] newArray(int size) {
            return new ScanFile[size];
        }
    };
    /**
     * Every constructor and the field initializer set applyColorStatus to this value.
     * applyColorStatus is a Room column but writeToParcel never writes it, so a parcelled copy
     * always arrives with this default.
     */
    public static final int APPLY_COLOR_STATUS_DEFAULT = 0;
    @Ignore
    public int retakeIndex = 0;//批处理重拍的页号
    /**
     * Kept in memory only. It is neither stored nor parcelled, and every constructor resets it to
     * false.
     */
    @Ignore
    public boolean isChangePoint;
    /**
     * Holds unsaved crop points. When non-empty, isAutoPotins uses them in place of cropCoords.
     * equals compares this field even though hashCode leaves it out, and it is not parcelled, so
     * the receiving side gets "".
     */
    @Ignore
    public String tempCropCoords = "";
    //临时的已拍摄的，用户允许丢失不保存
    //批处理原片
    @Ignore
    public String tempPath2;
    /** The page bitmap a result screen decodes for display and recycles itself; not stored or parcelled. */
    @Ignore
    public transient Bitmap finalBitmap;
    /**
     * 这是在数据库里面的字段
     */
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "fileId")
    private String fileId = "";
    /**
     * Only getShowRotateAngleOffset reads this card type, while getRotateAngleOffset reads
     * cardType instead. It is parcelled right after fileId and takes part in equals and hashCode.
     */
    @ColumnInfo(name = "orgCardType")
    private int orgCardType;
    @ColumnInfo(name = "fileName")
    private String fileName = "";
    @ColumnInfo(name = "user")
    private String user = "";
    @ColumnInfo(name = "createTime")
    private long createTime;
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    @ColumnInfo(name = "fileSize")
    private long fileSize;
    @ColumnInfo(name = "coverURL")
    private String coverURL = "";
    @ColumnInfo(name = "fileDownloadUrl")
    private String fileDownloadUrl = "";
    @ColumnInfo(name = "type")
    private String type = "";
    @ColumnInfo(name = "label")
    private String label = "";
    @ColumnInfo(name = "count")
    private int count;
    /**
     * The no-arg constructor and the field initializer use 1. createTempDefault passes 0 through
     * the private constructor, so temporary pages start with tabType 0.
     */
    @ColumnInfo(name = "tabType")
    private int tabType = 1;
    @ColumnInfo(name = "parentFileId")
    private String parentFileId = "";
    @ColumnInfo(name = "originPictureUrl")
    private String originPictureUrl = "";
    @ColumnInfo(name = "ocrPictureUrl")
    private String ocrPictureUrl = "";
    @ColumnInfo(name = "cropPhotoPath")
    private String cropPhotoPath = "";
    @ColumnInfo(name = "ocrResult")
    private String ocrResult = "";
    @ColumnInfo(name = "formatOcrResult")
    private String formatOcrResult = "";
    @ColumnInfo(name = "excelResult")
    private String excelResult = "";
    @ColumnInfo(name = "excelUrl")
    private String excelUrl = "";
    /**
     * Holds the detected crop points as JSON. getCoords hands them out normalized by getNewCoords,
     * and isAutoPotins compares edited points against them.
     */
    @ColumnInfo(name = "coords")
    private String coords = "";
    /**
     * 保存当前选择的切边点
     */
    @ColumnInfo(name = "cropCoords")
    private String cropCoords = "";
    @ColumnInfo(name = "color")
    private int color;
    /**
     * getCropRotateAngle adds this to tempAngle and initAngle. equals and hashCode compare it
     * modulo 360, so 450 and 90 count as the same angle.
     */
    @ColumnInfo(name = "angle")
    private int angle;
    /**
     * Kept in memory only. It is neither stored nor parcelled, and every constructor resets it to
     * 0, as it does for tblErrorCode below.
     */
    @Ignore
    private int recErrorCode;
    @Ignore
    private int tblErrorCode;
    /**
     * Holds the rotation applied on top of angle. getRotateAngle returns it unchanged. The card
     * orientation helpers count it in quarter turns, and equals and hashCode compare it modulo
     * 360.
     */
    @ColumnInfo(name = "tempAngle")
    private int tempAngle;
    /**
     * Read by getRotateAngleOffset, but only for type "certificate", and by isOriginPicture, which
     * tests for 20. The Parcel constructor is the only constructor that sets it.
     */
    @ColumnInfo(name = "cardType")
    private int cardType;
    /**
     * isCardPortrait flips the orientation for any nonzero value, and isCardClipPortrait switches
     * its test when the value is 270. The private constructor forces it to 0, while the Parcel
     * constructor reads it from the parcel.
     */
    @ColumnInfo(name = "initAngle")
    private int initAngle;
    @ColumnInfo(name = "applyColorStatus")
    private int applyColorStatus = APPLY_COLOR_STATUS_DEFAULT;
    @ColumnInfo(name = "watermark")
    private String watermark = "";
    //数据版本号
    @ColumnInfo(name = "version")
    private int version = 0;
    @ColumnInfo(name = "ver")
    private String ver = "";

    @ColumnInfo(name = "tempPath")
    private String tempPath = "";
    //识别ocr后的imageId
    @ColumnInfo(name = "imageId")
    private String imageId;
    /**
     * Stored under the column "path". getPath and setPath are its accessors, and the private
     * constructor fills it from its path argument.
     */
    @ColumnInfo(name = "path")
    private String mPath = "";
    @ColumnInfo(name = "ocrFilePath")
    private String ocrFilePath = "";
    @ColumnInfo(name = "recognize")
    private String recognize = "";
    @ColumnInfo(name = "words")
    private String words = "";
    @ColumnInfo(name = "excelPath")
    private String excelPath = "";
    @ColumnInfo(name = "request")
    private int request = 0;
    @ColumnInfo(name = "shareImgSize")
    private long shareImgSize = 0;
    @ColumnInfo(name = "shareCompressImgSize")
    private long shareCompressImgSize = 0;
    /**
     * The array is held weakly, so it can be collected once no other code keeps a strong
     * reference; after that getTempByte returns null. Room, Java serialization and the parcel all
     * leave it out.
     */
    @Ignore
    private transient WeakReference<byte[]> tempByteWeakF;
    @Ignore
    private boolean resetReconginze = false;
    //表示作过编辑
    @ColumnInfo(name = "isCropEdit")
    private int isCropEdit = 0;
    /**
     * No constructor initializes this set, so it is null until assigned. clone copies the
     * reference, which means a clone and its source share one set.
     */
    @Ignore
    public TreeSet<Integer> selectSet;
    @ColumnInfo(name = "repairFlag")
    private int repairFlag;
    @ColumnInfo(name = "operatingType")
    private int operatingType;
    @ColumnInfo(name = "groupId")
    private String groupId;
    /**
     * A4切图文件地址
     */
    @ColumnInfo(name = "a4ImgPath")
    private String a4ImgPath;
    /**
     * 原片是否有A4图
     */
    @ColumnInfo(name = "haveA4Image")
    private int haveA4Image;
    @Ignore
    public String orgFid;
    /**
     * Not a column, yet it is parcelled and takes part in equals and hashCode.
     */
    @Ignore
    private String albumPath;//手机相册选择的图片路径
    /**
     * Kept in memory only and not parcelled. It starts at 0 and is only changed through setIndex.
     */
    @Ignore
    private int index;
    /**
     * Stored by Room but not parcelled, and no constructor assigns it, so it stays null until set.
     * The same holds for cutWaterFailMsg below.
     */
    @ColumnInfo(name = "filterColorFailMsg")
    private String filterColorFailMsg;
    @ColumnInfo(name = "cutWaterFailMsg")
    private String cutWaterFailMsg;
    //用于图片显示
    @Ignore
    private int finalImageWidth;
    /**
     * Every constructor starts both display sizes at -1, which marks them as unset until
     * setFinalImageWidth or setFinalImageHeight is called. Neither size is stored or parcelled.
     */
    @Ignore
    private int finalImageHeight;

    @ColumnInfo(name = "wordPath")
    private String wordPath;    //word地址

    @ColumnInfo(name = "relateWordFlag")
    private int relateWordFlag;

    @ColumnInfo(name = "signatures")
    private String signatures;
    //AI擦除
    @ColumnInfo(name = "hasErase")
    private int hasErase;
    /**
     * Not a column, but it is parcelled as a byte right after errorMsg.
     */
    @Ignore
    private boolean isShowOriginPhoto;
    @ColumnInfo(name = "errorMsg")
    private String errorMsg;
    //网络同步状态
    @ColumnInfo(name = "syncStatus")
    private int syncStatus;
    @ColumnInfo(name = "localStatus")
    private int localStatus;
    @ColumnInfo(name = "syncTime")
    private long syncTime;
    /**
     * isWatermarkRemoval treats only 1 as true. The value is stored by Room but not parcelled, so
     * a parcelled copy reads 0.
     */
    @ColumnInfo(name = "hasCutWater")
    private int hasCutWater;
    //顺序排序
    @ColumnInfo(name = "seq")
    private int seq;
    //去摩尔纹开始时间
    @Ignore
    private long moireRequestStartTime;
    //阴影纹开始时间
    @Ignore
    private long shadowRequestStartTime;
    /**
     * Stored by Room but not parcelled. Every constructor resets it to 0.
     */
    @ColumnInfo(name = "cutWaterStatus")
    private int cutWaterStatus;
    @Ignore
    private boolean selected;
    @Ignore
    private boolean isAutoSelected;
    @Ignore
    private boolean isRetake;
    /**
     * equals and hashCode include this field, but equalsIgnoreBitmap skips it. It is the last
     * value in the parcel.
     */
    @ColumnInfo(name = "insertText")
    private String insertText;

    /**
     * Resets the strings to "", the counters to 0 and the flags to false, except tabType, which
     * becomes 1, and the display sizes, which become -1. Fields not listed, such as createTime,
     * cardType, initAngle, orgCardType, a4ImgPath and errorMsg, keep Java defaults of 0 or null.
     */
    public ScanFile() {
        fileId = "";
        fileName = "";
        user = "";
        coverURL = "";
        fileDownloadUrl = "";
        type = "";
        label = "";
        tabType = 1;
        parentFileId = "";
        originPictureUrl = "";
        ocrPictureUrl = "";
        cropPhotoPath = "";
        ocrResult = "";
        formatOcrResult = "";
        excelResult = "";
        excelUrl = "";
        coords = "";
        cropCoords = "";
        applyColorStatus = APPLY_COLOR_STATUS_DEFAULT;
        watermark = "";
        version = 0;
        ver = "";
        tempPath = "";
        imageId = "";
        mPath = "";
        ocrFilePath = "";
        recognize = "";
        words = "";
        excelPath = "";
        request = 0;
        shareImgSize = 0;
        shareCompressImgSize = 0;
        retakeIndex = 0;
        resetReconginze = false;
        isCropEdit = 0;
        isChangePoint = false;
        tempCropCoords = "";
        albumPath = "";
        operatingType = 0;
        groupId = "";
        repairFlag = 0;
        tempPath2 = "";
        signatures = "";
        wordPath = "";
        relateWordFlag = 0;
        finalImageWidth = -1;
        finalImageHeight = -1;
        recErrorCode = 0;
        hasErase = 0;
        hasCutWater = 0;
        cutWaterStatus = 0;
        insertText = "";
        tblErrorCode = 0;
    }

    /**
     * In this class only createTempDefault calls this constructor. It first sets the in-memory
     * defaults and then copies the arguments. version, initAngle, relateWordFlag, signatures and
     * wordPath are fixed regardless of the arguments. Columns without a parameter, such as
     * cardType, orgCardType, a4ImgPath and errorMsg, keep their field initializers or Java
     * defaults.
     */
    private ScanFile(String fileId, String fileName, String user, long createTime, long updateTime, long fileSize, String coverURL, String fileDownloadUrl, String type, String label, int count, int tabType, String parentFileId, String path, String ocrFilePath, String originPictureUrl, String ocrPictureUrl, String ocrResult, String formatOcrResult, String excelResult, String excelUrl, String coords, String cropCoords, int color, int angle, String watermark, String ver, String tempPath, String recognize, String words, String excelPath, int tempAngle, String albumPath, int operatingType, String groupId, int repairFlag, String imageId, int mCropRbHasEdit, String cropPhotoPath) {
        applyColorStatus = APPLY_COLOR_STATUS_DEFAULT;
        request = 0;
        shareImgSize = 0;
        shareCompressImgSize = 0;
        retakeIndex = 0;
        resetReconginze = false;
        isChangePoint = false;
        tempCropCoords = "";
        tempPath2 = "";

        finalImageWidth = -1;
        finalImageHeight = -1;
        recErrorCode = 0;
        hasErase = 0;
        hasCutWater = 0;
        cutWaterStatus = 0;
        insertText = "";
        tblErrorCode = 0;

        this.fileId = fileId;
        this.fileName = fileName;
        this.user = user;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.fileSize = fileSize;
        this.coverURL = coverURL;
        this.fileDownloadUrl = fileDownloadUrl;
        this.type = type;
        this.label = label;
        this.count = count;
        this.tabType = tabType;
        this.parentFileId = parentFileId;
        this.mPath = path;
        this.ocrFilePath = ocrFilePath;
        this.originPictureUrl = originPictureUrl;
        this.ocrPictureUrl = ocrPictureUrl;
        this.ocrResult = ocrResult;
        this.formatOcrResult = formatOcrResult;
        this.excelResult = excelResult;
        this.excelUrl = excelUrl;
        this.coords = coords;
        this.cropCoords = cropCoords;
        this.color = color;
        this.angle = angle;
        this.watermark = watermark;
        this.ver = ver;
        this.version = 0;
        this.tempPath = tempPath;
        this.recognize = recognize;
        this.words = words;
        this.excelPath = excelPath;
        this.tempAngle = tempAngle;
        this.selected = selected;
        this.albumPath = albumPath;
        this.isAutoSelected = isAutoSelected;
        this.operatingType = operatingType;
        this.initAngle = 0;
        this.groupId = groupId;
        this.repairFlag = repairFlag;
        this.imageId = imageId;
        // The mCropRbHasEdit argument ends up in the isCropEdit column.
        this.isCropEdit = mCropRbHasEdit;
        this.cropPhotoPath = cropPhotoPath;
        this.signatures = "";
        this.relateWordFlag = 0;
        this.wordPath = "";

    }

    /**
     * Sets defaults for the fields that writeToParcel never writes, then reads the rest. tempPath2
     * and insertText get a default here and are then overwritten by the values read below.
     */
    public ScanFile(Parcel in) {
        applyColorStatus = APPLY_COLOR_STATUS_DEFAULT;
        request = 0;
        shareImgSize = 0;
        shareCompressImgSize = 0;
        retakeIndex = 0;
        resetReconginze = false;
        isChangePoint = false;
        tempCropCoords = "";
        tempPath2 = "";
        finalImageWidth = -1;
        finalImageHeight = -1;
        recErrorCode = 0;
        hasErase = 0;
        hasCutWater = 0;
        cutWaterStatus = 0;
        insertText = "";
        tblErrorCode = 0;
        // Reads must match writeToParcel field for field and type for type. A new field needs its
        // read and its write at the same position, otherwise every later value shifts into the
        // wrong field.
        fileId = in.readString();
        orgCardType = in.readInt();
        fileName = in.readString();
        user = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        fileSize = in.readLong();
        coverURL = in.readString();
        fileDownloadUrl = in.readString();
        type = in.readString();
        label = in.readString();
        count = in.readInt();
        tabType = in.readInt();
        parentFileId = in.readString();
        originPictureUrl = in.readString();
        ocrPictureUrl = in.readString();
        ocrResult = in.readString();
        formatOcrResult = in.readString();
        excelResult = in.readString();
        excelUrl = in.readString();
        coords = in.readString();
        cropCoords = in.readString();
        color = in.readInt();
        angle = in.readInt();
        watermark = in.readString();
        ver = in.readString();
        version = in.readInt();
        tempPath = in.readString();
        mPath = in.readString();
        ocrFilePath = in.readString();
        recognize = in.readString();
        words = in.readString();
        excelPath = in.readString();
        tempAngle = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        selected = in.readByte() != 0;
        albumPath = in.readString();
        isAutoSelected = in.readByte() != 0;
        isRetake = in.readByte() != 0;
        operatingType = in.readInt();
        cardType = in.readInt();
        a4ImgPath = in.readString();
        initAngle = in.readInt();
        groupId = in.readString();
        repairFlag = in.readInt();
        imageId = in.readString();
        isCropEdit = in.readInt();
        tempPath2 = in.readString();
        cropPhotoPath = in.readString();
        request = in.readInt();
        errorMsg = in.readString();
        isShowOriginPhoto = in.readByte() != 0;
        shareImgSize = in.readLong();
        shareCompressImgSize = in.readLong();
        syncStatus = in.readInt();
        seq = in.readInt();
        syncTime = in.readLong();
        localStatus = in.readInt();
        haveA4Image = in.readInt();
        signatures = in.readString();
        wordPath = in.readString();
        relateWordFlag = in.readInt();
        insertText = in.readString();
    }

    /**
     * Builds an unsaved page under parentFileId, with an id from ToastUtils.randomUuid() and every
     * other argument empty or 0. Tracing the argument list, tabType ends up 0 here and cropCoords
     * ends up "".
     */
    public static ScanFile createTempDefault(String parentFileId) {
        return new ScanFile(ToastUtils.randomUuid(), "", "", 0, 0, 0, "", ""
                , "", "", 0, 0, parentFileId, "", "", "", ""
                , "", "", "", "", "", "", 0, 0, "", "", ""
                , "", "", "", 0, "", 0, "", 0, "", 0, "");
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields that are never written, among them tempCropCoords, applyColorStatus, hasErase,
     * hasCutWater, cutWaterStatus, the error codes, index and the display sizes, come back with
     * the Parcel constructor's defaults. The two fail messages come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeInt(orgCardType);
        dest.writeString(fileName);
        dest.writeString(user);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(fileSize);
        dest.writeString(coverURL);
        dest.writeString(fileDownloadUrl);
        dest.writeString(type);
        dest.writeString(label);
        dest.writeInt(count);
        dest.writeInt(tabType);
        dest.writeString(parentFileId);
        dest.writeString(originPictureUrl);
        dest.writeString(ocrPictureUrl);
        dest.writeString(ocrResult);
        dest.writeString(formatOcrResult);
        dest.writeString(excelResult);
        dest.writeString(excelUrl);
        dest.writeString(coords);
        dest.writeString(cropCoords);
        dest.writeInt(color);
        dest.writeInt(angle);
        dest.writeString(watermark);
        dest.writeString(ver);
        dest.writeInt(version);
        dest.writeString(tempPath);
        dest.writeString(mPath);
        dest.writeString(ocrFilePath);
        dest.writeString(recognize);
        dest.writeString(words);
        dest.writeString(excelPath);
        dest.writeInt(tempAngle);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(albumPath);
        dest.writeByte(isAutoSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(isRetake ? (byte) 1 : (byte) 0);
        dest.writeInt(operatingType);
        dest.writeInt(cardType);
        dest.writeString(a4ImgPath);
        dest.writeInt(initAngle);
        dest.writeString(groupId);
        dest.writeInt(repairFlag);
        dest.writeString(imageId);
        dest.writeInt(isCropEdit);
        dest.writeString(tempPath2);
        dest.writeString(cropPhotoPath);
        dest.writeInt(request);
        dest.writeString(errorMsg);
        dest.writeByte(isShowOriginPhoto ? (byte) 1 : (byte) 0);
        dest.writeLong(shareImgSize);
        dest.writeLong(shareCompressImgSize);
        dest.writeInt(syncStatus);
        dest.writeInt(seq);
        dest.writeLong(syncTime);
        dest.writeInt(localStatus);
        dest.writeInt(haveA4Image);
        dest.writeString(signatures);
        dest.writeString(wordPath);
        dest.writeInt(relateWordFlag);
        dest.writeString(insertText);
    }

    /**
     * The copy is shallow: selectSet, the weak byte reference, finalBitmap and uri are shared with
     * the source. The class implements Cloneable, so the catch branch is not reached and the
     * result is non-null.
     */
    @Override
    public ScanFile clone() {
        ScanFile stu = null;
        try {
            stu = (ScanFile) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    /**
     * Covers only part of the fields, and it prints the raw coordinate strings rather than the
     * getNewCoords form.
     */
    @Override
    public String toString() {
        return "ScanFile{" +
                "fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", user='" + user + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", fileSize=" + fileSize +
                ", coverURL='" + coverURL + '\'' +
                ", fileDownloadUrl='" + fileDownloadUrl + '\'' +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", count=" + count +
                ", tabType=" + tabType +
                ", parentFileId='" + parentFileId + '\'' +
                ", angle=" + angle +
                ", tempAngle=" + tempAngle +
                ", initAngle=" + initAngle +
                ", originPictureUrl='" + originPictureUrl + '\'' +
                ", ocrPictureUrl='" + ocrPictureUrl + '\'' +
                ", ocrResult='" + ocrResult + '\'' +
                ", formatOcrResult='" + formatOcrResult + '\'' +
                ", excelResult='" + excelResult + '\'' +
                ", excelUrl='" + excelUrl + '\'' +
                ", coords='" + coords + '\'' +
                ", cropCoords='" + cropCoords + '\'' +
                ", color=" + color +
                ", watermark='" + watermark + '\'' +
                ", ver='" + ver + '\'' +
                ", version='" + version + '\'' +
                ", recognize='" + recognize + '\'' +
                ", words='" + words + '\'' +
                ", excelPath='" + excelPath + '\'' +
                ", selected=" + selected +
                ", isAutoSelected=" + isAutoSelected +
                ", operatingType=" + operatingType +
                ", groupId=" + groupId +
                ", repairFlag=" + repairFlag +
                ", imageId='" + imageId + '\'' +
                ", isCropEdit='" + isCropEdit + '\'' +
                ", cropPhotoPath='" + cropPhotoPath + '\'' +
                ", signatures='" + signatures + '\'' +
                ", wordPath='" + wordPath + '\'' +
                ", relateWordFlag='" + relateWordFlag + '\'' +
                '}';
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getApplyColorStatus() {
        return applyColorStatus;
    }

    public void setApplyColorStatus(int applyColorStatus) {
        this.applyColorStatus = applyColorStatus;
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public int getHaveA4Image() {
        return haveA4Image;
    }

    /**
     * Only the value 1 counts as true; 0 and any other number give false.
     */
    public boolean isHaveA4Image() {
        if (haveA4Image == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setHaveA4Image(int haveA4Image) {
        this.haveA4Image = haveA4Image;
    }

    /**
     * Stores the flag as 1 or 0, the form isHaveA4Image reads back.
     */
    public void setHaveA4Image(boolean b) {
        this.haveA4Image = b ? 1 : 0;
    }

    public String getOcrResult() {
        return ocrResult;
    }

    public void setOcrResult(String ocrResult) {
        this.ocrResult = ocrResult;
    }

    public String getFormatOcrResult() {
        return formatOcrResult;
    }

    public void setFormatOcrResult(String formatOcrResult) {
        this.formatOcrResult = formatOcrResult;
    }

    /**
     * A non-empty value is returned in getNewCoords form, and "" or null comes back as stored. A
     * get after a set can therefore return a different string from the one passed in, and
     * getCoords and getCropCoords behave the same way.
     */
    public String getTempCropCoords() {
        if (!TextUtils.isEmpty(tempCropCoords)) {
            return getNewCoords(tempCropCoords);
        }
        return tempCropCoords;
    }

    public void setTempCropCoords(String tempCropCoords) {
        this.tempCropCoords = tempCropCoords;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getOcrFilePath() {
        return ocrFilePath;
    }

    public void setOcrFilePath(String ocrFilePath) {
        this.ocrFilePath = ocrFilePath;
    }

    public String getOriginPictureUrl() {
        return originPictureUrl;
    }

    public void setOriginPictureUrl(String originPictureUrl) {
        this.originPictureUrl = originPictureUrl;
    }

    public String getOcrPictureUrl() {
        return ocrPictureUrl;
    }

    public void setOcrPictureUrl(String ocrPictureUrl) {
        this.ocrPictureUrl = ocrPictureUrl;
    }

    public String getExcelResult() {
        return excelResult;
    }

    public void setExcelResult(String excelResult) {
        this.excelResult = excelResult;
    }

    public String getExcelUrl() {
        return excelUrl;
    }

    public void setExcelUrl(String excelUrl) {
        this.excelUrl = excelUrl;
    }

    public String getCoords() {
        if (!TextUtils.isEmpty(coords)) {
            return getNewCoords(coords);
        }
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getCropCoords() {
        if (!TextUtils.isEmpty(cropCoords)) {
            return getNewCoords(cropCoords);
        }
        return cropCoords;
    }

    /**
     * Returns null when cropCoords is empty or getPointList yields null. Otherwise it returns
     * whatever PointList.getPoints() holds, which may itself be null.
     */
    public Point[] getCropCoordsPoints() {
        if (!TextUtils.isEmpty(cropCoords)) {
            PointList pointList = getPointList(cropCoords);
            if (pointList != null) {
                return pointList.getPoints();
            }
        }
        return null;
    }

    public void setCropCoords(String cropCoords) {
        this.cropCoords = cropCoords;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Returns null both when no bytes were ever set and when the weakly held array has already
     * been collected.
     */
    public byte[] getTempByte() {
        if (tempByteWeakF != null) {
            return tempByteWeakF.get();
        }
        return null;
    }

    /**
     * Creates a fresh weak reference on each call. Passing null makes getTempByte return null.
     */
    public void setTempByte(byte[] tempByte) {
        this.tempByteWeakF = new WeakReference<>(tempByte);
    }

    public int getTempAngle() {
        return tempAngle;
    }

    public void setTempAngle(int tempAngle) {
        this.tempAngle = tempAngle;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Shifts tempAngle by a quarter turn when the card reads as portrait: -90 when initAngle is 0
     * and +90 otherwise. For example, tempAngle 90 with initAngle 0 counts as portrait and returns
     * 0. With initAngle 90 and tempAngle 0, isCardClipPortrait is false and isCardPortrait flips
     * it to true, so the result is 90.
     */
    public int getCardLandscapeTempAngle() {
        int tempA = tempAngle;
        boolean isCardLandscape = initAngle == 0;
        if (isCardPortrait()) {
            if (isCardLandscape) {
                tempA -= 90;
            } else {
                tempA += 90;
            }
        }
        return tempA;
    }

    /**
     * With initAngle 270, portrait means tempAngle is a multiple of 180. Otherwise it means an odd
     * number of whole quarter turns under integer division: 90, 270 and -90 give true, 0 and 180
     * give false, and 135 counts as one quarter turn, so it gives true.
     */
    public boolean isCardClipPortrait() {
        if (cardType == 6 || cardType == 5 || cardType == 3 || cardType == 4) {
            if (initAngle == 270) {
                return (tempAngle % 180 == 0);
            }
            return (tempAngle / 90 % 2 != 0);
        }
        if (initAngle == 270) {
            return (tempAngle % 180 == 0);
        }
        return (tempAngle / 90 % 2 != 0);
    }

    /**
     * Any nonzero initAngle inverts the clip result. For example, initAngle 270 with tempAngle 0
     * gives clip portrait true and card portrait false.
     */
    public boolean isCardPortrait() {
        boolean isPortrait = isCardClipPortrait();
        if (initAngle != 0) {
            isPortrait = !isPortrait;
        }
        return isPortrait;
    }

    public String getRecognize() {
        return recognize;
    }

    public void setRecognize(String recognize) {
        this.recognize = recognize;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getExcelPath() {
        return excelPath;
    }

    public void setExcelPath(String excelPath) {
        this.excelPath = excelPath;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public int getIsCropEdit() {
        return isCropEdit;
    }

    public void setIsCropEdit(int isCropEdit) {
        this.isCropEdit = isCropEdit;
    }

    /**
     * True only for 1. setCropEdit writes 1 or 0, while setIsCropEdit accepts any int.
     */
    public boolean isCropEdit() {
        return isCropEdit == 1;
    }

    public void setCropEdit(boolean isCropEdit) {
        this.isCropEdit = isCropEdit ? 1 : 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAutoSelected() {
        return isAutoSelected;
    }

    public void setAutoSelected(boolean autoSelected) {
        isAutoSelected = autoSelected;
    }

    public int getOperatingType() {
        return operatingType;
    }

    public void setOperatingType(int operatingType) {
        this.operatingType = operatingType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRepairFlag() {
        return repairFlag;
    }

    public void setRepairFlag(int repairFlag) {
        this.repairFlag = repairFlag;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getA4ImgPath() {
        return a4ImgPath;
    }

    public void setA4ImgPath(String a4ImgPath) {
        this.a4ImgPath = a4ImgPath;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Compares type by exact, case-sensitive string match; getRotateAngleOffset and
     * getShowRotateAngleOffset use the same test.
     */
    public boolean isCard() {
        return "certificate".equals(getType());
    }

    public int getInitAngle() {
        return initAngle;
    }

    public void setInitAngle(int initAngle) {
        this.initAngle = initAngle;
    }

    public String getCutWaterFailMsg() {
        return cutWaterFailMsg;
    }

    public void setCutWaterFailMsg(String cutWaterFailMsg) {
        this.cutWaterFailMsg = cutWaterFailMsg;
    }

    /**
     * Returns tempAngle alone, whereas getCropRotateAngle also adds angle and initAngle.
     */
    public int getRotateAngle() {
        return tempAngle;
    }

    /**
     * Derives sibling ids by suffixing fileId: "abc" gives "abc-org", and the methods below give
     * "-ocr", "-txt", "-excel", "-word" and "-a4".
     */
    public String getOriginFileId() {
        return fileId + "-org";
    }

    public String getOcrFileId() {
        return fileId + "-ocr";
    }

    public String getRecognizeFileId() {
        return fileId + "-txt";
    }

    public String getTableFileId() {
        return fileId + "-excel";
    }

    public String getWordFileId() {
        return fileId + "-word";
    }

    public String getA4FileId() {
        return fileId + "-a4";
    }

    /**
     * The sum is not reduced modulo 360, so 90 + 270 + 90 returns 450.
     */
    public int getCropRotateAngle() {
        return angle + tempAngle + initAngle;
    }

    public String getFilterColorFailMsg() {
        return filterColorFailMsg;
    }

    public void setFilterColorFailMsg(String filterColorFailMsg) {
        this.filterColorFailMsg = filterColorFailMsg;
    }

    /**
     * Gives 180 only for type "certificate" with cardType 5, 3, 7, 4 or 10. Every other case,
     * including those card types under another type, gives 90.
     */
    public int getRotateAngleOffset() {
        if ("certificate".equals(type)) {
            if (this.cardType == 5 || this.cardType == 3 || this.cardType == 7 || this.cardType == 4 || this.cardType == 10) {
                return 180;
            }
        }
        return 90;
    }

    /**
     * Reads orgCardType rather than cardType and also includes 9 in its list. For a certificate
     * with one of these card types it returns 0, and otherwise 90.
     */
    public int getShowRotateAngleOffset() {
        if ("certificate".equals(type)) {
            if (this.orgCardType == 5 || this.orgCardType == 3 || this.orgCardType == 7 || this.orgCardType == 4 || this.orgCardType == 10 || this.orgCardType == 9) {
                return 0;
            }
        }
        return 90;
    }

    public boolean isResetReconginze() {
        return resetReconginze;
    }

    public void setResetReconginze(boolean resetReconginze) {
        this.resetReconginze = resetReconginze;
    }

    public void setFinalImageWidth(int finalImageWidth) {
        this.finalImageWidth = finalImageWidth;
    }

    public void setFinalImageHeight(int finalImageHeight) {
        this.finalImageHeight = finalImageHeight;
    }

    public int getFinalImageHeight() {
        return finalImageHeight;
    }

    public int getFinalImageWidth() {
        return finalImageWidth;
    }

    /**
     * True for exactly three type strings; any other type, including null, gives false.
     */
    public boolean isRecognizeType() {
        return "doc_scan".equals(getType())
                || "recognize".equals(getType())
                || "table".equals(getType());
    }

    public void setOrgCardType(int orgCardType) {
        this.orgCardType = orgCardType;
    }

    public int getOrgCardType() {
        return orgCardType;
    }

    public String getCropPhotoPath() {
        return cropPhotoPath;
    }

    public void setCropPhotoPath(String cropPhotoPath) {
        this.cropPhotoPath = cropPhotoPath;
    }

    /**
     * Only 1 counts as true. isAiErase applies the same rule to hasErase.
     */
    public boolean isWatermarkRemoval() {
        if (hasCutWater == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setHasCutWater(int watermarkRemoval) {
        this.hasCutWater = watermarkRemoval;
    }

    public int getHasCutWater() {
        return hasCutWater;
    }

    public int getHasErase() {
        return hasErase;
    }

    public void setHasErase(int aiErase) {
        this.hasErase = aiErase;
    }

    public boolean isAiErase() {
        if (hasErase == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Depends only on cardType being 20 and ignores type.
     */
    public boolean isOriginPicture() {
        return cardType == 20;
    }


    public String getWordPath() {
        return wordPath;
    }

    public void setWordPath(String wordPath) {
        this.wordPath = wordPath;
    }


    public int getRelateWordFlag() {
        return relateWordFlag;
    }

    public void setRelateWordFlag(int relateWordFlag) {
        this.relateWordFlag = relateWordFlag;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }


    public boolean isShowOriginPhoto() {
        return isShowOriginPhoto;
    }

    public void setShowOriginPhoto(boolean showOriginPhoto) {
        isShowOriginPhoto = showOriginPhoto;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int syncStatus) {
        this.localStatus = syncStatus;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public long getMoireRequestStartTime() {
        return moireRequestStartTime;
    }

    public void setMoireRequestStartTime(long moireRequestStartTime) {
        this.moireRequestStartTime = moireRequestStartTime;
    }

    public long getShadowRequestStartTime() {
        return shadowRequestStartTime;
    }

    public void setShadowRequestStartTime(long shadowRequestStartTime) {
        this.shadowRequestStartTime = shadowRequestStartTime;
    }

    public int getCutWaterStatus() {
        return cutWaterStatus;
    }

    public void setCutWaterStatus(int status) {
        this.cutWaterStatus = status;
    }


    public String getInsertText() {
        return insertText;
    }

    public void setInsertText(String insertText) {
        this.insertText = insertText;
    }

    /**
     * The edited points come from tempCropCoords when it is non-empty and from cropCoords
     * otherwise. If either side is empty, fails to parse or has no points, the result is false.
     */
    public boolean isAutoPotins() {
        PointList editPointList = getPointList(TextUtils.isEmpty(tempCropCoords) ? cropCoords : tempCropCoords);
        PointList initPointList = getPointList(coords);
        if (editPointList != null && editPointList.getPoints() != null
                && initPointList != null && initPointList.getPoints() != null) {
            // True only when the edited points equal the detected ones exactly (Point equality on
            // x and y) and those points are not PresetPoints.DEFAULT_POINTS.
            return !Arrays.equals(PresetPoints.DEFAULT_POINTS, editPointList.getPoints())
                    && Arrays.equals(editPointList.getPoints(), initPointList.getPoints());
        } else {
            return false;
        }
    }

    public boolean isRetake() {
        return isRetake;
    }

    public void setRetake(boolean retake) {
        isRetake = retake;
    }

    /**
     * Angles are folded into 0 to 359 before hashing, so -90 and 270 both hash as 270. This
     * matches the modulo test in equals, which keeps equal objects on equal hashes; every hashed
     * field is also compared in equals.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(fileId, fileName, user, createTime, updateTime, fileSize,
                coverURL, fileDownloadUrl, type, label, count, tabType, parentFileId,
                originPictureUrl, ocrPictureUrl, ocrResult, formatOcrResult, excelResult,
                excelUrl, coords, cropCoords, color, ((angle % 360) + 360) % 360, watermark, ver,
                version, tempPath, mPath, ocrFilePath, recognize, words,
                excelPath, ((tempAngle % 360) + 360) % 360, selected, albumPath, isAutoSelected,
                operatingType, groupId, repairFlag, imageId, isCropEdit,
                cropPhotoPath, signatures, orgCardType, wordPath, relateWordFlag, insertText);
    }

    /**
     * Compares the raw stored strings, not their getNewCoords form, so two coordinate strings with
     * the same points but different JSON forms are unequal. The in-memory flags selected,
     * isAutoSelected and albumPath count, while isRetake, index and the bitmap do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ScanFile other = (ScanFile) obj;
        // A difference that is a multiple of 360 passes: 450 against 90 gives 360 % 360 == 0, and
        // -90 against 270 gives -360 % 360 == 0.
        if ((angle - other.angle) % 360 != 0) {
            return false;
        }

        if ((tempAngle - other.tempAngle) % 360 != 0) {
            return false;
        }
        // Calls fileId.equals directly, so it relies on fileId being non-null, as its @NonNull
        // marks.
        return fileId.equals(other.fileId) &&
                Objects.equals(cropCoords, other.cropCoords) &&
                Objects.equals(tempCropCoords, other.tempCropCoords) &&
                createTime == other.createTime && updateTime == other.updateTime && fileSize == other.fileSize &&
                count == other.count && tabType == other.tabType && color == other.color &&
                selected == other.selected && isAutoSelected == other.isAutoSelected && repairFlag == other.repairFlag &&
                Objects.equals(fileName, other.fileName) && Objects.equals(user, other.user) &&
                Objects.equals(coverURL, other.coverURL) && Objects.equals(fileDownloadUrl, other.fileDownloadUrl) &&
                Objects.equals(type, other.type) && Objects.equals(label, other.label) &&
                Objects.equals(parentFileId, other.parentFileId) &&
                Objects.equals(originPictureUrl, other.originPictureUrl) &&
                Objects.equals(ocrPictureUrl, other.ocrPictureUrl) && Objects.equals(ocrResult, other.ocrResult) &&
                Objects.equals(formatOcrResult, other.formatOcrResult) &&
                Objects.equals(excelResult, other.excelResult) && Objects.equals(excelUrl, other.excelUrl) &&
                Objects.equals(coords, other.coords) && Objects.equals(watermark, other.watermark) &&
                Objects.equals(ver, other.ver) && Integer.valueOf(version).equals(Integer.valueOf(other.version)) &&
                Objects.equals(tempPath, other.tempPath) && Objects.equals(mPath, other.mPath) &&
                Objects.equals(ocrFilePath, other.ocrFilePath) && Objects.equals(recognize, other.recognize) &&
                Objects.equals(words, other.words) && Objects.equals(excelPath, other.excelPath) &&
                Objects.equals(albumPath, other.albumPath) &&
                Integer.valueOf(operatingType).equals(Integer.valueOf(other.operatingType)) &&
                Objects.equals(groupId, other.groupId) && Objects.equals(imageId, other.imageId) &&
                Integer.valueOf(isCropEdit).equals(Integer.valueOf(other.isCropEdit)) &&
                Objects.equals(cropPhotoPath, other.cropPhotoPath) && Objects.equals(signatures, other.signatures)
                && Integer.valueOf(orgCardType).equals(Integer.valueOf(other.orgCardType))
                && Objects.equals(wordPath, other.wordPath) && Objects.equals(insertText, other.insertText)
                && Integer.valueOf(relateWordFlag).equals(Integer.valueOf(other.relateWordFlag));
    }

    /**
     * Performs the same checks as equals except that insertText is not compared.
     */
    public boolean equalsIgnoreBitmap(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ScanFile other = (ScanFile) obj;
        if ((angle - other.angle) % 360 != 0) {
            return false;
        }

        if ((tempAngle - other.tempAngle) % 360 != 0) {
            return false;
        }
        return fileId.equals(other.fileId) &&
                Objects.equals(cropCoords, other.cropCoords) &&
                Objects.equals(tempCropCoords, other.tempCropCoords) &&
                createTime == other.createTime && updateTime == other.updateTime && fileSize == other.fileSize &&
                count == other.count && tabType == other.tabType && color == other.color &&
                selected == other.selected && isAutoSelected == other.isAutoSelected && repairFlag == other.repairFlag &&
                Objects.equals(fileName, other.fileName) && Objects.equals(user, other.user) &&
                Objects.equals(coverURL, other.coverURL) && Objects.equals(fileDownloadUrl, other.fileDownloadUrl) &&
                Objects.equals(type, other.type) && Objects.equals(label, other.label) &&
                Objects.equals(parentFileId, other.parentFileId) &&
                Objects.equals(originPictureUrl, other.originPictureUrl) &&
                Objects.equals(ocrPictureUrl, other.ocrPictureUrl) && Objects.equals(ocrResult, other.ocrResult) &&
                Objects.equals(formatOcrResult, other.formatOcrResult) &&
                Objects.equals(excelResult, other.excelResult) && Objects.equals(excelUrl, other.excelUrl) &&
                Objects.equals(coords, other.coords) && Objects.equals(watermark, other.watermark) &&
                Objects.equals(ver, other.ver) && Integer.valueOf(version).equals(Integer.valueOf(other.version)) &&
                Objects.equals(tempPath, other.tempPath) && Objects.equals(mPath, other.mPath) &&
                Objects.equals(ocrFilePath, other.ocrFilePath) && Objects.equals(recognize, other.recognize) &&
                Objects.equals(words, other.words) && Objects.equals(excelPath, other.excelPath) &&
                Objects.equals(albumPath, other.albumPath) &&
                Integer.valueOf(operatingType).equals(Integer.valueOf(other.operatingType)) &&
                Objects.equals(groupId, other.groupId) && Objects.equals(imageId, other.imageId) &&
                Integer.valueOf(isCropEdit).equals(Integer.valueOf(other.isCropEdit)) &&
                Objects.equals(cropPhotoPath, other.cropPhotoPath) && Objects.equals(signatures, other.signatures) &&
                Integer.valueOf(orgCardType).equals(Integer.valueOf(other.orgCardType))
                && Objects.equals(wordPath, other.wordPath) &&
                Integer.valueOf(relateWordFlag).equals(Integer.valueOf(other.relateWordFlag));
    }

    /**
     * Normalizes the string through getNewCoords and parses the result with the shared
     * JsonUtils.gson. Empty or null input returns null without parsing.
     */
    public PointList getPointList(String points) {
        PointList pointList = null;
        if (!TextUtils.isEmpty(points)) {
            String cropCoordsString = getNewCoords(points);
            pointList = JsonUtils.gson.fromJson(cropCoordsString, PointList.class);
        }
        return pointList;

    }

    /**
     * 这个是一个奇怪的json
     * 转换一下
     */
    public String getNewCoords(String coords) {
        // Every fallback path returns res, the unchanged input: empty input, JSON that does not
        // parse, a non-array value, or a point without numeric x or y.
        String res = coords;
        if (!TextUtils.isEmpty(coords)) {
            try {
                JSONObject object = new JSONObject(coords);
                // Without a "points" key, each key's array is copied under "points". Since put
                // overwrites, the last key iterated wins, and the values are copied without
                // truncation. For example, {"p":[{"x":1.7,"y":2}]} becomes
                // {"points":[{"x":1.7,"y":2}]}, and {} stays "{}".
                if (!object.has("points")) {
                    JSONObject newObject = new JSONObject();
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String nextKey = keys.next();
                        JSONArray member = object.getJSONArray(nextKey);
                        newObject.put("points", member);
                    }
                    return newObject.toString();
                } else {
                    // With a "points" key, each x and y is read as a double and cast to int, which
                    // drops the fraction toward zero: 1.7 becomes 1 and -0.5 becomes 0. The points
                    // are then re-serialized as a PointList with a new Gson.
                    JSONArray array = object.getJSONArray("points");
                    Point[] points = new Point[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        int x = (int) jsonObject.getDouble("x");
                        int y = (int) jsonObject.getDouble("y");
                        points[i] = new Point(x, y);
                    }
                    PointList pointList = new PointList();
                    pointList.setPoints(points);
                    return new Gson().toJson(pointList);
                }
            } catch (JSONException e) {
            }
        }
        return res;
    }

    public long getShareImgSize() {
        return shareImgSize;
    }

    //分享的图片大小
    public void setShareImgSize(long shareImgSize) {
        this.shareImgSize = shareImgSize;
    }

    public long getShareCompressImgSize() {
        return shareCompressImgSize;
    }

    //分享的图片压缩大小
    public void setShareCompressImgSize(long shareCompressImgSize) {
        this.shareCompressImgSize = shareCompressImgSize;
    }

    /**
     * Appends a newline only to non-empty text. "" or null is returned as it is.
     */
    public String getShareRecognize() {
        if (!TextUtils.isEmpty(recognize)) {
            return recognize + "\n";
        } else {
            return recognize;
        }
    }

    public int getRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public int getRecErrorCode() {
        return recErrorCode;
    }

    public void setRecErrorCode(int recErrorCode) {
        this.recErrorCode = recErrorCode;
    }

    public int getTblErrorCode() {
        return tblErrorCode;
    }

    public void setTblErrorCode(int tblErrorCode) {
        this.tblErrorCode = tblErrorCode;
    }

    /** Content uri of a photo still being imported; null for stored pages. Not persisted. */
    public transient android.net.Uri uri;
}
