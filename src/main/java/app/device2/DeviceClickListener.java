package app.device2;

import android.text.TextUtils;
import android.view.View;

import app.folder.TaskHandler;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;

import com.dorrador.bigbang.ocr.person.bean.DeviceItem;
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager;
import com.dorrador.bigbang.ocr.person.protocol.DeviceListRequest;
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity;
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListCallback;
import com.dorrador.bigbang.ocr.person.ui.adapter.DeviceListAdapter;

/**
 * One listener for two click sources. type decides how target and extra are cast, so both must
 * be passed in the pairing the matching case expects, or onClick throws ClassCastException.
 */
public final class DeviceClickListener implements View.OnClickListener {

  public final int type;
  public final Object target;
  public final Object extra;

  public DeviceClickListener(Object target, Object extra, int type) {
    this.type = type;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0:
        DeviceListAdapter adapter = (DeviceListAdapter) this.target;
        DeviceItem item = (DeviceItem) this.extra;

        DeviceListCallback listCallback = adapter.itemListener;
        // Without a list callback, no delete-style device request is sent and the click does
        // nothing.
        if (listCallback != null) {
          DeviceListActivity activity = listCallback.activity;
          // The unbind confirmation words itself by whether this device is the one in use.
          activity.isCurrentDevice = TextUtils.equals(item.getPhone_id(), adapter.getCurrentPhoneId());
          DeviceListRequest request = new DeviceListRequest();
          // The request is initialised first, then given phone_id, POST and URL type 3.
          activity.addCommonUrlParams(request);
          request.addParamStringValue("phone_id", item.getPhone_id());
          request.setmRequestMethod("POST");
          request.setUrlType(3);
          IPersonModuleManager manager = activity.personModuleManager;
          // A null module manager drops the request silently.
          if (manager != null) {
            manager.device(request, new TaskHandler(10, activity, item, false));
          }
        }
        break;
      // Any type other than 0 lands here (type 1, a MineFragment item role nothing builds, was
      // taken out). extra only has to be a TipDialog when showTipText
      // is set.
      default:
        LoadingDialogBuilder builder = (LoadingDialogBuilder) this.target;

        if (builder.cancelListener != null) {
          // autoShow is cleared before dismissing and cancelling.
          TipDialog.autoShow = false;
          if (builder.showTip) {
            ((TipDialog) this.extra).dismiss();
          }
          builder.cancelListener.onCancel();
        }
    }
  }

}
