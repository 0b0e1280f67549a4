/*
 * Turns a held keyframe list into an AnimationValue whose class and mode come from the type code
 * fixed at construction. Besides createValue, the AbstractDataHolder overrides return fixed empty
 * results or do nothing.
 */
package animation;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.util.List;

import keyframe.AnimationValue;
import keyframe.FloatKeyframes;
import keyframe.IntKeyframes;
import keyframe.PathKeyframes;

public final class KeyframeFactory extends AbstractDataHolder {
    /**
     * Set once in the constructor; only createValue reads it.
     */
    public final int type;

    public KeyframeFactory(List list, int type) {
        super(list, 8);
        this.type = type;
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
    public final AnimationValue createValue() {
        // Types 0 and 2 give FloatKeyframes with modes 0 and 1, types 1, 3 and 4 give IntKeyframes
        // with modes 0, 1 and 2, and 5 gives PathKeyframes; any other code, such as 6 or -1, falls
        // to FloatKeyframes with mode 2. this.data is cast to List in every branch, so data that
        // is not a list fails here with ClassCastException.
        switch (this.type) {
            case 0:
                return new FloatKeyframes((List) this.data, 0);
            case 1:
                return new IntKeyframes((List) this.data, 0);
            case 2:
                return new FloatKeyframes((List) this.data, 1);
            case 3:
                return new IntKeyframes((List) this.data, 1);
            case 4:
                return new IntKeyframes((List) this.data, 2);
            case 5:
                return new PathKeyframes((List) this.data);
            default:
                return new FloatKeyframes((List) this.data, 2);
        }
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
