/*
 * Keyword entry: a short keyword, its longer text and a mutable selection flag.
 */
package h.s.a.a.g1.i.model

class KeywordItem(val keyword: String, val longStr: String, var selected: Boolean)
