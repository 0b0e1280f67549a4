package app.ocr.core.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dorrador.bigbang.ocr.MainActivity;

/**
 * The permission dialog's button on the home screen: opens the app's details in system settings,
 * where the permission can be granted.
 */
public final class CropFinishTask implements View.OnClickListener {
    public final MainActivity activity;

    public CropFinishTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
