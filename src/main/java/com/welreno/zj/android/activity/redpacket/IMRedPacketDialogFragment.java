/*
 * Shows a red packet as a dialog. newInstance packs the values into arguments, onCreate reads them
 * back, onCreateView binds the views and fills them, and the first onResume plays a
 * grow-then-shrink animation on rl_main. Tapping the open image hides it, plays a GIF and calls
 * ApiClient.openRedPacket2. Code 0 closes the dialog and starts ReceiveRedPacketActivity with
 * status 3. Any other code, or an error, shows the open image again. The pending request is kept
 * so onDestroyView can unsubscribe it.
 */
package com.welreno.zj.android.activity.redpacket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.dialogfragment.BaseDialogFragment;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.gif.GifImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import api.ApiClient;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMRedPacketDialogFragment extends BaseDialogFragment {

    /**
     * Set to false after the first playOpenAnimation in onResume, so the entry animation runs once
     * per instance, not on every resume.
     */
    public boolean animateOnResume   = true;
    /**
     * Copied from the arguments bundle in onCreate; they stay null when no arguments were set.
     */
    public String  headUrl, senderName, bonusId, money, title;
    @BindView(R.id.rl_main)
    public RelativeLayout    rl_main;
    @BindView(R.id.open_delete)
    public ImageView         open_delete;
    @BindView(R.id.open_head)
    public CircleImageView   open_head;
    @BindView(R.id.open_name)
    public TextView          open_name;
    @BindView(R.id.open_open)
    public ImageView         open_open;
    @BindView(R.id.open_mind)
    public TextView          open_mind;
    @BindView(R.id.gv_mygif)
    public GifImageView gv_mygif;
    /**
     * Holds only the latest open request, so onDestroyView can unsubscribe it.
     */
    private Subscription openSubscription;


    /**
     * Reached through the binding class's debouncing listeners, which pass the tapped view so this
     * can switch on its id.
     */
    @OnClick({R.id.open_delete, R.id.open_open})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.open_delete:
                dismiss();
                break;
            case R.id.open_open:
                // While the request runs, the GIF replaces the open image; both result paths stop
                // the GIF, and only a failure shows the image again.
                open_open.setVisibility(View.GONE);
                gv_mygif.setVisibility(View.VISIBLE);
                gv_mygif.startAnimation();
                // The request runs on Schedulers.io, while both callbacks run on the main thread
                // because they change views.
                openSubscription = ApiClient.openRedPacket2(new ApiParams.BonusIdParams(bonusId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> onReceiveResult(view, baseBean),
                                this::onReceiveError);
                break;
        }
    }

    /**
     * Only code 0 counts as success; any other code undoes the same view changes as
     * onReceiveError.
     */
    private void onReceiveResult(View view, BaseBean baseBean) {
        if (baseBean.getCode() == 0) {
            dismiss();
            gv_mygif.stopAnimation();
            // These extra keys are the ones ReceiveRedPacketActivity reads, and status 3 picks its
            // first branch in init.
            Intent    intent = new Intent(view.getContext(), ReceiveRedPacketActivity.class);
            intent.putExtra("status", 3);
            intent.putExtra("money", money);
            intent.putExtra("name", senderName);
            intent.putExtra("head_url", headUrl);
            startActivity(intent);
        } else {
            gv_mygif.stopAnimation();
            open_open.setVisibility(View.VISIBLE);
            gv_mygif.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the failure to ApiClient.handleRequestError, then shows the open image again so the
     * user can retry.
     */
    private void onReceiveError(Throwable e) {
        ApiClient.handleRequestError(e);
        gv_mygif.stopAnimation();
        open_open.setVisibility(View.VISIBLE);
        gv_mygif.setVisibility(View.GONE);
    }

    /**
     * Stores the five values under the keys onCreate reads. Because they are fragment arguments,
     * they are available again when the fragment is recreated.
     */
    public static IMRedPacketDialogFragment newInstance(String headUrl, String senderName, String bonusId, String money, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("head_url", headUrl);
        bundle.putString("name", senderName);
        bundle.putString("bonus_id", bonusId);
        bundle.putString("money", money);
        bundle.putString("title", title);
        IMRedPacketDialogFragment IMRedPacketDialogFragment = new IMRedPacketDialogFragment();
        IMRedPacketDialogFragment.setArguments(bundle);
        return IMRedPacketDialogFragment;
    }

    /**
     * Copies the stream into a byte array in chunks of up to 1024 bytes until read returns -1. For
     * example, 2500 bytes may arrive as reads of 1024, 1024 and 452. An IOException ends the loop
     * and returns what was copied so far. The caller closes the stream.
     */
    public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream bout    = null;
        byte[]                buffer  = new byte[1024];
        int                   readLen = 0;
        try {
            bout = new ByteArrayOutputStream(1024);
            while ((readLen = inputStream.read(buffer)) >= 0) {
                bout.write(buffer, 0, readLen);
            }
        } catch (IOException e) {
        }
        return bout.toByteArray();
    }

    /**
     * Needs the bound views and an attached activity, so it is called from onCreateView after
     * ButterKnife.bind. The title only replaces the layout's text when it is not empty. The raw
     * resource aej is read in full and closed before its bytes go to gv_mygif.
     */
    public final void fillViews() {
        Glide.with(getActivity()).load(headUrl).into(open_head);
        open_name.setText(senderName);
        if (!TextUtils.isEmpty(title)) {
            open_mind.setText(title);
        }
        InputStream  gifStream  = getActivity().getResources().openRawResource(R.raw.aej);
        byte[]       gifByte    = readStream(gifStream);
        try {
            gifStream.close();
        } catch (IOException e) {
        }
        gv_mygif.setBytes(gifByte);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every value field keeps its null default.
        if (bundle == null) return;
        headUrl = bundle.getString("head_url");
        senderName = bundle.getString("name");
        bonusId = bundle.getString("bonus_id");
        money = bundle.getString("money");
        title = bundle.getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_redpacket, container, false);
        // Binding must come before fillViews, which uses the bound fields.
        ButterKnife.bind(this, rootView);
        fillViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (animateOnResume) {
            playOpenAnimation();
            animateOnResume = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a request that is still running, so its callbacks do not reach views that have
        // been destroyed.
        if (openSubscription != null) {
            openSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An ARGB value with alpha zero, so the window background is fully transparent around the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Scales rl_main from 0 to full size about its center in 100 ms. When that ends, it shrinks
     * rl_main from 1.0 to 0.9 over 200 ms. setFillAfter keeps each end scale, so the layout rests
     * at 90% size.
     */
    public final void playOpenAnimation() {
        final ScaleAnimation scaleOpen = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        scaleOpen.setDuration(100);
        scaleOpen.setFillAfter(true);
        scaleOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleShrink = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleShrink.setDuration(200);
                scaleShrink.setFillAfter(true);
                rl_main.startAnimation(scaleShrink);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rl_main.startAnimation(scaleOpen);
    }

}
