/*
 * Declares an empty class; an instance tells listeners nothing beyond its type.
 */
package app.bean.event;

public class CloseEvent {

}
