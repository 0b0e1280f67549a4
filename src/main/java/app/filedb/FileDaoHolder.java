/*
 * Holds a single FileDao instance, created when this class first loads.
 */
package app.filedb;

public abstract class FileDaoHolder {
    public static final FileDao instance = new FileDao();
}
