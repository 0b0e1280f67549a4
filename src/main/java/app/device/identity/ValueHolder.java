/*
 * Holds a mutable int, starting at -1, behind a static instance reference.
 */
package app.device.identity;

public class ValueHolder {
    public static ValueHolder instance;
    public int value=-1;
}
