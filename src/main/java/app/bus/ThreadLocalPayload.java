package app.bus;

/**
 * The per-thread object ThreadLocalProvider kind 6 hands out; no caller reads anything from it yet.
 */
public final class ThreadLocalPayload {
}
