/*
 * Parses a recognized-table JSON object into position-keyed cells, text above and below the table,
 * lists of blank rows and columns, and two integer box lists, and writes that model back to JSON.
 * parse reads every key of the object and routes it by name. toJsonString emits cell keys in the
 * same "(x, y)" text form that parse splits, so its output can be parsed again. Both methods
 * return null rather than throw when anything fails.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.helpers.CompositeHelper;
import app.log2.Logger;
import ffpm.report.FfpmReportFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableRecg {
    /**
     * Cells keyed by their (x, y) position. parse always sets this to a map, which is empty when
     * the input has no "(" keys.
     */
    public Map<Point, TableCell> map;
    public String header_text;
    public String footer_text;
    /**
     * Stays null when the input has no "blank_cols" key; toJsonString then writes an empty array.
     */
    public List<Integer> blank_cols;
    public List<Integer> blank_rows;

    /**
     * parse starts this and vBox as empty lists, so toJsonString can loop over them even when the
     * input had no "h_box" or "v_box".
     */
    public List<Integer> hBox;

    public List<Integer> vBox;

    /**
     * Fills the fields through one pass over the object's keys, whose order does not matter
     * because each key maps to its own field. Any failure returns null: the text is not a JSON
     * object, a cell key is malformed, or a value has the wrong type.
     */
    public static TableRecg parse(String json) {
        try {
            Gson gson = new Gson();
            TableRecg tableRecg = new TableRecg();
            tableRecg.map = new HashMap<>();
            tableRecg.vBox = new ArrayList<>();
            tableRecg.hBox = new ArrayList<>();
            JSONObject tableJson = new JSONObject(json);
            Iterator iterator = tableJson.keys();
            while (iterator.hasNext()) {
                String keyStr = (String) iterator.next();
                // A cell key splits at its first comma, and the y part starts two characters after
                // it. For "(3, 12)" the comma is at 2, so x is the text from 1 to 2, "3", and y is
                // the text from 4 to 6, "12".
                if (keyStr.startsWith("(")) {
                    // keys look like "(x, y)"
                    int indexAt = keyStr.indexOf(",");
                    Point point = new Point(Integer.parseInt(keyStr.substring(1, indexAt)), Integer.parseInt(keyStr.substring(indexAt + 2, keyStr.length() - 1)));
                    // Gson builds the cell from the value's string form. A later key with the same
                    // point replaces the earlier cell.
                    TableCell tableCell = gson.fromJson(tableJson.getString(keyStr), TableCell.class);
                    tableRecg.map.put(point, tableCell);
                    continue;
                } else if ("header_text".equals(keyStr)) {
                    tableRecg.header_text = tableJson.getString(keyStr);
                } else if ("footer_text".equals(keyStr)) {
                    tableRecg.footer_text = tableJson.getString(keyStr);
                } else if ("blank_cols".equals(keyStr)) {
                    List<Integer> blankCols = new ArrayList<>();
                    JSONArray array = tableJson.getJSONArray(keyStr);
                    for (int i = 0; i < array.length(); i++) {
                        blankCols.add(array.getInt(i));
                    }
                    tableRecg.blank_cols = blankCols;
                } else if ("blank_rows".equals(keyStr)) {
                    List<Integer> blankRows = new ArrayList<>();
                    JSONArray array = tableJson.getJSONArray(keyStr);
                    for (int i = 0; i < array.length(); i++) {
                        blankRows.add(array.getInt(i));
                    }
                    tableRecg.blank_rows = blankRows;
                } else {
                    // Any key not matched above is skipped unless it is "h_box" or "v_box".
                    List<Integer> box = new ArrayList<>();
                    if ("h_box".equals(keyStr) || "v_box".equals(keyStr)) {
                        JSONArray array = tableJson.getJSONArray(keyStr);
                        for (int i = 0; i < array.length(); i++) {
                            box.add(array.getInt(i));
                        }
                        if ("v_box".equals(keyStr)) {
                            tableRecg.vBox = box;
                        } else {
                            tableRecg.hBox = box;
                        }
                    }
                }
            }
            return tableRecg;

        } catch (Exception e) {
            Logger.logErrorArgs("parse TableRecg exception: " + e);
            CompositeHelper reportBuilder = FfpmReportFactory.newReportWithReason(
                    "10094_8", "10094_8_1");
            reportBuilder.setData(1,"parse TableRecg exception: " + e);
            reportBuilder.report();
            return null;
        }
    }

    /**
     * Returns null if anything throws, for example a null map, hBox or vBox on a hand-built
     * instance.
     */
    public static String toJsonString(TableRecg tableRecg) {
        try {
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonObject();
            ArrayList<Point> list = new ArrayList<Point>();
            for (Point point : tableRecg.map.keySet()) {
                list.add(point);
            }
            // Orders cells by x, then by y. For example, (1, 5), (0, 9) and (1, 2) come out as (0,
            // 9), (1, 2), (1, 5).
            Collections.sort(list, new Comparator<Point>() {
                @Override
                public int compare(Point o1, Point o2) {
                    int i = o1.x - o2.x;
                    if (i == 0) {
                        return o1.y - o2.y;
                    }
                    return i;
                }
            });
            for (Point point : list) {
                // Writes the key in the exact "(x, y)" form, with one space after the comma, that
                // parse expects.
                jsonObject.add("(" + point.x + ", " + point.y + ")", gson.toJsonTree(tableRecg.map.get(point)));
            }
            JsonArray horizontalJson = new JsonArray();
            for (Integer value : tableRecg.hBox) {
                horizontalJson.add(value);
            }
            jsonObject.add("h_box", horizontalJson);
            JsonArray verticalJson = new JsonArray();
            for (Integer value : tableRecg.vBox) {
                verticalJson.add(value);
            }
            jsonObject.add("v_box", verticalJson);
            // Null or empty header and footer text is left out entirely, whereas the blank row and
            // column arrays are always written, empty if null.
            if (!TextUtils.isEmpty(tableRecg.footer_text)) {
                jsonObject.addProperty("footer_text", tableRecg.footer_text);
            }
            if (!TextUtils.isEmpty(tableRecg.header_text)) {
                jsonObject.addProperty("header_text", tableRecg.header_text);
            }
            JsonArray blankColsJson = new JsonArray();
            if (tableRecg.blank_cols != null) {
                for (Integer value : tableRecg.blank_cols) {
                    blankColsJson.add(value);
                }
            }
            jsonObject.add("blank_cols", blankColsJson);
            JsonArray blankRowsJson = new JsonArray();
            if (tableRecg.blank_rows != null) {
                for (Integer value : tableRecg.blank_rows) {
                    blankRowsJson.add(value);
                }
            }
            jsonObject.add("blank_rows", blankRowsJson);
            String jsonStr = jsonObject.toString();
            // Re-serializes the Gson text through org.json. If that fails, the Gson text is
            // returned unchanged.
            try {
                jsonStr = new JSONObject(jsonStr).toString();
            } catch (JSONException e) {
            }
            return jsonStr;
        } catch (Exception e) {
            return null;
        }
    }
}
