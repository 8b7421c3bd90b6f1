package base;

/**
 * The two face images of one comparison call.
 */
public class CallInfo {
    private final CompareItem firstPhoto;
    private final CompareItem secondPhoto;

    public CallInfo(CompareItem firstPhoto, CompareItem secondPhoto) {
        this.firstPhoto = firstPhoto;
        this.secondPhoto = secondPhoto;
    }

    public CompareItem getFirstPhoto() {
        return firstPhoto;
    }

    public CompareItem getSecondPhoto() {
        return secondPhoto;
    }
}
