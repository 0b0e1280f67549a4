/*
 * The result for one recognized image: its URL, its recognized paragraphs and an int index, all
 * set by the constructor. The paragraph list is stored as given, not copied.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecgResultBean implements Serializable {
    private static final long serialVersionUID = -5030915656329903807L;
    public String img_url;
    public List<String> paragraphs;
    public int index;



    public RecgResultBean(String img_url, List<String> paragraphs,int index) {
        this.img_url = img_url;
        this.paragraphs = paragraphs;
        this.index = index;
    }
}
