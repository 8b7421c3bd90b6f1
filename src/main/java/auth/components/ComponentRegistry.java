package auth.components;

import com.lorritor.component.LivingComponent;
import com.lorritor.component.OCRComponent;
import com.lorritor.component.VerifyComponent;
import com.lorritor.component.VideoFaceComponent;

import auth.flow.AuthController;
import base.CompareItem;
import base.ComponentBase;

/**
 * Makes the components an authentication flow is built from. Each call gives a new component.
 */
public class ComponentRegistry {
    public static OCRComponent ocrComponent() {
        return new OCRComponent();
    }

    public static LivingComponent livingComponent() {
        return new LivingComponent();
    }

    public static VerifyComponent verifyComponent() {
        return new VerifyComponent();
    }

    public static VideoFaceComponent videoFaceComponent() {
        return new VideoFaceComponent();
    }

    /** Compares the ID card photo with the living photo (option 8). */
    public static CompareStage identityStage() {
        return new CompareStage(AuthController.OPTION_COMPARE_FACE);
    }

    /** Compares the living photo with the photo on record for the ID number (option 9). */
    public static CompareStage livingStage() {
        return new CompareStage(AuthController.OPTION_VERIFY_COMPARE);
    }

    /** A face comparison step: the identity photo and the living photo it compares. */
    public static class CompareStage extends ComponentBase {
        private final int type;
        private CompareItem identity;
        private CompareItem living;

        public CompareStage(int type) {
            this.type = type;
        }

        public CompareStage withIdentity(CompareItem identity) {
            this.identity = identity;
            return this;
        }

        public CompareStage withLiving(CompareItem living) {
            this.living = living;
            return this;
        }

        public CompareItem getIdentity() {
            return identity;
        }

        public CompareItem getLiving() {
            return living;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public boolean isValid() {
            return living != null && (type == AuthController.OPTION_VERIFY_COMPARE || identity != null);
        }
    }
}
