package base;

/**
 * One step of an authentication flow. AuthController links the steps through next; the host screen
 * runs them in that order. getType() is the step's option code (0 OCR, 1 verify, 2 liveness, ...).
 */
public abstract class ComponentBase {
    public boolean optionB;
    public boolean optionC;
    public boolean optionD;
    public boolean optionE;
    private ComponentBase next;

    public abstract int getType();

    public abstract boolean isValid();

    public String getLabel() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public int getOption() {
        return getType();
    }

    public ComponentBase getNext() {
        return next;
    }

    public void setNext(ComponentBase next) {
        this.next = next;
    }
}
