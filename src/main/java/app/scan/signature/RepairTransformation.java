/*
 * Re-encodes an image and replaces it with the body returned by a remote repair request.
 * transformBytes decodes the bytes, scales the longest side down to at most 2560 and re-encodes as
 * JPEG at quality 70. It then sends that JPEG through removeMoire (mode 1) or removeShadow (mode
 * 2). The call is registered in NetworkRepository under getTypeName(), so reset can cancel it
 * while it runs. mode is copied from the file's repair flag by isApplicableTo and written back by
 * prepare.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.R;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;

import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.bean.event.PlaceholderEvent;
import app.util2.AppUtils;
import net.jalvovia.NetworkRepository;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RepairTransformation extends Transformation {

    /**
     * 1 selects removeMoire and 2 selects removeShadow; any other value makes isValid false and
     * makes transformBytes return its input.
     */
    public int mode=0; // matches ScanFile.repairFlag

    @Override
    public String getTypeName() {
        return "RepairTransformation";
    }

    public RepairTransformation(ScanFile scanFile){
        // Used only to copy the file's repair flag into mode; the boolean result is ignored.
        isApplicableTo(scanFile);
    }

    public RepairTransformation(int mode){
        this.mode=mode;
    }

    @Override
    public boolean isValid() {
        return mode==1||mode==2;
    }

    @Override
    public byte[] transformBytes(ScanFile file, byte[] data) {
        byte[] outData=data;
        Bitmap bitmap, temp;
        // Undecodable data is returned as is, before any request is made.
        bitmap=BitmapFactory.decodeByteArray(data, 0, data.length);
        if(bitmap==null||bitmap.isRecycled()){
            return data;
        }
        temp=bitmap;
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        float maxSize=2560;
        // Keeps the aspect ratio: 4000x3000 gives ratio 0.75 and a 2560x1920 bitmap; images within
        // 2560 on both sides keep their size.
        if(w>maxSize||h>maxSize){
            if(w>h){
                float ratio=(float)h/w;
                bitmap=Bitmap.createScaledBitmap(bitmap,(int)maxSize, (int)(maxSize*ratio),true);
            }else{
                float ratio=(float)w/h;
                bitmap=Bitmap.createScaledBitmap(bitmap,(int)(maxSize*ratio),(int)maxSize,true);
            }
        }
        byte[] cachedBytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG,70,baos);
        // The compressed copy is both the request body and the fallback result.
        cachedBytes=baos.toByteArray();
        // The two bitmaps are recycled only when scaling created a new one.
        if(bitmap!=temp){
            BitmapUtil.recycleBitmap(bitmap);
            BitmapUtil.recycleBitmap(temp);
        }
        // Checked before the network request, so a cancel raised while compressing stops here.
        throwIfCancelled();
        if(mode==1){
            file.setMoireRequestStartTime(System.currentTimeMillis());
            String uuid = null;
            String time = null;
            final NetworkRepository nr = NetworkRepository.getInstance();
            final String REPAIR_MOIRE = "repair_moire";
            // Creates the entry that the holder lookup below fills with the call.
            nr.registerCall(getTypeName(), REPAIR_MOIRE);
            // keeps the compressed image if the request fails
            byte[] body = cachedBytes;
            HashMap<String, String> headerMap = new HashMap<>();
            uuid = AppUtils.generateUuid();
            time = String.valueOf(System.currentTimeMillis());
            // One uuid goes to the shared ModuleConfig.State.label, the request_id header and the
            // call argument.
            ModuleConfig.State.label = uuid;
            headerMap.put("request_id", uuid);
            headerMap.put("request_time", time);

            final Call<ResponseBody> call =
                    nr.api.removeMoire(nr.createOctetStreamBody(cachedBytes),headerMap,uuid);

            // Attaches the call to the entry registered under getTypeName(), which reset
            // passes to cancelCall.
            NetworkRepository.CallHolder holder  = nr.pendingCalls.get(getTypeName());
            if(holder !=null){
                holder.call = call;
            }
            try {
                Response<ResponseBody> response = null;
                // Blocks the calling thread; reset can cancel it from elsewhere through the
                // registered holder.
                response = call.execute();
                ResponseBody responseBody = nr.extractBody(response);
                body = responseBody.bytes();
            } catch (SocketException e) {
                Log.e("NetworkRepository", getTypeName()+" deMoire exception: "+e.toString());
            } catch (Exception e) {
                Log.e("NetworkRepository", getTypeName()+" deMoire exception: "+e.toString());
                // Failures whose message mentions cancel stay silent; any other failure shows a
                // toast and posts a PlaceholderEvent.
                if ((e.getMessage()==null || !e.getMessage().contains("cancel"))) {
                    //提示修补失败
                    ToastUtils.show(R.string.tips_demoire_failed);
                    EventBus.getDefault().post(new PlaceholderEvent());
                }
            }finally {
                // The entry is removed whatever the outcome, so a later reset no longer
                // finds this call.
                nr.pendingCalls.remove(getTypeName());
            }
            // Holds the response body or, on failure, the downscaled JPEG, not the original data.
            outData = body;

            file.setShareImgSize(0);
            file.setShareCompressImgSize(0);
            // Checked again so that a cancel during the request stops before the result is
            // returned.
            throwIfCancelled();
        }else if(mode==2){
            TransformationModel.logDebug("apply RepairTransformation deShadow");
            file.setShadowRequestStartTime(System.currentTimeMillis());
            String uuid = null;
            String time = null;
            final NetworkRepository nr = NetworkRepository.getInstance();
            final String REPAIR_SHADOW = "repair_shadow";
            nr.registerCall(getTypeName(), REPAIR_SHADOW);
            // keeps the compressed image if the request fails
            byte[] body = cachedBytes;
            HashMap<String, String> headerMap = new HashMap<>();
            uuid = AppUtils.generateUuid();
            time = String.valueOf(System.currentTimeMillis());
            ModuleConfig.State.label = uuid;
            headerMap.put("request_id", uuid);
            headerMap.put("request_time", time);

            final Call<ResponseBody> call =
                    nr.api.removeShadow(nr.createOctetStreamBody(cachedBytes),headerMap,uuid);

            NetworkRepository.CallHolder holder  = nr.pendingCalls.get(getTypeName());
            if(holder !=null){
                holder.call = call;
            }
            try {
                Response<ResponseBody> response = null;
                response = call.execute();
                ResponseBody responseBody = nr.extractBody(response);
                // A null body keeps the compressed bytes.
                if (responseBody != null) {
                    body = responseBody.bytes();
                }
            } catch (SocketException e) {
                Log.e("NetworkRepository", getTypeName()+" deShadowV2 exception: "+e.toString());
            } catch (Exception e) {
                Log.e("NetworkRepository", getTypeName()+" deShadowV2 exception: "+e.toString());
                if ((e.getMessage()==null || !e.getMessage().contains("cancel"))) {
                    //提示修补失败
                    ToastUtils.show(R.string.tips_deshadow_failed);
                    EventBus.getDefault().post(new PlaceholderEvent());
                }
            } finally {
                nr.pendingCalls.remove(getTypeName());
            }
            outData = body;

            file.setShareImgSize(0);
            file.setShareCompressImgSize(0);
            throwIfCancelled();
        }else {
            // Reached only by an invalid mode, after compression has already run.
            TransformationModel.logDebug("apply RepairTransformation invalid repair flag: "+mode);
            return data;
        }
        return outData;
    }

    @Override
    public void reset() {
        // Cancels whatever is still registered under getTypeName(); once transformBytes finishes,
        // its finally block has removed the entry.
        NetworkRepository.getInstance().cancelCall(getTypeName());
    }

    @Override
    public Transformation copy() {
        // Copies only mode; every instance shares the same getTypeName() key for pending calls.
        return new RepairTransformation(mode);
    }

    @Override
    public boolean differsFrom(Transformation that) {
        // Any other type counts as different; repair transformations differ only by mode.
        if(!(that instanceof RepairTransformation))
            return true;
        return mode != ((RepairTransformation)that).mode;
    }

    @Override
    public void prepare(ScanFile file) {
        // 1智能修复 2去阴影
        file.setRepairFlag(mode);
    }

    @Override
    public boolean isApplicableTo(ScanFile file) {
        // Returns true only when the flag changed: mode 0 with flag 2 sets mode to 2 and returns
        // true.
        int newMode = file.getRepairFlag();
        if(mode != newMode){
            mode = newMode;
            return true;
        }
        return false;
    }
}
