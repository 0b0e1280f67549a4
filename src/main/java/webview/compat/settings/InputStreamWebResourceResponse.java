package webview.compat.settings;

import com.vivo.v5.interfaces.IWebResourceResponse;

import java.io.InputStream;

/**
 * A resource response held in memory for the system web view.
 */
public final class InputStreamWebResourceResponse implements IWebResourceResponse {
    private String mimeType;
    private String encoding;
    private InputStream data;

    public InputStreamWebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    @Override
    public InputStream getData() {
        return data;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setData(InputStream data) {
        this.data = data;
    }

    @Override
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
