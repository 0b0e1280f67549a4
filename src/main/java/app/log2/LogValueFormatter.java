package app.log2;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/** Text forms of values Logger prints: a throwable's stack frames, a Bundle, an Intent. */
public final class LogValueFormatter {
    private LogValueFormatter() {
    }

    /** One "\tat frame" line per stack frame of the throwable (not its causes). */
    public static ArrayList<String> getStackTraceLines(Throwable throwable) {
        ArrayList<String> lines = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            lines.add("\tat " + element);
        }
        return lines;
    }

    /** The Bundle's keys and values, as Bundle[{key=value, ...}]. */
    public static String formatBundle(Bundle bundle) {
        StringBuilder text = new StringBuilder("Bundle[{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                text.append(", ");
            }
            first = false;
            text.append(key).append('=').append(bundle.get(key));
        }
        return text.append("}]").toString();
    }

    /** The Intent, followed by its extras when it has any. */
    public static String formatIntent(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            text.append(" extras=").append(formatBundle(extras));
        }
        return text.toString();
    }
}
