/*
 * Picks an UploadChannel implementation from the manufacturer checks in DeviceVendor and builds a
 * Transport; both factory methods return null for a null Context. The vendor checks run in a fixed
 * order and the first match wins, so each branch that combines two or three checks hands all of
 * them the same adapter. A device matching none of them gets GenericAdapter, which is built
 * without the Context.
 */
package app.device.probe;

import android.content.Context;

import transport.LegacyTransport;

import vendor.AsusAdapter;
import vendor.GenericAdapter;
import vendor.HuaweiAdapter;
import vendor.LenovoAdapter;
import vendor.MeizuAdapter;
import vendor.NubiaAdapter;
import vendor.OppoAdapter;
import vendor.SamsungAdapter;
import vendor.VivoAdapter;
import vendor.XiaomiAdapter;
import vendor.ZteAdapter;

/**
 * 适配器工厂类，用于根据不同的设备型号创建相应的适配器
 *
 */
public final class AdapterFactory {

    /**
     * 根据设备型号创建相应的适配器
     *
     * @param context 上下文对象
     * @return 适配器对象，如果上下文对象为空则返回null
     */
    public static UploadChannel createAdapter(Context context) {
        // A null Context returns before any vendor check, so callers must handle a null
        // UploadChannel.
        if (context == null) {
            return null;
        }

        // 判断设备品牌
        if (DeviceVendor.isXiaomi() || DeviceVendor.isBlackShark()) {
            return new XiaomiAdapter(context);
        } else if (DeviceVendor.isHuawei()) {
            return new HuaweiAdapter(context);
        } else if (DeviceVendor.isLenovo() || DeviceVendor.isMotolora()) {
            return new LenovoAdapter(context);
        } else if (DeviceVendor.isMeizu()) {
            return new MeizuAdapter(context);
        } else if (DeviceVendor.isNubia()) {
            return new NubiaAdapter(context);
        } else if (DeviceVendor.isSamsung()) {
            return new SamsungAdapter(context);
        } else if (DeviceVendor.isVivo()) {
            return new VivoAdapter(context);
        } else if (DeviceVendor.isAsus()) {
            return new AsusAdapter(context);
        } else if (DeviceVendor.isOppo() || DeviceVendor.isOnePlus()) {
            return new OppoAdapter(context);
        } else if (DeviceVendor.isZte() || DeviceVendor.isFreeMeOs() || DeviceVendor.isSsui()) {
            // This branch is reached only when every earlier check failed; because ||
            // short-circuits, isFreeMeOs and isSsui read system properties only when isZte is
            // false.
            return new ZteAdapter(context);
        } else {
            // 通用型手机
            return new GenericAdapter();
        }
    }

    /**
     * 创建Transport对象
     *
     * @param context 上下文对象
     * @return Transport对象，如果上下文对象为空则返回null
     */
    public static Transport createTransport(Context context) {
        if (context == null) {
            return null;
        }
        // No vendor check applies here: every non-null Context yields a LegacyTransport.
        return new LegacyTransport(context);
    }

}
