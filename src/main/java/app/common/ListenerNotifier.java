/*
 * Keeps a listener list and a reference count. notifyListeners calls onShown on every listener
 * when refCount is above zero, and onHidden otherwise, including when the count is zero or
 * negative.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

/**
 * ListenerNotifier
 * <p>
 * desc:
 *  notifies listeners depending on whether the reference count is positive
 */
public class ListenerNotifier {

    public interface Listener {
        void onShown();
        void onHidden();
        void onChange();
    }

    public int refCount = 0;
    public int pendingCount = 0;
    public boolean enabled;
    public List<Listener> listeners = new ArrayList<>();

    /**
     * The shared instance is created only when SingletonHolder is first used.
     */
    public static final class SingletonHolder {
        public static final ListenerNotifier instance = new ListenerNotifier();
    }

    public static void notifyListeners(ListenerNotifier receiver) {
        if (receiver.refCount > 0) {
            for (Listener listener : receiver.listeners) {
                listener.onShown();
            }
        } else {
            for (Listener listener : receiver.listeners) {
                listener.onHidden();
            }
        }
    }
}
