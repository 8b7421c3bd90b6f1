/*
 * Holds the pair of face images that one comparison call sends. Both are fixed at construction and
 * may be null.
 */
package base;

/**
 * The two face images of one comparison call.
 */
public class ComparePhotos {
    private final CompareItem firstPhoto;
    private final CompareItem secondPhoto;

    public ComparePhotos(CompareItem firstPhoto, CompareItem secondPhoto) {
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
