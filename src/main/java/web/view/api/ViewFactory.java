/*
 * Abstract class with no members, usable only through subclasses.
 */
package web.view.api;

public abstract class ViewFactory {
}
