package theme;

import android.view.View;

import java.util.List;

/** Lets code add a view created at runtime to the skin, with the skin attributes it takes. */
public interface SkinViewRegistrar {
    void dynamicAddView(View view, List<Object> pDAttrs);
}
