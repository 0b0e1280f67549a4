/*
 * Holds one ThreadManager instance in a static field.
 */
package app.thread;

public abstract class ThreadManagerHolder {
    public static final ThreadManager threadManager = new ThreadManager();
}
