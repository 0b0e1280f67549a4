/*
 * Holds one int constant, assigned 0 in a static initializer.
 */
package app.rx.scheduler;

public class SchedulerConstants {
    public static final int DEFAULT_VALUE;

    static {
        // Because it is assigned here and not in the declaration, it is not a compile-time
        // constant, so readers load it at runtime.
        DEFAULT_VALUE = 0;
    }
}
