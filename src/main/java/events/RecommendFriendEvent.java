package events;

/** Posted on the EventBus when "recommend to a friend" is tapped on the person page. */
public class RecommendFriendEvent {
}
