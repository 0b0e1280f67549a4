/*
 * Holds the version 2 table recognition response. Per-table HTML, header and footer text can be
 * stored either as one result through setResult or as an indexed list through addTableResult. The
 * two are kept in separate fields: getResult reads only the single one and getTableResults reads
 * only the list.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格识别2.0返回结果
 */

public class TableRecognizeV2Result {
    private String msg;
    /**
     * Starts at -1, so a response parsed without a "code" field reads as -1.
     */
    private int code = -1;
    private String cost_time;
    private List<TableResult> resultList;
    /**
     * Independent of resultList; setting one never changes the other.
     */
    private TableResult result;

    /**
     * Creates the list even for a null argument. Null results are skipped; a non-null one gets the
     * given index and is appended.
     */
    public void addTableResult(int index, TableResult tableResult) {
        if (resultList == null) {
            resultList = new ArrayList<>();
        }
        if (tableResult != null) {
            TableResult.assignIndex(index, tableResult);
            resultList.add(tableResult);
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

    public TableResult getResult() {
        return result;
    }

    public List<TableResult> getTableResults() {
        return resultList;
    }

    public void setResult(TableResult result) {
        this.result = result;
    }

    public class TableResult {
        private int index;
        private String html;
        private String sheetHeader;
        private String sheetFooter;

        public static void assignIndex(int index, TableResult tableResult) {
            tableResult.index = index;
        }

        public String getHtml() {
            return html;
        }

        public int getIndex() {
            return index;
        }

        public String getSheetFooter() {
            return sheetFooter;
        }

        public String getSheetHeader() {
            return sheetHeader;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSheetFooter(String sheetFooter) {
            this.sheetFooter = sheetFooter;
        }

        public void setSheetHeader(String sheetHeader) {
            this.sheetHeader = sheetHeader;
        }
    }
}
