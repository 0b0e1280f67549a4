package lifecycle;

/**
 * The tracking handler App registers with PluginAgent; tracking stays in memory, so it holds nothing.
 */
public final class VCodeHandler {
}
