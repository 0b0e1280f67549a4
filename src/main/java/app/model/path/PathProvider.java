/*
 * Abstracts a file path so PathModelLoader can read it at load time.
 */
package app.model.path;

public interface PathProvider {
    String getPath();
}
