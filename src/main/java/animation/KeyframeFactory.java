package animation;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.util.List;

import keyframe.AnimationValue;
import keyframe.FloatKeyframes;
import keyframe.IntKeyframes;
import keyframe.PathKeyframes;

/**
 * Builds the keyframe value for a numeric type. Types 0 to 5 are mapped explicitly, and any other
 * value gets FloatKeyframes with mode 2.
 */
public final class KeyframeFactory extends AbstractDataHolder {
    public final int type;

    public KeyframeFactory(List list, int type) {
        super(list, 8);
        this.type = type;
    }

    @Override // com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
    public final AnimationValue createValue() {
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
}
