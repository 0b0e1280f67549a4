/*
 * Declares an empty public interface with no members; implementing it adds only the type.
 */
package java.awt.image.renderable;



public
interface a_2 {
}
