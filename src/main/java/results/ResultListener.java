package results;

import com.dorrador.bigbang.ocr.common.net.NetCallback;

/**
 * Told when a result is ready, and handed the network callback a request answered with.
 */
public interface ResultListener {
    void onResult();

    void onNetworkResponse(NetCallback response);
}
