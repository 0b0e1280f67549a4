/*
 * Holds the table recognition response described below: a status code, message, cost time and a
 * list of per-image results. Each result keeps its table payload as an unparsed Gson tree.
 * addTableResult lets results be gathered one at a time with a caller-chosen index.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * {
 * "code":0,
 * "cost_time":1200,
 * "msg":"",
 * "result":[
 * {
 * "index":1,
 * "angle":0,
 * "table_recg":{},
 * "err":"",
 * "error_code":0,
 * "img_url":"http:/yy.jpg",
 * "excel_url":"http://y1.xlsx"
 * },
 * {
 * "index":1,
 * "angle":0,
 * "table_recg":{},
 * "err":"",
 * "error_code":-100,
 * "img_url":"http:/y2.jpg",
 * "excel_url":""
 * }
 * ]
 * }
 */

public class TableRecognizeResult {
    private String msg;
    /**
     * Starts at -1, so a response parsed without a "code" field reads as -1, not 0.
     */
    private int code = -1;
    private String cost_time;
    private List<TableResult> result;

    /**
     * Creates the list on the first call even when tableResult is null, so the list is non-null
     * after any call. Null results are skipped, and a non-null one has its index overwritten
     * before it is appended.
     */
    public void addTableResult(int index, TableResult tableResult) {
        if (result == null) {
            result = new ArrayList<>();
        }
        if (tableResult != null) {
            TableResult.assignIndex(index, tableResult);
            result.add(tableResult);
        }
    }

    public int getCode() {
        return code;
    }

    public String getCost_time() {
        return cost_time;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null until addTableResult runs or a response with "result" is parsed.
     */
    public List<TableResult> getTableResults() {
        return result;
    }

    public class TableResult {
        private int index;
        private int error_code;
        private int angle;
        private String img_url;
        private String excel_url;
        private String err;
        /**
         * The "table_recg" object is kept as a raw tree rather than bound to a class.
         */
        private JsonElement table_recg;

        public static void assignIndex(int index, TableResult tableResult) {
            tableResult.index = index;
        }

        public int getAngle() {
            return angle;
        }

        public String getErr() {
            return err;
        }

        public int getError_code() {
            return error_code;
        }

        public String getExcel_url() {
            return excel_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getIndex() {
            return index;
        }

        public JsonElement getTableRecg() {
            return table_recg;
        }
    }
}
