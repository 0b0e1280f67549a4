package animation;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.util.List;

import keyframe.PointKeyframes;
import keyframe.AnimationValue;

/**
 * Always builds PointKeyframes. The held data must be a List, or the cast throws.
 */
public final class PointKeyframeFactory extends AbstractDataHolder {
    @Override // com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
    public final AnimationValue createValue() {
        return new PointKeyframes((List) this.data);
    }

    public PointKeyframeFactory(Object data, int type) {
        super(data, type);
    }

    // Of AbstractDataHolder's roles only the keyframe one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        return com.dorrador.bigbang.ocr.common.utils.AppUtils2.appContext;
    }

    @Override
    public final long getLength() {
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }
}
