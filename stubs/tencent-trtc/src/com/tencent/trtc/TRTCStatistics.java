// Stand-in for the Tencent TRTC SDK (native code; device): per-stream statistics of a call.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int audioBitrate;
    }

    public static class TRTCRemoteStatistics {
        public int audioBitrate;
    }
}
