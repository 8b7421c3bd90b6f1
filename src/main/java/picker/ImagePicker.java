/*
 * Packs picked photos into a result intent and reads them back under the same photo_list key. The
 * list travels as a serializable extra, so getPhotos returns null when the intent has none.
 */
package picker;

import android.content.Intent;

import com.welreno.nimbase.common.media.picker.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/** The photos of a picker result ("from_local" results of PickImageActivity). */
public class ImagePicker {
    public static final String EXTRA_PHOTO_LIST = "photo_list";

    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent data) {
        return (List<PhotoInfo>) data.getSerializableExtra(EXTRA_PHOTO_LIST);
    }

    public static Intent toIntent(ArrayList<PhotoInfo> photos) {
        // Also sets the from_local flag, which marks the result as coming from the local picker.
        return new Intent().putExtra(EXTRA_PHOTO_LIST, photos).putExtra("from_local", true);
    }
}
