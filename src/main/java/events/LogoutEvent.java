package events;

/**
 * Posted by MainViewModel once the login data has been cleared. Not the common LogoutEvent, which
 * asks MainActivity to log out: posting that one here would start the logout again.
 */
public final class LogoutEvent {
}
