package app.network.error;

/** Set on a network-error layout; its retry asks the page behind it to load again. */
public interface RefreshListener {
}
