/*
 * Holds the avatars of chosen contacts for a selection strip, keeping a null placeholder at the
 * end that is drawn as a dot avatar. addContact keeps the null last, getContacts leaves it out,
 * and removeContact skips it. getView binds each entry, loading the avatar by contact id.
 */
package contact.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welreno.nimbase.common.ui.imageview.HeadImageView;
import com.welreno.uikit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oi.AlertDialogHelper;

public class SelectAreaAdapter extends BaseAdapter {
    public Context context;
    public List<AlertDialogHelper> contacts;

    public SelectAreaAdapter(Context context) {
        this.context = context;
        contacts = new ArrayList<AlertDialogHelper>();
        contacts.add(null);
    }

    public void addContact(AlertDialogHelper contact) {
        // 最后一个为null，插在null之前
        if (contacts.size() > 0 && contacts.get(contacts.size() - 1) == null) {
            contacts.remove(contacts.size() - 1);
        }

        contacts.add(contact);
        contacts.add(null);
    }

    public void removeContact(AlertDialogHelper contact) {
        if (contact == null) {
            return;
        }

        Iterator<AlertDialogHelper> iterator = contacts.iterator();
        while (iterator.hasNext()) {
            AlertDialogHelper c = iterator.next();
            // Skips the placeholder so getContactId is never called on null. Every entry with a
            // matching id is removed, not just the first.
            if (c == null) {
                continue;
            }
            if (c.getContactId().equals(contact.getContactId())) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadImageView image;
        if (convertView == null) {
            // Inflated with no parent, so the parent does not apply the item root's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.nim_contact_select_area_item, null);
            image = (HeadImageView) convertView.findViewById(R.id.contact_select_area_image);

            ViewHolder holder = new ViewHolder();
            holder.avatar = image;
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            image = holder.avatar;
        }
        try {
            AlertDialogHelper c = contacts.get(position);
            if (c == null) {
                // The dot is set as the background and the image is cleared, so a recycled row
                // does not keep an earlier avatar.
                image.setBackgroundResource(R.drawable.nim_contact_select_dot_avatar);
                image.setImageDrawable(null);
            } else {
                image.loadAvatar(c.getContactId());
            }
        } catch (Exception e) {
            // Binding errors are printed and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

    public List<AlertDialogHelper> getContacts() {
        // Drops the last entry, which addContact keeps as the placeholder. The result is a view
        // backed by the internal list; on an empty list subList(0, -1) throws.
        return this.contacts.subList(0, contacts.size() - 1);
    }

    public AlertDialogHelper removeContactAt(int position) {
        // Removes by index, including the placeholder if that position is given. Nothing is
        // re-added here.
        return contacts.remove(position);
    }


}
