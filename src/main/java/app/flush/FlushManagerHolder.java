/*
 * Holds one shared DataFlushManager, created when this class is first initialized.
 */
package app.flush;

public abstract class FlushManagerHolder {

    public static final DataFlushManager manager = new DataFlushManager();
}
