package app.scan.crop;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;

import java.util.HashMap;

/**
 * {@link ContextBasePresenter} subclass for managing watermark-related operations.
 * Handles UI updates when applying or clearing watermarks.
 */
public class WatermarkPresenter extends ContextBasePresenter {

    // UI elements representing the watermark toggle buttons (top and bottom)
    public final TextView tvWatermark;
    public final TextView tvWatermarkBottom;

    // When set, clicks on the watermark dialog buttons are reported
    public boolean enabled;

    // Dialog for entering the watermark text
    public FolderEditDialog editDialog;

    // Callback to the host that handles watermark actions
    public final WatermarkCallback callback;

    // Bitmap cache keyed by string
    public final HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    // Main-thread handler that recycles bitmaps passed as message objects
    public Handler handler;

    /**
     * Constructor for initializing the WatermarkPresenter with required dependencies.
     *
     * @param activity The hosting activity context where this presenter operates.
     * @param callback The interface implementation that handles specific user actions related to the watermark.
     */
    public WatermarkPresenter(AppCompatActivity activity, WatermarkCallback callback) {
        // super stores the activity first. getString and getDrawable in updateWatermark read it.
        super(activity);
        this.callback = callback;

        // Initialize UI components based on layout resource references defined in XML
        this.tvWatermark = activity.findViewById(R.id.tv_watermark);
        // findViewById returns null when the layout lacks these IDs. updateWatermark uses both
        // views without checks, so the activity layout must contain them.
        this.tvWatermarkBottom = activity.findViewById(R.id.tv_watermark_bottom);

        // Setup a handler that recycles bitmaps sent to it
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            // Bound to the main looper, so recycling runs on the UI thread whichever thread sends
            // the message.
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                Object obj = msg.obj;
                // Payloads that are not bitmaps are ignored, including a null obj.
                if (obj instanceof Bitmap) {
                    BitmapUtil.recycleBitmap((Bitmap) obj);
                }
                // Returning false makes Handler also call its own handleMessage. For a plain
                // Handler that method does nothing.
                return false;
            }
        });
    }

    /**
     * Updates the displayed text and icon of the watermark UI elements based on whether the watermark is enabled.
     *
     * @param enabled Indicates whether the watermark is currently active/enabled.
     */
    public void updateWatermark(boolean enabled) {
        // Top and bottom buttons are set together so their label and icon stay in step.
        if (enabled) {
            // If watermark is enabled, show option to clear it
            this.tvWatermark.setText(getString(R.string.clear_watermark));
            this.tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_clear_watermark), null, null);
            this.tvWatermarkBottom.setText(getString(R.string.clear_watermark));
            this.tvWatermarkBottom.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            // If watermark is disabled, show option to add or edit watermark
            this.tvWatermark.setText(getString(R.string.watermark));
            this.tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_watermark), null, null);
            this.tvWatermarkBottom.setText(getString(R.string.watermark));
            this.tvWatermarkBottom.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    /**
     * A callback interface implemented by the hosting screen for watermark events.
     */
    public interface WatermarkCallback {
    }
}
