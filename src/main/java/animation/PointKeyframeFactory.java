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
}
