/*
 * Obtains a device identifier and keeps it in a singleton for later reads. init picks the source
 * by API level: up to Android 9 it calls Utils.getIMEI directly, and later versions start the MDID
 * SDK, which reports back through OnSupport and stores the OAID when it is non-empty. On the SDK
 * path, deviceId is only filled when OnSupport runs, so getDeviceId returns an empty string until
 * then, and it never returns null.
 */
package com.obtenia.devicesidlib;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class DeviceIDHelper implements IIdentifierListener {

  private static DeviceIDHelper deviceIDHelper;

  private Context context;

  public static DeviceIDHelper getInstance() {
    if (deviceIDHelper == null) {
      synchronized (DeviceIDHelper.class) {
        deviceIDHelper = new DeviceIDHelper();
      }
    }
    return deviceIDHelper;
  }

  /**
   * Exceptions from either path are printed and swallowed, leaving deviceId unchanged.
   */
  public void init(Context context) {
    try {
      this.context = context;
      // Android 9 及以下直接取 IMEI，其余走 OAID SDK
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        back(context);
        return;
      }
      JLibrary.InitEntry(this.context);
      initDeviceIds(this.context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private String deviceId = "";

  public String getDeviceId() {
    if (deviceId == null) {
      return "";
    }
    return deviceId;
  }

  private void initDeviceIds(Context context) {
    try {
      long current1 = System.currentTimeMillis();
      // The SDK's return code is only logged; the ids themselves arrive through OnSupport.
      int ret = CallFromReflect(context);
      long current2 = System.currentTimeMillis();
      Log.d(getClass().getSimpleName(), "AAAreturn value: " + String.valueOf(ret));
    } catch (Exception e) {
      Log.e(getClass().getSimpleName(), "InitSdk failed", e);
    }
  }

  private void back(Context context) {
    deviceId = Utils.getIMEI(context);
  }

  /**
   * Passes this as the IIdentifierListener, so results come back through OnSupport.
   */
  private int CallFromReflect(Context context) {
    return MdidSdkHelper.InitSdk(context, true, this);
  }

  private int DirectCall(Context context) {
    MdidSdk sdk = new MdidSdk();
    return sdk.InitSdk(context, this);
  }

  @Override
  public void OnSupport(boolean isSupport, IdSupplier _supplier) {
    // A null supplier leaves deviceId as it was.
    if (_supplier == null) {
      return;
    }
    String oaid = _supplier.getOAID();
    String vaid = _supplier.getVAID();
    String aaid = _supplier.getAAID();
    StringBuilder builder = new StringBuilder();
    builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
    builder.append("OAID: ").append(oaid).append("\n");
    builder.append("VAID: ").append(vaid).append("\n");
    builder.append("AAID: ").append(aaid).append("\n");
    String idLog = builder.toString();
    // The supplier is shut down only after all three ids have been read from it.
    _supplier.shutDown();
    Log.e("AAA", idLog);
    // Only a non-empty OAID replaces deviceId; VAID and AAID are only logged.
    if (!TextUtils.isEmpty(oaid)) {
      deviceId = oaid;
    }
  }

}
