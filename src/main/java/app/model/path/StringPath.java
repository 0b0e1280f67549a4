/*
 * PathProvider over a fixed string; identity equality makes equal paths distinct PathKeys.
 */
package app.model.path;

public class StringPath implements PathProvider {
    public String path;

    public StringPath(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
