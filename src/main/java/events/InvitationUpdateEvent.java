package events;

/** Posted on the EventBus when the invitation (shared space) state changes, so screens reload the user info. */
public class InvitationUpdateEvent {
}
