/*
 * Shows an optional title over a list of strings, each drawn as a button; tapping one dismisses
 * the dialog and reports the item's index to the listener. The title comes from the arguments set
 * in newInstance and is read in onCreate. The list is pushed in through setItems or refreshItems,
 * which store it on the fragment and hand the same list to the adapter. onStart attaches the
 * adapter and shows the title, so both are applied each time the dialog becomes visible.
 */
package com.welreno.zj.android.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.ArrayListAdapter;
import com.welreno.zj.android.view.RoundCornerButton;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialogFragment extends BaseDialogFragment {

    @BindView(com.obtenia.trtc.R.id.tv_title) public TextView tv_title;
    @BindView(R.id.lv_content) public ListView lv_content;

    public String title ;
    public List<String> items = new ArrayList<>();
    public OnItemSelectListener itemListener;
    /**
     * Created with the fragment, so setItems can be called before the view exists.
     */
    public ChoiceListAdapter adapter = new ChoiceListAdapter();

    public static ChooseListDialogFragment newInstance(String titile){
        Bundle args = new Bundle();
        args.putString("title", titile);
        ChooseListDialogFragment fragment = new ChooseListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter draws its own list, so it gets the new one too.
     */
    public void setItems(List<String> items) {
        this.items = items;
        adapter.setItems(items);
    }
    public void refreshItems(List<String> items) {
        this.items = items;
        adapter.setItems(items);
    }


    public void updateTitle(){
        // An empty or null title hides the view entirely instead of leaving a blank row; tv_title
        // must already be bound, which holds when this runs from onStart.
        if(title != null && !title.equals("")){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }else {
            tv_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is assumed non-null, so create the fragment through newInstance; a missing
        // key gives a null title, which updateTitle then hides.
        title = getArguments().getString("title");
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this comes
        // ahead of inflating and returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view =  inflater.inflate(R.layout.fragment_dialog_choose_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        int margin = getResources().getDimensionPixelSize(R.dimen.default_dis_size_big);

        // Sizes the window to its content in both directions.
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        super.onStart();

        // Attached here rather than in onCreateView, so the list is set on the ListView again
        // every time the dialog starts.
        lv_content.setAdapter(adapter);
        updateTitle();
    }

    public class ChoiceListAdapter extends ArrayListAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new button for every row and does not use convertView; the label is read
            // from the fragment's items field, so that list must match the count the adapter
            // reports.
            RoundCornerButton button = new RoundCornerButton(getActivity());
            // The same padding goes on all four sides, with the dimension cut to whole pixels by
            // the int cast.
            int padding = (int) getActivity().getResources().getDimension(R.dimen.default_dis_size);
            button.setPadding(padding, padding, padding, padding);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params);
            button.setText((String) items.get(position));
            // The lambda captures this row's position, so each button reports its own index.
            button.setOnClickListener(view -> {
                onItemClicked(position, view);
            });

            return button;
        }

        private void onItemClicked(int position, View view) {
            // Dismisses first, then notifies; with no listener set, a tap only closes the dialog.
            dismiss();
            if (itemListener != null)
                itemListener.onItemSelected(position);
        }

    }

    public void setItemListener(OnItemSelectListener listener) {
        itemListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
