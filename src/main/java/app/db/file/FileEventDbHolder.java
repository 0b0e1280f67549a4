/*
 * Holds one shared FileEventManager that is created when the class loads.
 */
package app.db.file;

public abstract class FileEventDbHolder {
    public static final FileEventManager instance = new FileEventManager();
}
