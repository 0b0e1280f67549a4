package events;

/** Posted on the EventBus when the account's phone (its user name) has changed. */
public class UserNameChangeEvent {
    public final String newPhone;

    public UserNameChangeEvent(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getNewPhone() {
        return newPhone;
    }
}
