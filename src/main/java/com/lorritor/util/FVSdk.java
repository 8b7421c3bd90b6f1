package com.lorritor.util;

/**
 * Liveness settings of the recognition SDK: the actions a user can be asked to do and the safety
 * mode of the check.
 */
public class FVSdk {
    /** An action; its number is the type the face engine is set to and the one logged. */
    public enum FVLivingType {
        FVLivingBlink(1),
        FVLivingSmile(2),
        FVLivingShake(3),
        FVLivingFaceToLeft(4),
        FVLivingFaceToRight(5),
        FVLivingLip(6);

        private final int value;

        FVLivingType(int value) {
            this.value = value;
        }

        public int valueOf() {
            return value;
        }

        public int getFaceValue() {
            return value;
        }
    }

    public enum FVSafeMode {
        FVSafeHighMode
    }
}
