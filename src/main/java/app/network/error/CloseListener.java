package app.network.error;

/** Set on the invalid-URL error layout for its close button. */
public interface CloseListener {
}
