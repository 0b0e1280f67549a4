package app.network.error;

/** A view the web pages' network-error container can hold (NetWorkErrorLayout). */
public interface ErrorView {
}
