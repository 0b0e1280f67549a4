/*
 * Parses a module reply. Each non-empty id in the data object's fids, nids and kids arrays is
 * listed under that array's name in the returned map. The same ids are passed to f_2.a in batches
 * through one shared scratch map, and f_2.s runs after all three arrays. An absent or empty data
 * object records status 3 for the module and returns null.
 */
package vcode.module;

import android.text.TextUtils;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import vcode.net.HttpDispatcher;
import vcode.state.ModuleStatusManager;

public final class ModuleResponseParser implements HttpDispatcher {

    public static final String TAG = RuleUtil.genTag("ModuleResponseParser");

    public final String moduleId;

    public ModuleResponseParser(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public final Object parse(JSONObject response) {
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(TAG, "module response = " + response.toString());
        }
        response = response.optJSONObject("data");
        if (response == null || response.length() == 0) {
            ModuleStatusManager.getInstance().updateStatus(3, moduleId);
            return null;
        }
        JSONArray fileJson = response.optJSONArray("fids");
        JSONArray noSenseJson = response.optJSONArray("nids");
        JSONArray wordJson = response.optJSONArray("kids");
        HashMap<String, List<String>> rlt = new HashMap();
        // The three collectIds calls share this scratch map. Each call empties it before
        // returning, so entries never carry over into the next array.
        HashMap<String, String> file_reqid = new HashMap();

        ArrayList<String> fileList = new ArrayList();
        ArrayList<String> noSenseList = new ArrayList();
        ArrayList<String> kidList = new ArrayList();

        collectIds(fileJson, rlt, fileList, file_reqid, "fids");
        collectIds(noSenseJson, rlt, noSenseList, file_reqid, "nids");
        collectIds(wordJson, rlt, kidList, file_reqid, "kids");
        f_2.s();

        // Keys exist only for arrays with at least one non-empty id, so this map can be empty but
        // is not null.
        return rlt;
    }

    // Maps each id to the first id of its batch of 20 and hands the mapping over in batches.
    public static void collectIds(JSONArray ids, HashMap<String, List<String>> resolveResult, ArrayList<String> res, HashMap<String, String> file_reqid, String key) {
        String validId = null;
        String batchFirstId = null;
        if (ids != null && ids.length() > 0) {
            int i = 0;
            while (i < ids.length()) {
                validId = ids.optString(i);
                if (!TextUtils.isEmpty(validId)) {
                    res.add(validId);
                    // Batch starts follow the array index, not the count of kept ids. With 45
                    // non-empty ids, indexes 0–19 map to id 0, 20–39 to id 20 and 40–44 to id 40.
                    if (i % 20 == 0) {
                        batchFirstId = validId;
                    }
                    file_reqid.put(validId, batchFirstId);
                    // The map grows by at most one entry per step, so it is flushed exactly when
                    // it reaches 20.
                    if (file_reqid.size() == 20) {
                        f_2.a(file_reqid);
                        file_reqid.clear();
                    }
                }
                i++;
            }
            if (res.size() > 0) {
                resolveResult.put(key, res);
                // Flushes the final partial batch, for example the last 5 of 45 ids.
                if (file_reqid.size() > 0) {
                    f_2.a(file_reqid);
                    file_reqid.clear();
                }
            }
        }
    }
}
