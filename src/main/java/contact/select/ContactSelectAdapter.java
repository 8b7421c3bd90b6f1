/*
 * Tracks which contacts are checked in a contact list by keeping their contact ids in a set, so
 * the selection does not depend on row positions or view reuse. Positions are mapped to items
 * through the base adapter, and only ContactItem entries can be selected or deselected; other rows
 * are ignored. getSelectedContacts rebuilds items for each stored id from the user info provider.
 */
package contact.select;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ig.ChatManager;
import ni.ContactItem;
import ni.ContactListItem;
import oi.AVChatHelper;
import oi.AlertDialogHelper;
import oi.ContactAdapterBase;
import qi.ContactCallback;
import ri.ContactConverter;

public class ContactSelectAdapter extends ContactAdapterBase {
    public HashSet<String> selectedIds = new HashSet<String>();

    public ContactSelectAdapter(Context context, AVChatHelper fragment, ContactCallback contactCallback) {
        super(context, fragment, contactCallback);
    }

    public final boolean isSelected(int position) {
        boolean result = false;
        ContactListItem item = (ContactListItem) getItem(position);
        if (item instanceof ContactItem) {
            ContactItem c = (ContactItem) item;
            // Rows that are not ContactItem, such as headers, report false.
            result = selectedIds.contains(c.getContact().getContactId());
        }
        return result;
    }

    public final void selectItem(int position) {
        ContactListItem item = (ContactListItem) getItem(position);
        if (item instanceof ContactItem) {
            ContactItem c = (ContactItem) item;
            selectedIds.add(c.getContact().getContactId());
        }
        // Redraws even when the row was not a contact, so visible checkmarks follow the set.
        notifyDataSetChanged();
    }

    public final void deselectItem(int position) {
        ContactListItem item = (ContactListItem) getItem(position);
        if (item instanceof ContactItem) {
            ContactItem c = (ContactItem) item;
            selectedIds.remove(c.getContact().getContactId());
        }
        notifyDataSetChanged();
    }

    public final void deselectContact(AlertDialogHelper contact) {
        // Unlike deselectItem, this does not call notifyDataSetChanged, so visible rows keep their
        // old state until the list is refreshed.
        selectedIds.remove(contact.getContactId());
    }

    public final void selectContacts(List<String> selectedIds) {
        // Duplicate ids collapse because they are kept in a set, and no redraw happens here.
        this.selectedIds.addAll(selectedIds);
    }

    public final List<ContactItem> getSelectedContacts() {
        if (selectedIds.isEmpty()) {
            // Returns null rather than an empty list when nothing is selected.
            return null;
        }
        List<ContactItem> list = new ArrayList<>();
        for (String account : selectedIds) {
            UserInfo info = ChatManager.getUserInfoProvider().getUserInfo(account);
            // Ids the provider cannot resolve are skipped, so the result may be shorter than the
            // set. The order follows HashSet iteration, not the order of selection.
            if (info != null) {
                ContactItem item = new ContactItem(ContactConverter.toContact(info), 1);
                list.add(item);
            }
        }

        return list;
    }
}
