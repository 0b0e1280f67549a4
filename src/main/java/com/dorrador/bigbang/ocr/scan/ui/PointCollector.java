/*
 * Collects DocumentPoint values as a Consumer. Each accept call casts the item to DocumentPoint
 * and appends its x and y, cast to int, to the two lists given to the constructor, one entry each,
 * so the lists stay parallel unless other code changes them.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PointCollector implements Consumer {
    public final ArrayList xValues;
    public final ArrayList yValues;

    public PointCollector(ArrayList xValues, ArrayList yValues) {
        this.xValues = xValues;
        this.yValues = yValues;
    }

    @Override
    public void accept(Object o) {
        DocumentPoint point = (DocumentPoint) o;
        xValues.add((int) point.getX());
        yValues.add((int) point.getY());
    }
}
