/*
 * Holds four array resource identifiers as non-final static ints, and the private constructor
 * prevents instantiation from outside the class.
 */
package com.dorrador.bigbang.ocr;

public final class R$array {
    public static int guide_a_question1_answers = 2130903046;
    public static int guide_a_question2_answers = 2130903047;
    public static int guide_a_question3_answers = 2130903048;
    public static int guide_a_questions = 2130903049;

    private R$array() {
    }
}
