// Stand-in for the Tencent TUIRoomEngine (native code; vendor server): common result and network types.
package com.tencent.cloud.tuikit.engine.common;

public class TUICommonDefine {
    public enum Error {
        SUCCESS, FAILED, ROOM_ID_NOT_EXIST, ROOM_ID_INVALID, ROOM_ID_OCCUPIED, ROOM_NAME_INVALID
    }

    /** Ordered from unknown through worse links to no link at all. */
    public enum NetworkQuality {
        UNKNOWN(0), EXCELLENT(1), GOOD(2), POOR(3), BAD(4), VERY_BAD(5), DOWN(6);

        private final int value;

        NetworkQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class NetworkInfo {
        public NetworkQuality quality = NetworkQuality.UNKNOWN;
        public int delay;
    }
}
