// Stand-in for the log switch of vivo's VCode tracking SDK (obfuscated package "logswitch"):
// whether a tag's debug lines are written; the switch is off here.
package logswitch;

public final class LogSwitch {
    public static final LogSwitch INSTANCE = new LogSwitch();

    private LogSwitch() {
    }

    public boolean isLoggable(String tag) {
        return false;
    }
}
