package app.raltevel.region;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.scan.ModuleApp;
import com.dorrador.doc.jni.DocPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentRegionManagerTest {

    @Test
    public void albumDetectionThatFindsNoDocumentCropsToTheWholeBitmap() {
        // The router starts the scan module this way when the app starts.
        new ModuleApp().onCreate(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);

        DocPoint[] points = new DocumentRegionManager().detectDocumentPointsAlbum(bitmap, null);

        float[][] expected = {{0, 0}, {800, 0}, {800, 600}, {0, 600}}; // TL, TR, BR, BL
        assertEquals(4, points.length);
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], points[i].getX(), 0f);
            assertEquals(expected[i][1], points[i].getY(), 0f);
        }
    }
}
