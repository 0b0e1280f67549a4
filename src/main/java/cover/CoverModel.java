package cover;

import java.util.Objects;

/**
 * A Glide model for an image file that needs its own loader (an encrypted or VSC file): the
 * path, compared by value so Glide's cache keys match.
 */
public final class CoverModel {
    public final String path;

    public CoverModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoverModel && Objects.equals(path, ((CoverModel) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return "CoverModel(" + path + ")";
    }
}
