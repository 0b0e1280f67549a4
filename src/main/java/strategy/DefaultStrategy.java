package strategy;

import java.io.File;

/**
 * The default strategy (kind 0): as a clean strategy it keeps every log file.
 */
public final class DefaultStrategy {
    public final int kind;

    public DefaultStrategy(int kind) {
        this.kind = kind;
    }

    public boolean shouldClean(File file) {
        return false;
    }
}
