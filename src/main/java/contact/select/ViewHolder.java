/*
 * Holds a row's avatar view so recycled rows can reuse it.
 */
package contact.select;

import com.welreno.nimbase.common.ui.imageview.HeadImageView;

public class ViewHolder {
    public HeadImageView avatar;
}
