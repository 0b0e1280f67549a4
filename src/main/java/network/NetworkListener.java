package network;

import android.os.Bundle;

/**
 * Told when the network type changes (ConnectivityReceiver dispatches it with the new type in the
 * bundle).
 */
public interface NetworkListener {
    void onNetworkChanged(Bundle bundle);
}
