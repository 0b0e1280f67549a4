/*
 * Declares a class with no members, distinguished only by its type.
 */
package app.bean.event;

public class EmptyEvent {

}
