package events;

import com.dorrador.bigbang.ocr.person.model.AppData;

/**
 * Posted on the EventBus when the signed-in account changes, with the new account's data.
 * appData, account, accountInfo, data and info are that one object, under the names the
 * subscribers read.
 */
public class AccountSwitchEvent {
    public final AppData appData;
    public final AppData account;
    public final AppData accountInfo;
    public final AppData data;
    public final AppData info;

    public AccountSwitchEvent(AppData appData) {
        this.appData = appData;
        this.account = appData;
        this.accountInfo = appData;
        this.data = appData;
        this.info = appData;
    }
}
