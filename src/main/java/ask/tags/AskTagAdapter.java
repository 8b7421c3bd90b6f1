/*
 * Adapts a list of ask tags to a list view, showing each tag's name in a single text row. Each
 * row's TextView is stored as the row's tag and reused when Android recycles the row.
 */
package ask.tags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.bean.GlobalInfo;

import java.util.List;

public class AskTagAdapter extends BaseAdapter {
    public List<GlobalInfo.GlobalData.AskTags> tags;
    public Context context;


    public AskTagAdapter(List<GlobalInfo.GlobalData.AskTags> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made to it elsewhere appear after
        // notifyDataSetChanged; a null list makes this throw.
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_textview_one, parent, false);
            textView = (TextView) convertView.findViewById(R.id.text);
            // Caching the TextView in the tag lets recycled rows skip findViewById in the else
            // branch.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(tags.get(position).getTag_name());
        return convertView;
    }
}
