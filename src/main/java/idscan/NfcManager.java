/*
 * Static helpers that turn NFC tag reading on and off for an activity, through either foreground
 * dispatch or reader mode. Foreground dispatch keeps its PendingIntent, intent filter and tech
 * list in static fields shared by every caller, and builds them lazily on first use. Every method
 * catches any exception and records it through RecordService under one event name. On failure the
 * enable methods return null instead of the adapter. The adapter an enable call returns is what
 * the matching disable call takes.
 */
package idscan;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.util.Log;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;

@SuppressWarnings("ALL")
public class NfcManager {
    /**
     * Shared across calls; it is built once and replaced only when the activity class changes,
     * which pendingIntentClass below tracks.
     */
    public static PendingIntent pendingIntent = null;
    private static Class<?> pendingIntentClass = null;
    public static IntentFilter techFilter = null;
    public static String[][] techLists = null;

    /**
     * A null adapter, as a failed enable call returns, is skipped without error.
     */
    public static void disableForegroundDispatch(Activity activity, NfcAdapter nfcAdapter){
        try {
            if(nfcAdapter != null)
                nfcAdapter.disableForegroundDispatch(activity);
        }catch (Exception e){
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,"DTFNfcManagerError", Log.getStackTraceString(e));
        }
    }

    public static void disableReaderMode(Activity activity, NfcAdapter nfcAdapter) {
        try {
            if(nfcAdapter != null)
                nfcAdapter.disableReaderMode(activity);

        }catch (Exception e){
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,"DTFNfcManagerError", Log.getStackTraceString(e));
        }

    }

    public static NfcAdapter enableForegroundDispatch(Activity activity) {
        try {
            NfcAdapter nfcAdapter = null;
            nfcAdapter = NfcAdapter.getDefaultAdapter(activity);

            // Null here means the device has no NFC adapter; a disabled adapter below gives the
            // same null result, so callers cannot tell the two cases apart.
            if (nfcAdapter == null)
                return null;

            if (!nfcAdapter.isEnabled())
            {
                return null;
            }

            //如果未设置，配置PendingIntent
            if(pendingIntent == null || pendingIntentClass != activity.getClass()){
                // Kept in a static field and rebuilt whenever a different activity class enables
                // dispatch. SINGLE_TOP delivers the tag to the running
                // activity instead of starting a new one.
                pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity,activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                pendingIntentClass = activity.getClass();
            }

            // Built once and reused by every later activity; it matches ACTION_TECH_DISCOVERED
            // intents.
            if(techFilter == null){
                techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
                techFilter.addCategory(Intent.CATEGORY_DEFAULT);
            }

            // Only tags exposing NfcB technology are dispatched.
            if(techLists == null){
                techLists = new String[][] { new String[] {NfcB.class.getName()} };
            }
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, new IntentFilter[] {techFilter}, techLists);
            return nfcAdapter;
        }catch (Exception e){
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,"DTFNfcManagerError", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 以ReaderMode方式开启NFC读卡
     */
    public static NfcAdapter enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {
        NfcAdapter nfcAdapter = null;
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            if (nfcAdapter != null) {
                Bundle options = new Bundle();
                // 在场检测间隔（毫秒）
                options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 300);

                // Reader mode polls for A, B, F and V technologies plus barcode tags, wider than
                // the NfcB-only foreground dispatch.
                int readerModeFlags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                        | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V |
                        NfcAdapter.FLAG_READER_NFC_BARCODE;

                nfcAdapter.enableReaderMode(activity, readerCallback, readerModeFlags, options);
            }
        }catch (Exception e){
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,"DTFNfcManagerError", Log.getStackTraceString(e));
            // Unlike foreground dispatch, reader mode does not check isEnabled, so a present but
            // disabled adapter is still returned.
            return null;
        }
        return nfcAdapter;
    }

    /**
     * 不带回调开启ReaderMode
     */
    public static NfcAdapter enableReaderModeDefault(Activity activity) {
        // Passing a null callback enables reader mode with no ReaderCallback registered.
        return enableReaderMode(activity, null);
    }
}
