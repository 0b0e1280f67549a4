// Stand-in for EasyPhotos' puzzle photo selector (com.huantansheng.easyphotos.ui.PuzzleSelectorActivity): it is
// started with extras "key" (the photos to choose from) and "keyOfPuzzleType", and returns the choice for the
// puzzle editor. The selector is not available here: it returns RESULT_CANCELED at once.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.os.Bundle;

public class PuzzleSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
