/*
 * Holds OCR results as a list of recognized text pieces, each with four corner points. getAllWords
 * joins the text into one string. getOcrResponse turns the results into a JSON string, scaling the
 * corners by a given bitmap size. Both read only this instance's list and return an empty result
 * when it is null or empty.
 */
package com.dorrador.bigbang.ocr.file.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ocr位置信息
 */
public class OCRContent implements Serializable {
    public static class OcrResultBean implements Serializable {
        private String words;
        private LocationBean location;

        /**
         * Returns the raw words field, which is null until setWords runs.
         */
        public static String extractWords(OcrResultBean v) {
            return v.words;
        }

        public LocationBean getLocation() {
            return location;
        }

        public String getWords() {
            return words;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public void setWords(String words) {
            this.words = words;
        }

        @Override
        public String toString() {
            return "OcrResultBean{" +
                    "words='" + words + '\'' +
                    ", location=" + location +
                    '}';
        }

        public static class LocationBean implements Serializable {

            public Point down_left;
            public Point down_right;
            public Point top_left;
            public Point top_right;

            @Override
            public String toString() {
                return "LocationBean{" +
                        "down_left=" + down_left +
                        ", down_right=" + down_right +
                        ", top_left=" + top_left +
                        ", top_right=" + top_right +
                        '}';
            }
        }
    }

    /**
     * x and y default to 0. getOcrResponse multiplies them by the bitmap width and height,
     * treating them as fractions of the image.
     */
    public static class Point implements Serializable{
        public float x, y;

            @Override
            public String toString() {
                return "Point{" +
                        "x=" + x +
                        ", y=" + y +
                        '}';
            }
        }

    /**
     * Held per instance: getAllWords, getOcrResponse and toString all read this instance's
     * list.
     */
    private List<OcrResultBean> OCR;

    public List<OcrResultBean> getOcrResult() {
        return OCR;
    }

    public String getAllWords() {
        // Each piece is followed by \r\n, including the last, so results "a" and "b" give
        // "a\r\nb\r\n"; a null piece appends the text "null".
        StringBuffer sb = new StringBuffer();
        if (null == OCR || OCR.size() <= 0) {
            return sb.toString();
        }
        for (int i = 0; i < OCR.size(); i++) {
            sb.append(OcrResultBean.extractWords(OCR.get(i)));
            sb.append("\r\n");
        }
        return sb.toString();
    }


    public String getOcrResponse(int bitmapWidth,int bitmapHeight) {
        JSONObject json = new JSONObject();
        JSONArray word = new JSONArray();
        if (null == OCR || OCR.size() <= 0) {
            // With no results this returns "{}", with neither a words key nor an imgsize key.
            return json.toString();
        }
        for (int i = 0; i < OCR.size(); i++) {
            // Every result needs a location with all four corners set, or the field reads below
            // throw a NullPointerException, which is not caught here.
            OcrResultBean.LocationBean location = OCR.get(i).getLocation();
            JSONArray eachword = new JSONArray();
            try {
                JSONArray top_left = new JSONArray();
                // A corner at x 0.25, y 0.5 on an 800 by 600 bitmap becomes [200.0, 300.0].
                top_left.put(location.top_left.x * bitmapWidth);
                top_left.put(location.top_left.y * bitmapHeight);
                JSONArray top_right = new JSONArray();
                top_right.put(location.top_right.x * bitmapWidth);
                top_right.put(location.top_right.y * bitmapHeight);
                JSONArray down_left = new JSONArray();
                down_left.put(location.down_left.x * bitmapWidth);
                down_left.put(location.down_left.y * bitmapHeight);
                JSONArray down_right = new JSONArray();
                down_right.put(location.down_right.x * bitmapWidth);
                down_right.put(location.down_right.y * bitmapHeight);
                // Corners go in the order top-left, top-right, down-left, down-right, then the
                // text, so a complete entry has five elements.
                eachword.put(top_left);
                eachword.put(top_right);
                eachword.put(down_left);
                eachword.put(down_right);
                eachword.put(OCR.get(i).getWords());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even if a put above threw. JSONArray.put rejects NaN and infinite numbers, so
            // such an entry may be short, but later entries keep their positions.
            word.put(eachword);
        }
        JSONArray imgsize = new JSONArray();
        // imgsize records the unscaled bitmap width, then height.
        imgsize.put(bitmapWidth);
        imgsize.put(bitmapHeight);
        try {
            json.put("words", word);
            json.put("imgsize", imgsize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "OCRContent{" +
                "OCR=" + OCR +
                '}';
    }
}
