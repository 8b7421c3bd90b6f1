/*
 * Non-cancelable dialog that asks whether to update the app and shows the title and content of a
 * version. newInstance puts the version into the arguments bundle, onCreate reads it back, and
 * onCreateView binds the views and fills them. Either button records the choice in update,
 * dismisses the dialog and, after a 100 ms timer, reports that choice to the registered listener.
 */
package com.welreno.zj.android.dialogfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welreno.zj.android.bean.AppWillUp;
import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.SizeUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class UpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_update_content)
    TextView tv_update_content;

    UpdateSelectListener listener;

    AppWillUp.Version version;

    /**
     * Holds the last button choice. It is read when the timer fires, so it must be set before
     * startHandler is called.
     */
    boolean update = false;

    public static UpdateDialogFragment newInstance(AppWillUp.Version info){
        Bundle args = new Bundle();
        args.putSerializable("version", info);

        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the version from the arguments lets it survive re-creation of the fragment,
        // since Android restores the arguments bundle.
        version = (AppWillUp.Version) getArguments().getSerializable("version");
    }

    public void setListener(UpdateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_update, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        int dp = getResources().getDimensionPixelSize(R.dimen.default_dis_size_big);
        // The width is the screen width less one dimension; for example, a 1080 px screen and a 60
        // px dimension give 1020 px. The height wraps the content.
        window.setLayout(SizeUtil.getScreenWidth(getActivity()) - dp, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    void init(){
        // Back presses and outside touches cannot close the dialog, so only the two buttons end it
        // and reach the listener.
        setCancelable(false);
        // With a null version, the views keep whatever text the layout gives them.
        if (version != null) {
            tv_title.setText(version.title);
            tv_update_content.setText(version.content);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                update = true;
                startHandler();
                dismiss();
                break;
            case R.id.tv_cancel:
                update = false;
                dismiss();
                startHandler();
                break;
        }
    }

    void startHandler(){
        // Observable.timer emits on RxJava's computation scheduler, so the listener is called off
        // the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            // If no listener was set, the choice is dropped without notice.
            if (listener != null) {
                listener.select(update);
            }
        });
    }

    public interface UpdateSelectListener{
        void select(boolean isUpdate);
    }

}
