/*
 * Gson-mapped description of one scanned page, as returned by OperationFlow.getScanFileContent. It
 * holds coordinates, rotation angles, color and processing statuses, failure messages and an
 * eight-character download flag string. Most members are plain accessors. The recognition helpers
 * read and set single characters of downFileFlag at fixed positions and leave the other positions
 * unchanged.
 */
package com.dorrador.bigbang.ocr.file.bean;

public class ScanFileContent {
    /**
     * Gson builds the object through the implicit no-argument constructor, so these initializers
     * run first. Any key missing from the JSON leaves the field at "" or 0.
     */
    private String groupId = "";
    private String coords = "";
    private String cropCoords = "";
    private String watermark = "";
    private int seq;
    private int angle;
    private int initAngle;
    private int color;
    private int applyColorStatus;
    private int cutWaterStatus;
    private int orgCardType;
    private int haveA4Image;

    private String errorMsg;
    private String cutWaterFailMsg;
    private String filterColorFailMsg;
    /**
     * Expected to be eight digit characters. Position 6 is read by hasRecTable and position 7 by
     * hasRecText; the other positions pass through untouched.
     */
    private String downFileFlag;

    private int repairFlag = 0;
    private int request = 0;

    /**
     * Declared as Object, so Gson stores whatever JSON type arrives here; a JSON number, for
     * instance, is read as a Double. Only a new instance holds the Integer 0, so callers cannot
     * rely on the runtime type.
     */
    private Object hasCutWater = 0;

    private int hasErase = 0;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String coords) {
        this.coords = coords;
    }

    public String getCropCoords() {
        return cropCoords;
    }

    public void setCropCoords(String cropCoords) {
        this.cropCoords = cropCoords;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOrgCardType() {
        return orgCardType;
    }

    public void setOrgCardType(int orgCardType) {
        this.orgCardType = orgCardType;
    }

    public int getInitAngle() {
        return initAngle;
    }

    public void setInitAngle(int initAngle) {
        this.initAngle = initAngle;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getDownFileFlag() {
        return downFileFlag;
    }

    public void setDownFileFlag(String downFileFlag) {
        this.downFileFlag = downFileFlag;
    }

    /**
     * This returns true only when the flag is exactly eight characters long and index 6 parses to
     * 1. A non-digit character raises NumberFormatException, which is caught, so the method
     * returns false. For example, "00000010" gives true, while "0000001" (seven characters) gives
     * false.
     */
    public boolean hasRecTable() {
        if (this.downFileFlag != null && this.downFileFlag.length() == 8) {
            try {
                return Integer.parseInt(String.valueOf(this.downFileFlag.charAt(6))) == 1;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * A null flag is first set to eight zeros, so from null the result is "00000010". A non-null
     * flag shorter than seven characters makes the array write throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setHasRecTable() {
        if (this.downFileFlag == null) {
            this.downFileFlag = "00000000";
        }
        char[] array = this.downFileFlag.toCharArray();
        array[6] = '1';
        this.downFileFlag = new String(array);
    }

    /**
     * Same check as hasRecTable, but on index 7. For example, "00000011" gives true for both
     * methods.
     */
    public boolean hasRecText() {
        if (this.downFileFlag != null && this.downFileFlag.length() == 8) {
            try {
                return Integer.parseInt(String.valueOf(this.downFileFlag.charAt(7))) == 1;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * A null flag becomes "00000001". Calling setHasRecTable afterwards gives "00000011". A
     * non-null flag shorter than eight characters makes the write to index 7 throw.
     */
    public void setHasRecText() {
        if (this.downFileFlag == null) {
            this.downFileFlag = "00000000";
        }
        char[] array = this.downFileFlag.toCharArray();
        array[7] = '1';
        this.downFileFlag = new String(array);
    }

    public String getCutWaterFailMsg() {
        return cutWaterFailMsg;
    }

    public void setCutWaterFailMsg(String cutWaterFailMsg) {
        this.cutWaterFailMsg = cutWaterFailMsg;
    }

    public String getFilterColorFailMsg() {
        return filterColorFailMsg;
    }

    public void setFilterColorFailMsg(String filterColorFailMsg) {
        this.filterColorFailMsg = filterColorFailMsg;
    }

    public int getCutWaterStatus() {
        return cutWaterStatus;
    }

    public void setCutWaterStatus(int cutWaterStatus) {
        this.cutWaterStatus = cutWaterStatus;
    }

    public int getApplyColorStatus() {
        return applyColorStatus;
    }

    public void setApplyColorStatus(int applyColorStatus) {
        this.applyColorStatus = applyColorStatus;
    }

    public int getHaveA4Image() {
        return haveA4Image;
    }

    public void setHaveA4Image(int haveA4Image) {
        this.haveA4Image = haveA4Image;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public int getRepairFlag() {
        return repairFlag;
    }

    public void setRepairFlag(int repairFlag) {
        this.repairFlag = repairFlag;
    }

    public int getRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public Object getHasCutWater() {
        return hasCutWater;
    }

    public void setHasCutWater(Object hasCutWater) {
        this.hasCutWater = hasCutWater;
    }

    public int getHasErase() {
        return hasErase;
    }

    public void setHasErase(int hasErase) {
        this.hasErase = hasErase;
    }
}
