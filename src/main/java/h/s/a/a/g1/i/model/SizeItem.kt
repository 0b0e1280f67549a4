/*
 * Aspect-ratio option: a matching key, a display label and a mutable selection flag.
 */
package h.s.a.a.g1.i.model

class SizeItem(@JvmField val size: String, val sizeStr: String, var selected: Boolean)
