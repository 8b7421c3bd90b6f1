/*
 * Shows the recognised ID card name and number for the user to check, with the captured front and
 * back photos, and reports the outcome to the hosting activity. newInstance stores the IDResponse
 * and ConfirmComponent as arguments, onAttach reads them back, and onCreateView then builds the
 * views from them, so the arguments must be read before initViews runs. On submit the input is
 * validated. If name and number equal the recognised values, the activity is given a success reply
 * at once; otherwise verifyRemote posts the edited values and passes on the server's reply. Both
 * paths write the values to the static AuthController fields, which take priority over the
 * recognised values when the screen is built again.
 */
package com.lorritor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import auth.flow.AuthController;

import app.face.CornerMask;
import app.face.DeviceUtils;
import app.face.LogUtils2;
import app.face.PersonalInfoUtils;
import app.face.ToastUtils2;
import app.idverify.TaskManager;
import com.lorritor.widget.shadow.ShadowDrawable;

import com.lorritor.ApiClient;
import com.lorritor.R;
import com.lorritor.component.ConfirmComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.ConfirmBean;
import com.lorritor.module.IDResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import app.log.model.LogPayload;
import com.lorritor.widget.shadow.ShadowProperty;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmFragment extends BaseFragment {
    public IDResponse response;
    public ConfirmComponent component;

    public ImageView frontImage, backImage;
    public EditText nameEdit, idNoEdit;
    public TextView warningText , confirmButton;
    public LinearLayout infoLayout;

    /**
     * The keys "result" and "component" must match the ones read back in onAttach.
     */
    public static ConfirmFragment newInstance(IDResponse response, ConfirmComponent component) {
        final ConfirmFragment fragment = new ConfirmFragment();

        final Bundle args = new Bundle();
        args.putSerializable("result", response);
        args.putParcelable("component", component);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Reading here sets response and component before onCreateView calls initViews. This needs
        // the fragment to have been created through newInstance, since getArguments() is null
        // otherwise.
        response  = (IDResponse) getArguments().getSerializable("result");
        component = getArguments().getParcelable("component");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.udcredit_fragment_confirm, container, false);
        initViews(contentView);
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Re-enables the confirm button that a completed submit disables, and cancels any pending
        // toast so it does not stay up after the screen is gone.
        setButtonEnabled(true);
        ToastUtils2.cancelToast();
        //添加log埋点
        LogPayload.LogItem bodyBean = LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "name_ocr",
                response.id_name, "name_edit", AuthController.ID_NAME,"type","close");
        // The close event logs the recognised name next to the name last stored in AuthController,
        // tagged with type "close".
        LogUploader.logOcrConfirm(bodyBean, true);
    }

    /**
     * 设置阴影背景
     */
    public final void setupShadow() {
        // The shadow offset and blur are given in dp and converted through dpToPx, so 0.5 dp on a
        // density-3 screen becomes (int)(1.5 + 0.5) = 2 px.
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x50000000)
                .setShadowDy(dpToPx(getActivity(), 0.5f))
                .setShadowRadius(dpToPx(getActivity(), 3f))
                .setShadowSide(0x1111);

        ShadowDrawable shadowDrawable = new ShadowDrawable(shadowProperty,
                Color.WHITE, 0, 0);
        infoLayout.setBackground(shadowDrawable);
        infoLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public final void initViews(View contentView) {
        infoLayout = contentView.findViewById(R.id.udcredit_layout_confirm_info);
        frontImage = contentView.findViewById(R.id.udcredit_idCard_image_front);
        backImage = contentView.findViewById(R.id.udcredit_idCard_image_back);
        confirmButton = contentView.findViewById(R.id.udcredit_idCard_confirm);
        warningText = contentView.findViewById(R.id.udcredit_tv_warning);

        nameEdit = contentView.findViewById(R.id.udcredit_idCard_name);
        idNoEdit = contentView.findViewById(R.id.udcredit_idCard_no);
        FrameLayout backLayout = contentView.findViewById(R.id.udcredit_idCard_image_back_layout);

        // A non-empty name or number in AuthController, set by an earlier submit or server reply,
        // wins over the OCR values in response. An empty or null value falls back to the
        // recognised text.
        final String idName = android.text.TextUtils.isEmpty(AuthController.ID_NAME) ? response.id_name : AuthController.ID_NAME;
        final String idNo = android.text.TextUtils.isEmpty(AuthController.ID_NO) ? response.id_number : AuthController.ID_NO;

        nameEdit.setText(idName);
        idNoEdit.setText(idNo);

        // In confirm mode the number stays editable and shows a trailing icon with 5 dp padding.
        // Otherwise the number field is locked against editing and focus, and gets 10 dp of right
        // padding instead.
        if (component.isConfirmed()) {
            warningText.setText(getStringRes(R.string.super_ocr_idCard_confirm_waring));
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.udcredit_ic_ocr_confirm_next);
            if (drawable != null) {
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        activity.getResources().getDisplayMetrics());
                // setCompoundDrawables draws with the bounds the drawable already has, so they are
                // set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                idNoEdit.setCompoundDrawables(null, null, drawable, null);
                idNoEdit.setCompoundDrawablePadding(padding);
            }
        } else {
            //身份证号不可编辑
            warningText.setText(getStringRes(R.string.super_ocr_idCard_confirm_waring_name));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    activity.getResources().getDisplayMetrics());
            idNoEdit.setPadding(0, 0, padding, 0);
            idNoEdit.setEnabled(false);
            idNoEdit.setFocusable(false);
            idNoEdit.setFocusableInTouchMode(false);
        }

        // Both calls use the view fields assigned above, so they must come after the findViewById
        // lookups.
        setListeners();

        setupShadow();

        LogPayload.LogItem initlogObject = LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into");
        LogUploader.logOcrConfirm(initlogObject, false);
        // This is the corner radius for the photos: 3 dp, which is 9 px at density 3, because
        // applyDimension gives 9.0 and the cast truncates.
        int round = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                activity.getResources().getDisplayMetrics());
        // 加载并圆角处理图像
        try {
            // The photos come from the activity's photos map as encoded image bytes. A missing or
            // empty entry leaves the front image unset.
            byte[] frontBytes = activity.photos.get("sdk_idcard_front_photo");
            if (frontBytes != null && frontBytes.length > 0) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half the width and height, a quarter of the pixels, so
                // a 1600x1000 photo becomes 800x500.
                option.inSampleSize = 2;
                final Bitmap frontScaleBitmap = BitmapFactory.decodeByteArray(frontBytes, 0, frontBytes.length, option);
                LogUtils2.logInfo("front source scale bitmap size: " + (frontScaleBitmap.getByteCount() / 1024));
                final Bitmap roundedFront = CornerMask.roundCorners(frontScaleBitmap, round, 15);
                frontImage.setImageBitmap(roundedFront);
            }

            // When the component is checked, the back photo area is hidden whether or not a back
            // photo exists. Otherwise it is hidden only when no back bytes are stored.
            if (component.isChecked()) {
                backLayout.setVisibility(View.GONE);
            } else {
                byte[] backBytes = activity.photos.get("sdk_idcard_back_photo");
                if (backBytes != null && backBytes.length > 0) {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inSampleSize = 2;
                    Bitmap backScaleBitmap = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length, option);
                    final Bitmap roundedBack = CornerMask.roundCorners(backScaleBitmap, round, 15);
                    backImage.setImageBitmap(roundedBack);
                } else {
                    backLayout.setVisibility(View.GONE);
                }
            }

        } catch (final Exception e) {
            // A failed decode or rounding step is only printed, and the screen still shows
            // whatever was set before it. For example, decodeByteArray returns null for bytes it
            // cannot decode, and the getByteCount call then throws and lands here.
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest one by adding 0.5 before truncating: 3
     * dp at density 2.75 gives (int)(8.25 + 0.5) = 8. If reading the density throws, the truncated
     * dp value is returned unchanged.
     */
    public final int dpToPx(Context context, float dipValue) {
        int reValue = (int) dipValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            reValue = (int) (dipValue * scale + 0.5f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return reValue;
    }

    /**
     * Shows a progress dialog, sends the name and number on a background thread, and handles the
     * reply on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void verifyRemote(final String name, final String idNo) {
        activity.showProgress(activity.getResources().getString(R.string.super_dealing));
        new AsyncTask<String, Void, BaseResponse>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                //将请求加入全局请求队列
                TaskManager.getInstance().addTask(this);
            }

            @Override
            public BaseResponse doInBackground(String... params) {
                // params arrive in the order passed to execute: the name first, then the number.
                final ConfirmBean confirmBean = new ConfirmBean();
                confirmBean.body.id_name = params[0];
                confirmBean.body.id_number = params[1];
                final String request = new Gson().toJson(confirmBean);
                // Runs on the worker thread. Its return value, which may be null, becomes result
                // in onPostExecute.
                return ApiClient.INSTANCE.submitConfirm(activity, request);
            }

            @Override
            public void onPostExecute(BaseResponse result) {
                super.onPostExecute(result);
                //隐藏dialog
                try {
                    activity.hideProgress();
                    // Ret code "900002" only shows a network-error toast. It neither calls
                    // finishWithResult nor disables the button. Every other outcome, a null result
                    // included, is delivered to the activity.
                    if (result == null || TextUtils.isEmpty(result.getRet_code()) || !result.getRet_code().equals("900002")) {
                        if (result != null && result.isSuccess()) {
                            LogUtils2.logInfoTagged("", "result 1111 " + result.toJson());
                            // On success the id_number and id_name from the reply replace the
                            // entered values in AuthController, response and the activity.
                            // optString yields an empty string for a missing key.
                            JSONObject jsonObject = new JSONObject(result.toJson());
                            final String idNo = jsonObject.optString("id_number");
                            final String idName = jsonObject.optString("id_name");
                            AuthController.ID_NAME = idName;
                            AuthController.ID_NO = idNo;
                            response.id_name = idName;
                            response.id_number = idNo;
                            activity.setIdInfo(idName, idNo);
                            activity.finishWithResult(4, result.toJson());
                        } else {
                            // Any reply that is not a success, or a null result, is reported as a
                            // failure with code "900007" and "false".
                            activity.finishWithResult(4,
                                    new BaseResponse("900007", getStringRes(R.string.super_trade_failed), "false").toJson());
                        }
                        // Disabling the button after delivering the result keeps a second tap from
                        // submitting again.
                        setButtonEnabled(false);
                    } else {
                        ToastUtils2.showToastDuration(activity, getStringRes(R.string.super_network_exception), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    // If the reply's JSON cannot be parsed, the error is only printed. The
                    // progress dialog is already hidden at that point, but no result is delivered.
                    e.printStackTrace();
                }
            }
        }.execute(name, idNo);
    }

    /**
     * Enabled and clickable are always set together.
     */
    public void setButtonEnabled(boolean enabled){
        confirmButton.setEnabled(enabled);
        confirmButton.setClickable(enabled);
    }


    public final void setListeners() {
        // 点击
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // Setting a listener, even one with an empty body, makes the warning text clickable.
        warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setupToolbar(view, getStringRes(R.string.ocr_result_title));

        int toolbarId = R.id.udcredit_toolbar_ocr_confirm;

        // Setting fitsSystemWindows and then requesting insets lets the toolbar pad itself for the
        // system bars, even if insets were already dispatched before the flag was set.
        view.findViewById(toolbarId).setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(view.findViewById(toolbarId));
    }

    /**
     * The checks run in order and stop at the first failure with a long toast. The entered name
     * must pass isChineseName. The recognised number must be a valid ID number unless it is
     * masked. In confirm mode the entered number must be valid too.
     */
    public final void submit() {
        final String name = nameEdit.getText().toString().trim();
        final String idNo = idNoEdit.getText().toString().trim();
        if (!PersonalInfoUtils.isChineseName(name)) {
            ToastUtils2.showToastDuration(getActivity(), getStringRes(R.string.super_invalid_id_name_input), Toast.LENGTH_LONG);
            return;
        }

        // A recognised number containing "**" is partly masked and is not checked here.
        if (!response.id_number.contains("**")) {
            if (!PersonalInfoUtils.isValidIdCard(response.id_number)) {
                ToastUtils2.showToastDuration(getActivity(), getStringRes(R.string.super_invalid_id_no_scan), Toast.LENGTH_LONG);
                return;
            }
        }
        // The typed number is checked only in confirm mode, because otherwise its field is locked
        // to the recognised value.
        if (component.isConfirmed() && !PersonalInfoUtils.isValidIdCard(idNo)) {
            ToastUtils2.showToastDuration(getActivity(), getStringRes(R.string.super_invalid_id_no_input), Toast.LENGTH_LONG);
            return;
        }
        DeviceUtils.hideKeyboard(activity, nameEdit.getApplicationWindowToken());

        // The values are stored before the branch, so the local finish, the server path and a
        // rebuilt screen all see the edited values.
        AuthController.ID_NAME = name;
        AuthController.ID_NO = idNo;

        // An unchanged name and number need no server call, and the activity gets "000000" with
        // "true". Any edit, even one changed character in the name, goes through verifyRemote.
        if (name.equals(response.id_name) && idNo.equals(response.id_number)) {
            activity.setIdInfo(name, idNo);
            activity.finishWithResult(4, new BaseResponse("000000",
                    getStringRes(R.string.super_trade_success), "true").toJson());
            setButtonEnabled(false);
        } else {
            verifyRemote(name, idNo);
        }
        //添加Log埋点

        try{
            // The "" + concatenation logs a null name as the text "null" rather than passing null.
            LogPayload.LogItem logObject = LogBeans.getBodyBean("finish", LogEnum.LogLevel.I,
                    "name_ocr", "" + response.id_name, "name_edit", "" + AuthController.ID_NAME,"type","confrim");
            LogUploader.logOcrConfirm(logObject, true);
            // The pop happens right after either submit path starts, while a server request may
            // still be running. If logging throws, the pop is skipped and the error is only
            // printed.
            activity.getFragmentManager().popBackStack();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
