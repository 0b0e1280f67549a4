/*
 * Sends an oral-correction request as a multipart POST and turns the JSON reply into a
 * CorrectionBean for the caller's listener, while text conversion is handed to the inherited
 * dispatch. A successful body is parsed twice, first with Gson for the status code and message and
 * then with org.json for the first entry of result.resList. Listener codes separate the outcomes:
 * -1 for transport failure, 500 for a parse error or a non-zero server code, and 0 when no exam
 * entries were recognised.
 */
package app.file.dao2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.file.bean.CorrectionBean;
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.xiaojinzi.component.anno.ServiceAnno;

import app.file.store.OralCorrectionService;
import app.http.HttpDispatcher;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Vector;

import h.s.a.a.m1.net.api.ResponseCallback;
import h.s.a.a.m1.net.callback.TypedResponseCallback;
import h.s.a.a.m1.net.router.HttpRouter;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ServiceAnno(OralCorrectionService.class)
public class CorrectionServiceImpl extends HttpDispatcher implements OralCorrectionService {
   public Gson gson;

   static {
      MediaType.parse("application/octet-stream");
   }

   public CorrectionServiceImpl() {
      new Vector<>();
      new Vector<>();
      new Vector<>();
      new Vector<>();
      gson = new Gson();
   }

   @Override
   public void submitOralCorrection(OralCorrectionRequest correctionRequest, String fileName, ArrayList<String> paths, ArrayList<byte[]> caption, final OralCorrectionCallback listener) {
      TypedResponseCallback callback = new TypedResponseCallback() {
         @Override
         public void onSuccess(int code, String body) {
            // Gson reads the whole body into BaseData only to get the code and message; the
            // payload itself is read again below with org.json.
            BaseData data = (BaseData)CorrectionServiceImpl.this.gson.fromJson(body, (new TypeToken<BaseData>() {
            }).getType());
            if (data.getCode() == 0) {
               // The empty object is the fallback, so a missing result or an empty resList still
               // builds a bean, and the exam check below then reports it as a failure.
               JSONObject submit = new JSONObject();

               try {
                  JSONObject result = (new JSONObject(body)).optJSONObject("result");
                  if (result != null) {
                     JSONArray array = result.optJSONArray("resList");
                     if (array != null && array.length() > 0) {
                        // Only the first resList entry is used; any further entries are ignored.
                        submit = array.getJSONObject(0);
                     }
                  }
               } catch (JSONException e) {
                  // A malformed body reports 500 and returns before any bean is built.
                  listener.onFailure(500, "json parse error");
                  return;
               }

               CorrectionBean bean = new CorrectionBean(submit, 0, 0, 0, 0, "");
               // A bean with a null or empty exam array counts as no result and is reported with
               // code 0 instead of success.
               if (bean.getExamArray() != null && bean.getExamArray().size() != 0) {
                  listener.onSuccess(bean);
               } else {
                  listener.onFailure(0, "no recognize result");
               }
            } else {
               listener.onFailure(500, data.getMsg());
            }

         }

         @Override
         public void onFailure(int code, String message) {
            // Transport failures always reach the listener as -1 with the original message,
            // whatever code the router gave.
            listener.onFailure(-1, message);
         }
      };
      SoftReference softReference = new SoftReference<>(callback);
      // URL, header params and data params come from the request, and the file name, paths and
      // caption bytes go into the multipart body; the reply arrives at the callback above.
      HttpRouter.getInstance().postMultipart(correctionRequest.getUrl(), correctionRequest.getmHeadParams(), correctionRequest.getmDataParams(), fileName, paths, caption, (ResponseCallback)softReference.get());
   }

   @Override
   public void correctText(TextConvertWordRequest requestBody, TextConvertCallback listener) {
      // Text conversion goes through dispatch, inherited from HttpDispatcher.
      dispatch(requestBody, listener);
   }

   @Override
   public void release() {
      // Releasing swaps in a fresh Gson instance.
      this.gson = new Gson();
   }

}
