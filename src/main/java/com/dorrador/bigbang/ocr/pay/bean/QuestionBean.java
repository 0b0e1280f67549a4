/*
 * Serializable holder for one question, its answer and a renewal status, all kept in public
 * fields.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class QuestionBean implements Serializable {
    private static final long serialVersionUID = -447613566546733408L;
    public String answer;
    public String question;
    public int plan_renewal_status;
}
