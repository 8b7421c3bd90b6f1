package dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** A text with a list of buttons, one under the other; a tap runs its listener and closes it. */
public class OptionDialog {
    private final Context context;
    private String text;
    private final List<String> labels = new ArrayList<>();
    private final List<OptionClickListener> listeners = new ArrayList<>();

    public interface OptionClickListener {
        void onClick();
    }

    public OptionDialog(Context context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void addButton(String label, OptionClickListener listener) {
        labels.add(label);
        listeners.add(listener);
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(text)
                .setItems(labels.toArray(new String[0]), (d, which) -> listeners.get(which).onClick())
                .show();
    }
}
