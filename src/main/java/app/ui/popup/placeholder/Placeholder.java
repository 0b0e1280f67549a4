/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.popup.placeholder;

public class Placeholder {

}
