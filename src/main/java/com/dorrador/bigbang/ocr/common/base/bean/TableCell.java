/*
 * Table cell with public fields holding the same members as TableCellBean, named with the raw
 * keys.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import java.util.List;

public class TableCell {
    public List<Integer> loc;
    public boolean merge;
    public List<Integer> row_col;
    public List<List<Object>> word;
    public int xlwt_width;
}
