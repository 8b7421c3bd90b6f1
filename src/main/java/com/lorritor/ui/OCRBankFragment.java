package com.lorritor.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.face.DensityAdapter;
import app.face.DeviceUtils;
import app.face.DebugLogger;
import app.face.ErrorMessageFormatter;
import app.face.LogUtils2;
import app.face.PermissionHelper;
import app.face.Size2;
import app.face.ToastUtils2;

import app.idverify.BankCardOcrTask;

import auth.flow.BitmapCallback;

import com.lorritor.R;
import com.lorritor.component.OCRBankComponent;
import com.lorritor.module.BaseResponse;
import com.lorritor.ulog.LogBeans;
import com.lorritor.ulog.LogEnum;
import com.lorritor.ulog.LogUploader;
import com.lianlian.face.DetectionInfo;
import com.lianlian.face.OCRBank;
import detect.CardDetectResult;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements Runnable so the fragment itself is the body of the BankLineThread that
 * startDetectThread starts.
 */
public class OCRBankFragment extends BaseEventFragment implements Runnable {


	public static final String TAG = OCRBankFragment.class.getSimpleName();

	/**
	 * Static, so a single engine reference is shared by both worker threads; initBank replaces it,
	 * onDestroy sets it to null, and each thread ends when it finds it null.
	 */
	public static OCRBank bank;

	/**
	 * Worker threads hold the read lock while calling into bank; onDestroy takes the write lock,
	 * so it waits for any running detectLine or detectCard call to finish before releasing the
	 * engine.
	 */
	private static final ReentrantReadWriteLock bankLock = new ReentrantReadWriteLock();

	/**
	 * Set in onAttach; getHostActivity falls back to the inherited activity field when this
	 * reference is empty.
	 */
	public WeakReference<SuperActivity> activityRef;// 持有activity的若引用

	/**
	 * Holds the width and height of the chosen camera preview size, set in openCamera;
	 * configureLayout does nothing while it is null.
	 */
	public Size2 previewSize; // 预览大小

	/**
	 * latestFrame is written by onPreviewData on the camera callback thread, and detectBuffer is
	 * the line thread's own copy, so detection never reads a frame while it is being overwritten;
	 * each is allocated once at the first frame's length.
	 */
	public byte[] latestFrame;
	public byte[] detectBuffer;

	/**
	 * Focus wait that run uses once shortFocusWait has been cleared; the first wait is 3000 ms.
	 */
	public static final long FOCUS_WAIT_MS = 4500L;
	/**
	 * Threshold passed to every detectLine call.
	 */
	public static final float LINE_THRESHOLD = 29.5F;

	public boolean isFront = true;
	public boolean agreed = false;

	/**
	 * Makes the first camera failure in onSurfaceReady show the permission dialog, while any later
	 * failure ends the flow with an error result.
	 */
	public boolean firstCameraAttempt = true;
	public boolean lineThreadRunning = false;
	public boolean bankThreadRunning = false;
	/**
	 * While true, run waits 3000 ms instead of FOCUS_WAIT_MS before sending its focus message; it
	 * is cleared after the first such message and in restartDetection.
	 */
	public boolean shortFocusWait = true;
	/**
	 * Recorded in logs as "manual" versus "ocr"; set by handleManualPhoto and cleared by
	 * onQualityCheck and onBrightChanged.
	 */
	public boolean manualCapture = false;
	public boolean photoPending = false; // 是否拍照中
	/**
	 * frameCount goes up once per preview frame and processedFrameCount is set to it after each
	 * copy, so run processes a frame only when a newer one has arrived since its last pass.
	 */
	public int frameCount = 0;
	public int processedFrameCount = 0;
	public int cameraOrientation;
	public int permissionRequests = 0;
	/**
	 * Start of the current focus-wait window in run, where zero means not started;
	 * restartDetection resets it to the current time.
	 */
	public long focusStartTime2;
	public final Object frameLock = new Object();

	public OCRBankComponent component;

	public BankCardOcrTask uploader;

	public DetectionInfo detectionInfo;

	public SurfaceView surfaceView;

	public OverlayMaskView maskView;
	public OverlayView overlayView;
	public CheckBox agreeCheck;
	public CheckBox agreeCheckTop;
	public RelativeLayout toolbarLayout;
	public RelativeLayout topAgreeLayout;

	public RelativeLayout agreeLayout;


	public Bitmap photoBitmap;  // 临时存储正面图片
	public Bitmap cardBitmap;

	public Camera camera;


	public TextView frontBackTips;
	public FrameLayout previewContainer;
	public AlertDialog timeoutDialog;
	public LinearLayout agreeTipLayout;
	public RelativeLayout flashLayout;
	public TextView flashText;
	public ObjectAnimator rotateAnimator;
	public ImageButton helpButton;
	public View tipsLayout;
	public View detectingLayout;
	public View bottomLayout;
	public RelativeLayout.LayoutParams tipLayoutParams;
	public TextView longTimeTip;

	public TextView toolbarRightText;
	public TextView photoButton;

	/**
	 * Set only after initBank has loaded the model; both threads skip detection until it is true,
	 * and onDestroy releases the engine only when it is set.
	 */
	public boolean bankInitialized = false;
	/**
	 * True while a card is being recognized; it stops bankCallback from accepting another card and
	 * stops updateAgreeState from turning scanning back on.
	 */
	public boolean inputLocked = false;
	/**
	 * Read once in onCreate and used for both the preview orientation and the overlay frame.
	 */
	public int displayRotation;


	/*拍照回调*/
	public BitmapCallback photoCallback = new BitmapCallback() {
		// Receives the result from CameraPortraitActivity: a bitmap goes to handleManualPhoto as
		// encoded bytes, while null re-enables the photo button. The static callback is cleared in
		// both cases, so the activity stops holding this fragment.
		@Override
		public void onBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				byte[] bytes = DeviceUtils.bitmapToBytes(bitmap);
				OCRBankFragment.this.handleManualPhoto(bytes);
			} else {
				// 拍照取消或失败时启用按钮
				photoButton.setEnabled(true);
				photoButton.setClickable(true);
			}
			LogUploader.flushManualLog();
			CameraPortraitActivity.clearBitmapCallback();
		}
	};

	/**
	 * onCreate reads the component back under the same "component" key and dereferences the
	 * arguments, so instances need to be created here rather than through the plain constructor.
	 */
	public static OCRBankFragment newInstance(OCRBankComponent params) {

		OCRBankFragment f = new OCRBankFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("component", params);
		f.setArguments(bundle);
		return f;
	}


	@Override
	public void onAgreeCheckChanged(boolean isChecked) {
		super.onAgreeCheckChanged(isChecked);
		// Scanning follows the checkbox directly; startPhotoCapture and both worker threads check
		// previewEnabled.
		previewEnabled = isChecked;
	}

	@Override
	public void onCameraStopped() {
		super.onCameraStopped();
		if (overlayView != null) {
			overlayView.stopOverlay();
		}
	}


	/**
	 * 设置是否允许输入
	 */
	public final void setButtonsEnabled(boolean allow) {
		// 根据是否允许输入来启用或禁用按钮
		inputLocked = !allow;
		// inputLocked was just set to the inverse of allow, so re-enabling the buttons also lets
		// bankCallback accept the next card.
		helpButton.setEnabled(allow);
		helpButton.setClickable(allow);
		photoButton.setClickable(allow);
		photoButton.setEnabled(allow);
	}

	@Override
	public void onFocusChanged() {
		super.onFocusChanged();
		if (camera != null) {
			try {
				// Camera.autoFocus throws when the camera cannot focus, for example when the
				// preview is stopped; the exception is printed and ignored.
				camera.autoFocus(autoFocusCallback);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scrollState = 0;
		agreeState = 0;
		// uploadCallback is a field initializer, so it already exists when the uploader is built
		// on the next line.
		this.component = getArguments().getParcelable("component");
		this.uploader = new BankCardOcrTask(uploadCallback, getHostActivity());
		this.displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
		this.detectionInfo = new DetectionInfo();
	}

	@Override
	public void onQualityCheck() {
		super.onQualityCheck();
		// With isFront false, onSucceeded returns early and handleManualPhoto skips recognition,
		// since both check isFront.
		manualCapture = false;
		isFront = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.udcredit_fragment_ocr_bank, container, false);
		DensityAdapter.init(this.getHostActivity().getApplication());
		DensityAdapter.adaptScreen(this.getHostActivity().getApplicationContext(), 720.0F, 1, 0);
		this.initViews(root);
		return root;
	}

	/**
	 * 初始化 UI 视图
	 */
	public final void initViews(View root) {
		// 初始化各个视图组件
		previewContainer = root.findViewById(R.id.udcredit_preview_bank);
		frontBackTips = root.findViewById(R.id.udcredit_tv_front_back_tips_bank);
		tipsLayout = root.findViewById(R.id.udcredit_layout_tips_bank);
		detectingLayout = root.findViewById(R.id.udcredit_layout_detecting_bank);
		bottomLayout = root.findViewById(R.id.udcredit_layout_bottom_bank);
		longTimeTip = root.findViewById(R.id.udcredit_tv_tip_long_time_bank);
		toolbarRightText = root.findViewById(R.id.udcredit_toolbar_tv_right);
		agreeCheck = root.findViewById(R.id.udcredit_agree_check_box);
		topAgreeLayout = root.findViewById(R.id.udcredit_agree_layout_top_bank);
		agreeLayout = root.findViewById(R.id.udcredit_agree_layout);
		agreeTipLayout = root.findViewById(R.id.udcredit_agree_layout_top_tip);
		flashLayout = root.findViewById(R.id.udcredit_flash_layout_bank);
		agreeCheckTop = root.findViewById(R.id.udcredit_agree_check_box_top);
		flashText = root.findViewById(R.id.udcredit_tv_ocr_flash);

		setOcrTip(root.findViewById(R.id.udcredit_tv_ocr_flash_tip), 12, true);

		// 设置点击事件
		flashText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFlash(camera, flashText);
			}
		});
		resetFlashText(flashText);

		helpButton = root.findViewById(R.id.udcredit_toolbar_ib_right);
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OCRBankFragment.this.openHelpPage();
			}
		});

		photoButton = root.findViewById(R.id.udcredit_photo_btn_bank);
		// 设置拍照按钮点击事件
		photoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPhotoCapture();
			}
		});

		// When the host needs no agreement, the fragment counts as already agreed and shows the
		// flash controls at once; otherwise initAgreement sets up the checkbox flow and agreed
		// stays false until updateAgreeState runs.
		if (!getHostActivity().needAgreement()) {
			agreeHidden = true;
			agreed = true;
			agreeLayout.setVisibility(View.INVISIBLE);
			topAgreeLayout.setVisibility(View.INVISIBLE);
			agreeTipLayout.setVisibility(View.INVISIBLE);
			flashLayout.setVisibility(View.VISIBLE);
		} else {
			agreeHidden = false;
			this.agreed = false;
			this.initAgreement(root, true, false);
		}

		// setupOverlays uses previewContainer, flashText and photoButton, so it has to run after
		// they are looked up above.
		this.setupOverlays();
	}

	public final void resetPreview() {
		// Called after a successful recognition: it hides the preview and the tip and stops the
		// overlay before asking the uploader to go on.
		surfaceView.setVisibility(View.INVISIBLE);
		this.longTimeTip.setVisibility(View.GONE);
		if (overlayView != null) {
			overlayView.stopOverlay();
		}
		uploader.goNext();
	}


	/**
	 * @return 返回持有activity
	 */
	public final SuperActivity getHostActivity() {
		if (activityRef == null || activityRef.get() == null) {
			return activity;
		}
		return activityRef.get();
	}


	@Override
	public void onSurfaceReady(SurfaceHolder holder) {
		super.onSurfaceReady(holder);
		try {
			// On the first call openCamera may return without a camera while permissions are
			// requested; previewSize is then still null, so configureLayout returns at once.
			this.openCamera(holder);  // 打开相机
			this.configureLayout(displayRotation);  // 根据显示方向调整布局
		} catch (Exception e) {
			onSurfaceDestroyed();  // 相机打开失败时销毁 Surface
			LogUploader.logOcrFlagged(LogBeans.getBodyBean("cameraError", LogEnum.LogLevel.I, "msg",
					e.getMessage(), "isFirst", String.valueOf(firstCameraAttempt)), 1, this.isFront);
			e.printStackTrace();

			// The first failure is treated as a permission problem and shows showAuthFailDialog
			// for the camera permission; a second failure shows a toast and returns result -1 with
			// an authority error to the host.
			if (firstCameraAttempt) {
				firstCameraAttempt = false;
				showAuthFailDialog(Manifest.permission.CAMERA);
			} else {
				ToastUtils2.showToastDuration(getActivity(), getStringRes(R.string.super_launch_camera_failed),
						Toast.LENGTH_SHORT);
				BaseResponse response = new BaseResponse(BaseResponse.ResponseError.AUTHORITY_FAILD);
				OCRBankFragment.this.getHostActivity().returnResult(-1, response.toJson());
			}
		}
	}

	/**
	 * 打开帮助页面
	 */
	public final void openHelpPage() {
		// Appends the current time, so each opening builds a different page address.
		String helpUrl = "https://static.example/id/ocrHelpCenter.html?time="
				+ new Date().getTime();
		Intent intent = WebActivity.createIntent(getActivity(), helpUrl, getStringRes(R.string.super_help_title));
		startActivity(intent);
	}


	/**
	 * 关闭超时对话框
	 */
	public final void dismissDialog() {
		if (timeoutDialog != null && timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}


	/**
	 * 初始化帮助按钮旋转动画
	 */
	public final void initRotateAnimator() {
		// Spins the help button one full turn every 800 ms without end until stopHelpAnimation;
		// startHelpAnimation starts it after failures and timeouts.
		rotateAnimator = ObjectAnimator.ofFloat(helpButton, "rotation", 0f, 360f);
		rotateAnimator.setDuration(800);
		rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.setInterpolator(new LinearInterpolator());
	}

	/**
	 * 设置相机界面的预览覆盖层，包含预览、遮罩层和动画
	 */
	public final void setupOverlays() {
		// Children are added in order, so the mask draws over the camera surface and the overlay
		// draws over the mask.
		surfaceView = new SurfaceView(getActivity());
		surfaceView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		previewContainer.addView(surfaceView, surfaceView.getLayoutParams());

		// 添加遮罩层
		maskView = new OverlayMaskView(getHostActivity(), null);
		maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		maskView.enableGuide();
		maskView.setAgreed(false);
		maskView.setIDCard(false);
		maskView.setVersion(OverlayMaskView.MODE_BORDER);
		previewContainer.addView(maskView);

		// 添加覆盖层
		overlayView = new OverlayView(getHostActivity(), null);
		overlayView.setLaserLine(true);
		overlayView.setScanning(false);
		overlayView.setVersion(OverlayView.VERSION_LASER);
		overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		previewContainer.addView(overlayView);

		surfaceView.getHolder().addCallback(surfaceCallback);

		// 控制闪光灯和拍照按钮的显示/隐藏
		flashText.setVisibility(component.isCropEnabled() ? View.VISIBLE : View.GONE);
		// Flash control visibility follows isCropEnabled, and the manual photo button follows
		// isEnabled.
		photoButton.setVisibility(component.isEnabled() ? View.VISIBLE : View.INVISIBLE);
	}


	/**
	 * 初始化 银行卡识别引擎
	 */
	public final void initBank() {
		// Runs on the BankLineThread from run, so model loading does not block the UI thread.
		long beginTime = System.currentTimeMillis();

		// 释放之前的引擎
		if (bank != null && bankInitialized) {
			// Releases an existing engine only when this instance marked it initialized.
			bank.release();
			bank = null;
			bankInitialized = false;
		}

		bank = new OCRBank();
		bank.loadModel(getActivity());
		bank.setDetectCallback(bankCallback);
		// The region of interest uses zoomRatio from configureLayout, which has already run when
		// the line thread starts; a 640x480 preview with zoomRatio about 0.741 gives a width of
		// (int)(480 * 0.741) = 355 and a height of 480.
		bank.setRoi(0, 0, (int) (sErrorCount * zoomRatio), sErrorCount);
		bank.start();

		bankInitialized = true;
		LogUtils2.logInfoTagged(TAG, "init model time " + (System.currentTimeMillis() - beginTime) + "ms");

		// Set before CardDetectThread starts, so its loop is entered; run clears it when the line
		// loop ends.
		bankThreadRunning = true;
		startTime = System.currentTimeMillis();
		CardDetectThread thread = new CardDetectThread();
		thread.setName("BankDetectThread");
		thread.start();
	}

	public final void openCamera(SurfaceHolder surfaceHolder) throws Exception {
		String[] permissions;

		// 权限申请
		if (permissionRequests == 0) {
			// Both branches request the same three permissions; the counter only records that a
			// first request was made.
			permissionRequests++;
			permissions = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			};
			// When the helper returns true, the method returns without opening the camera;
			// onCameraReady later re-enters through onSurfaceReady.
			if (PermissionHelper.requestPermissions(getHostActivity(), permissions, 100)) return;
		} else {
			permissions = new String[]{
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA
			};
			if (PermissionHelper.requestPermissions(getHostActivity(), permissions, 100)) {
				return;
			}
		}

		// 权限已授予，开始打开相机
		if (camera != null) return;

		// Reached only after the permission check and only with no camera open yet, so repeated
		// surface callbacks never reopen an open camera.
		surfaceHolder.setKeepScreenOn(true);

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		camera = DeviceUtils.openCamera(false, cameraInfo);

		// Throwing here lets onSurfaceReady release the surface and report the camera error.
		if (camera == null || !isCameraPermitted(camera)) {
			throw new Exception("no camera");
		}

		camera.setPreviewDisplay(surfaceHolder);

		// 设置预览方向
		int degrees = 0;
		switch (displayRotation) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			case Surface.ROTATION_0:
			default:
				degrees = 0;
				break;
		}

		// Preview rotation is the sensor orientation minus the display rotation, kept in 0..359:
		// sensor 90 with ROTATION_0 gives 90, and sensor 90 with ROTATION_270 gives (90 - 270 +
		// 360) % 360 = 180.
		int previewRotation = (cameraInfo.orientation - degrees + 360) % 360;
		camera.setDisplayOrientation(previewRotation);

		Camera.Parameters parameters = camera.getParameters();
		Camera.Size bestPreviewSize = chooseSupportedPreviewSize(parameters);

		// 设置预览大小和参数
		parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
		parameters.setZoom(0);
		camera.setParameters(parameters);

		// 设置预览回调
		sFrameCount = bestPreviewSize.width;
		sErrorCount = bestPreviewSize.height;
		previewSize = new Size2(sFrameCount, sErrorCount);
		cameraOrientation = cameraInfo.orientation;

		// From here on, frames reach onPreviewData, which copies them for the line thread.
		camera.setPreviewCallback(previewCallback);

		parameters = camera.getParameters();
		// Integer division drops fractions, so a 12-bit format such as NV21 gives 1 byte per
		// pixel, and a 640x480 preview gets 640 * 480 * 1 * 3 = 921600 bytes.
		int bytesPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8;
		int bufferSize = bestPreviewSize.width * bestPreviewSize.height * bytesPerPixel * 3;
		byte[] buffer = new byte[bufferSize];
		camera.setParameters(parameters);
		camera.addCallbackBuffer(buffer);

		camera.startPreview();
	}

	public final void startPhotoCapture() {
		// Ignored while scanning is off or a photo activity is already open; photoPending is
		// cleared again in onResume and when agreement is confirmed.
		if (!this.previewEnabled || this.photoPending) {
			return;
		}

		// 判断是否勾选了同意条款
		if (this.agreeCheck == null
				|| this.agreeCheck.getVisibility() != View.VISIBLE
				|| !this.agreeCheck.isChecked()) {
			ToastUtils2.showToastDuration(getHostActivity(), getStringRes(R.string.super_no_agree),
					Toast.LENGTH_SHORT);
			return;
		}

		this.photoPending = true;

		// 禁用拍照按钮
		photoButton.setEnabled(false);
		photoButton.setClickable(false);

		// Stops the preview and releases the camera before the photo activity starts.
		onSurfaceDestroyed();
		// The bitmap comes back through this static callback, not through onActivityResult;
		// request code 99 only lets onActivityResult re-enable the button on cancel or failure.
		CameraPortraitActivity.setBitmapCallback(photoCallback);
		Intent intent = new Intent(getActivity(), CameraPortraitActivity.class);
		intent.putExtra("isFront", isFront);
		intent.putExtra("support_album", component.isDeskew());
		intent.putExtra("camera_component", 12);
		intent.putExtra("camera_sub_title", getStringRes(R.string.super_bank_photo_tip));
		intent.putExtra("camera_title", isFront
				? getStringRes(R.string.super_bank_front)
				: getStringRes(R.string.super_bank_back));

		startActivityForResult(intent, 99);
	}

	public final void handleManualPhoto(byte[] imgArray) {
		try {
			// 解码图片字节数组为Bitmap对象
			Bitmap card = BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length);

			// 更新识别状态
			previewEnabled = false;
			// Scanning stops and the capture is marked manual, so later logs record where the
			// image came from.
			manualCapture = true;
			agreeHidden = true;

			// 构建日志内容
			String logKey = isFront ? "manual_front" : "manual_back";
			LogUploader.logManual(LogBeans.getBodyBean(logKey, LogEnum.LogLevel.I, "isFront",
					String.valueOf(isFront)), 0);

			// 针对正面情况做处理
			if (isFront) {
				// Only the front side goes on to recognition; for the back side the photo is only
				// logged and scanning stays off.
				photoBitmap = BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length);
				hideAgreeLayout(12);
				this.longTimeTip.setVisibility(View.GONE);

				// 执行银行卡识别
				uploader.recognizeBankCard(card, card);

				// 更新UI和状态
				inputLocked = true;
				overlayView.setScanning(false);
			}
		} catch (Exception e) {
			// 统一捕获所有可能异常
			e.printStackTrace();
		}
	}

	/**
	 * Receives recognition results from BankCardOcrTask; each callback first changes the button
	 * state, and failures go back to live scanning through restartDetection.
	 */
	public BankCardOcrTask.BankCardCallback uploadCallback = new BankCardOcrTask.BankCardCallback() {

		@Override
		public void onFailed(BaseResponse response) {

			setButtonsEnabled(true);
			if (OCRBankFragment.this.isAdded()) {
				OCRBankFragment.this.vibrate2(OCRBankFragment.this.component.isBorderDetect());

				if (response != null) {
					LogUploader.logOcrSide(LogBeans.getBodyBean("uploadFailed",
							LogEnum.LogLevel.W, "msg", response.getRet_msg(),
							"ret_code", response.getRet_code()), OCRBankFragment.this.isFront);
				}

				// Code 900002 gets a formatted network-error tip, any other non-null response is
				// formatted from its own fields, and a null response shows no tip.
				if (response != null && response.getRet_code().equals("900002")) {
					String tip = ErrorMessageFormatter.getInstance().formatMessage("900002",
							getStringRes(R.string.super_net_error));
					OCRBankFragment.this.showTip(tip);
				} else {
					if (response != null) {
						String tip = ErrorMessageFormatter.getInstance().formatResponse(response);
						OCRBankFragment.this.showTip(tip);
					}
				}

				OCRBankFragment.this.uploader.setLastRequestTime(0L);
				OCRBankFragment.this.restartDetection();
			}
			// This runs outside the isAdded check, so the help animation starts even when the
			// fragment is detached.
			OCRBankFragment.this.startHelpAnimation();
		}

		@Override
		public void onSucceeded(final BaseResponse response) {

			setButtonsEnabled(true);
			// After re-enabling the buttons, results are dropped if the fragment is detached, not
			// visible, or on the back side.
			if (!OCRBankFragment.this.isAdded()) return;
			if (!OCRBankFragment.this.isVisible()) return;
			if (!OCRBankFragment.this.isFront) return;

			OCRBankFragment.this.vibrate2(OCRBankFragment.this.component.isBorderDetect());
			try {
				if (response.isSuccess()) {
					OCRBankFragment.this.getHostActivity().onStepSuccess(OCRBankFragment.this.toolbarRightText);
					OCRBankFragment.this.resetPreview();
					OCRBankFragment.this.reportParams(true, true, "3");
				} else {
					// Code 500003 is shown to the user under the code 410004; other codes are
					// shown as they are.
					if ("500003".equals(response.getRet_code())) {
						OCRBankFragment.this.showTip("410004:" + getStringRes(R.string.super_detect_failed));
						startHelpAnimation();
					} else {
						OCRBankFragment.this.showTip(response.getRet_code()
								+ ":" + getStringRes(R.string.super_detect_failed));
						DebugLogger.logDebug(response.getRet_msg());
						startHelpAnimation();
					}
				}
				// Each failed recognition is logged with its capture source, reported, and
				// followed by restartDetection.
				if (!response.isSuccess()) {
					LogUploader.logOcrSide(LogBeans.getBodyBean("identifyFailed",
							LogEnum.LogLevel.E, "msg", "identifyFailed",
							"retMsg", "identifyFailed", "ret_code",
							response.getRet_code(), "type", manualCapture ? "manual" : "ocr"), OCRBankFragment.this.isFront);
					OCRBankFragment.this.reportParams(true, true, "3");
					OCRBankFragment.this.restartDetection();
				}
				OCRBankFragment.this.dismissDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void setLoading(boolean isLoading) {
			// The buttons are disabled both when loading starts and when it ends; onSucceeded and
			// onFailed re-enable them.
			setButtonsEnabled(false);
			if (isLoading) {
				// If no result arrives within 15000 ms, the runnable cancels the upload and shows
				// the timeout dialog.
				Runnable runnable = createLongTimeRunnable();
				OCRBankFragment.this.getHandler().postDelayed(runnable, 15000L);
				OCRBankFragment.this.tipsLayout.setVisibility(View.INVISIBLE);
				OCRBankFragment.this.detectingLayout.setVisibility(View.VISIBLE);
			} else {
				// Passing null removes every pending runnable and message on this handler, not
				// only the timeout runnable.
				OCRBankFragment.this.getHandler().removeCallbacksAndMessages(null);
				OCRBankFragment.this.tipsLayout.setVisibility(View.VISIBLE);
				OCRBankFragment.this.detectingLayout.setVisibility(View.INVISIBLE);
			}
		}
	};

	@Override
	public void updateAgreeState(boolean isAgree) {
		agreeCheck.setChecked(isAgree);
		agreeCheckTop.setChecked(isAgree);
		this.agreed = isAgree;
		// While a recognition is in flight, agreeing does not restart scanning.
		if (!inputLocked) {
			this.previewEnabled = isAgree;
		}
		if (isAgree) {
			this.agreeStartTime = System.currentTimeMillis();
			this.photoPending = false;
			frontBackTips.setVisibility(View.INVISIBLE);
			agreeTipLayout.setVisibility(View.INVISIBLE);
			overlayView.setScanning(true);
			maskView.setAgreed(true);
			if (!getHostActivity().needAgreement()) {
				topAgreeLayout.setVisibility(View.INVISIBLE);
				flashLayout.setVisibility(View.VISIBLE);
			} else {
				animateAgreementHide(topAgreeLayout, agreeLayout, flashLayout);
			}
		} else {
			frontBackTips.setVisibility(View.INVISIBLE);
			flashLayout.setVisibility(View.INVISIBLE);
			topAgreeLayout.setVisibility(View.VISIBLE);
			agreeLayout.setVisibility(View.INVISIBLE);
			agreeTipLayout.setVisibility(View.VISIBLE);
			overlayView.setScanning(false);
			maskView.setAgreed(false);
			// Gives the overlay a new, empty DetectionInfo in place of the one from the last scan.
			if (detectionInfo != null) {
				detectionInfo = new DetectionInfo();
				overlayView.setDetectionInfo(detectionInfo);
			}
			// Clears the host's agreeChanging flag once the UI reflects the withdrawn agreement.
			getHostActivity().agreeChanging = false;
			LogUtils2.logInfoTagged(TAG, "agree change process end ");
		}
	}

	public final void restartDetection() {
		// Buttons and the scan animation come back at once, but the engine restarts only after
		// timeoutMs; focusStartTime2 is reset, so run's focus wait starts over.
		this.setButtonsEnabled(true);
		overlayView.setScanning(true);
		maskView.setAgreed(true);
		focusStartTime2 = System.currentTimeMillis();
		getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Clears the engine cache before restarting it and unlocks input, so bankCallback
				// can accept a new card.
				bank.clearCache();
				bank.start();
				previewEnabled = true;
				shortFocusWait = false;
				inputLocked = false;
			}
		}, timeoutMs);
	}

	public final void configureLayout(int rotation) {
		// A null preview size means openCamera has not opened a camera yet, so nothing is laid
		// out.
		if (this.previewSize == null) {
			return;
		}

		FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
		int surfaceWidth = this.surfaceView.getWidth();
		// Keeps the preview's aspect ratio at the surface's current width: a 1080-pixel-wide
		// surface with a 640x480 preview gets 1080 * 480 / 640 = 810.
		surfaceParams.height = surfaceWidth * this.previewSize.height / this.previewSize.width;
		this.surfaceView.setLayoutParams(surfaceParams);


		int[] location = new int[2];
		int screenWidth = getHostActivity().getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getHostActivity().getResources().getDisplayMetrics().heightPixels;
		// The guide frame is inset by 1/15 of the screen width on each side and 1/12 of the height
		// at the top, and its height is 0.65 times its width: on 1080x1920 this gives left 72,
		// right 1008, top 160 and bottom (int)(160 + 936 * 0.65) = 768.
		int horizontalPadding = screenWidth / 15;
		int verticalPadding = screenHeight / 12;
		Rect frameRect = new Rect();
		frameRect.left = horizontalPadding;
		frameRect.right = screenWidth - horizontalPadding;
		frameRect.top = verticalPadding;
		frameRect.bottom = (int) (verticalPadding + (double) (frameRect.right - horizontalPadding) * 0.65D);
		surfaceView.getLocationOnScreen(location);

		// 取景框下方提示区域的偏移量
		int tipOffset = (int) (sErrorCount * 0.8) / 12;
		// tipOffset comes from the preview height: 480 gives (int)(480 * 0.8) / 12 = 32. zoomRatio
		// then becomes (768 + 32) / 1080 ≈ 0.741, and it has to be set before startDetectThread at
		// the end because initBank uses it.
		zoomRatio = (frameRect.bottom + tipOffset) * 1.0F / screenWidth;
		LogUtils2.logInfoTagged(TAG, "aspectRatio " + zoomRatio);

		overlayView.setCameraPreviewRect(new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom()));
		overlayView.setFrameRect(frameRect, rotation);
		maskView.setGuideAndRotation(frameRect);
		int[] bottomLoc = new int[2];
		toolbarLayout.getLocationOnScreen(bottomLoc);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The detecting area and the tips area both span from below the toolbar to just under the
		// guide frame plus the tip offset.
		layoutParams.height = frameRect.bottom - bottomLoc[1] - toolbarLayout.getHeight() + tipOffset;
		this.detectingLayout.setLayoutParams(layoutParams);

		this.tipLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tipLayoutParams.height = frameRect.bottom - bottomLoc[1] - toolbarLayout.getHeight() + tipOffset;
		tipLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
				getHostActivity().getResources().getDisplayMetrics());

		tipsLayout.setLayoutParams(tipLayoutParams);
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Bottom controls begin right under the guide frame plus the tip offset.
		bottomParams.topMargin = frameRect.bottom + tipOffset;
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bottomParams);

		if (!agreeCheck.isChecked()) {
			topAgreeLayout.setVisibility(View.VISIBLE);
		}

		if (!agreeCheck.isChecked()) {
			topAgreeLayout.setVisibility(View.VISIBLE);
		}

		int width = surfaceView.getWidth();
		int height = surfaceView.getHeight();

		// Focus and metering areas are both built from the guide frame and the surface size.
		visibleRect.left = frameRect.left;
		visibleRect.right = frameRect.right;
		visibleRect.top = frameRect.top;
		visibleRect.bottom = frameRect.bottom;

		tempRect.top = frameRect.top;
		tempRect.bottom = frameRect.bottom;
		tempRect.left = frameRect.left;
		tempRect.right = frameRect.right;

		focusAreas.clear();
		focusAreas.addAll(DeviceUtils.getFocusAreas(camera, visibleRect, width, height));

		meteringAreas.clear();
		meteringAreas.addAll(DeviceUtils.getMeteringAreas(camera, tempRect, width, height));

		Camera.Parameters areaParams = camera.getParameters();
		// Areas are applied only when the device reports support for at least one.
		if (areaParams.getMaxNumFocusAreas() > 0) {
			areaParams.setFocusAreas(focusAreas);
		}
		if (areaParams.getMaxNumMeteringAreas() > 0) {
			areaParams.setMeteringAreas(meteringAreas);
		}
		camera.setParameters(areaParams);

		camera.startPreview();
		// Reapplies the current agreement state now that the overlay frame exists, then starts the
		// line thread, which also loads the engine.
		this.updateAgreeState(this.agreed);
		this.startDetectThread();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils2.logInfoTagged(TAG, " onActivityResult resultCode " + resultCode + " requestCode " + requestCode);
		// Only a cancel or failure of the photo request is handled here; a photo that succeeds
		// arrives through photoCallback.
		if (requestCode == 99 && resultCode != Activity.RESULT_OK) {
			// 拍照被取消或失败，启用按钮
			this.photoButton.setEnabled(true);
			this.photoButton.setClickable(true);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activityRef = new WeakReference<>(this.activity);
	}

	/**
	 * Second worker, started by initBank, that keeps asking the engine to detect a card while
	 * scanning is on; detections arrive in bankCallback.
	 */
	public class CardDetectThread extends Thread {

		@Override
		public void run() {
			super.run();
			// Runs until run's line loop ends and clears bankThreadRunning.
			while (bankThreadRunning) {
				try {
					// Sleeps 15 ms per pass while scanning is off or the engine is not ready.
					if (previewEnabled && bankInitialized) {
						int backType;
						bankLock.readLock().lock();
						try {
							// bank为null时结束当前线程
							if (bank == null) {
								// A null engine means onDestroy released it, so the thread ends;
								// the finally block still releases the read lock.
								return;
							}
							backType = bank.detectCard(Bitmap.Config.ARGB_8888);
						} finally {
							bankLock.readLock().unlock();
						}
						// A result of 6 adds a 15 ms pause; any other result loops again at once.
						if (backType == 6) {
							Thread.sleep(15);
						}
						LogUtils2.logInfoTagged(TAG, "thread id: " + Thread.currentThread().getId() + " -- thread name: "
								+ Thread.currentThread().getName() + " -- detect result: " + backType);
					} else {
						Thread.sleep(15);
					}
				} catch (InterruptedException e) {
					// Interruptions and any other exception are printed, and the loop keeps
					// running.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Called by the engine with card bitmaps; returning false rejects the detection.
	 */
	public OCRBank.DetectCallback bankCallback = new OCRBank.DetectCallback() {
		@Override
		public boolean onCardDetected(Bitmap bitmap, Bitmap bitmap2, Bitmap headBitmap, CardDetectResult cardType) {
			LogUtils2.logInfoTagged(TAG, "startDetect: " + previewEnabled + " -- detectLineIndex: "
					+ frameWidth + " -- tempIndex: " + frameHeight);
			// frameWidth counts detectLine passes in run, and a card is rejected until that count
			// reaches frameHeight, which goes up after each accepted card.
			if (!previewEnabled || frameWidth < frameHeight) {
				return false;
			}
			// Only the first card while input is unlocked is taken; later calls still return true
			// but change nothing.
			if (!inputLocked) {
				inputLocked = true;
				previewEnabled = false;
				focusScore = detectionInfo.focusScore;
				brightScore = detectionInfo.brightScore;
				qualityScore = detectionInfo.minFocusScore;
				detectionInfo.frontBitmap = bitmap2;

				cardBitmap = bitmap;
				photoBitmap = bitmap2;

				// Posts message code 300002 to the handler, so follow-up work happens off this
				// callback.
				getHandler().sendEmptyMessage(300002);
				// Requires getCacheSize() + 5 more detectLine passes before the next card can be
				// accepted: with frameWidth 40 and a cache size of 3, frameHeight becomes 48.
				frameHeight = frameWidth + bank.getCacheSize() + 5;
				// Stops the engine; restartDetection later clears its cache and starts it again.
				bank.stop();
			}
			return true;
		}


		@Override
		public void onQualityScores(float v, float v1, float v2) {

		}
	};

	/**
	 * Body of the BankLineThread: it loads the engine, then runs detectLine on each new preview
	 * frame and manages focus until lineThreadRunning is cleared or the engine or handler is gone.
	 */
	@Override
	public void run() {

		LogUtils2.logInfoTagged(TAG, "run step 1");
		initBank();

		LogUtils2.logInfoTagged(TAG, "run step 2");

		while (lineThreadRunning) {

			// Works only when a frame newer than the last processed one exists; otherwise it
			// sleeps 10 ms.
			if (processedFrameCount < frameCount && latestFrame != null && bankInitialized) {

				// 通过 synchronized 代码块来确保在复制 latestFrame 数据时线程安全。
				synchronized (frameLock) {

					if (latestFrame != null && latestFrame.length > 0) {

						// Allocated once at the first frame's length, matching latestFrame, which
						// is also allocated only once.
						if (detectBuffer == null) {
							detectBuffer = new byte[latestFrame.length];
						}
						System.arraycopy(latestFrame, 0, detectBuffer, 0, latestFrame.length);
					}
					// Marks every frame counted so far as handled, including ones that arrived
					// between passes, so only the newest frame is processed.
					processedFrameCount = frameCount;
				}

				int index;
				bankLock.readLock().lock();
				try {
					// bank为null时结束当前线程
					if (bank == null) {
						break;
					}

					frameWidth++;
					// Frames from a camera with orientation 270 go through rotateNv21 before
					// detection.
					byte[] rotationData = cameraOrientation == 270 ?
							rotateNv21(detectBuffer, sFrameCount, sErrorCount) : detectBuffer;
					index = bank.detectLine(rotationData, sFrameCount, sErrorCount, detectionInfo, LINE_THRESHOLD);
				} finally {
					bankLock.readLock().unlock();
				}
				if (getHandler() == null) {
					break;
				}
				// An index of 1 resets startTime, the timer used for the autofocus check below.
				if (index == 1) {
					startTime = System.currentTimeMillis();

					long waitMs = shortFocusWait ? 3000L : FOCUS_WAIT_MS;
					// No wait is needed when the light type is known and the engine reports no
					// focus need. Otherwise the first pass starts the wait window, and a pass
					// after waitMs sends message 300004 and starts a new window; the first wait is
					// 3000 ms and later ones use FOCUS_WAIT_MS.
					if (detectionInfo.lightType != -1 && !detectionInfo.isNeedFocus) {
					} else if (focusStartTime2 == 0L) {
						focusStartTime2 = System.currentTimeMillis();
					} else if (System.currentTimeMillis() - focusStartTime2 >= waitMs) {
						shortFocusWait = false;
						focusStartTime2 = System.currentTimeMillis();
						getHandler().sendEmptyMessage(300004);
					}
				}

				long focusElapsedTime = System.currentTimeMillis() - startTime;
				// Autofocus is forced when the engine asks for it or when more than 5000 ms have
				// passed since startTime was last reset.
				if (detectionInfo.isNeedFocus || focusElapsedTime > 5000) {
					this.triggerAutoFocus(this.camera);
				}
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Stops CardDetectThread too once the line loop exits.
		bankThreadRunning = false;
	}

	public final void startDetectThread() {
		// Does nothing when an engine is already loaded or the line thread is running, so repeated
		// configureLayout calls start no second thread.
		if (bankInitialized) {
			return;
		}

		if (lineThreadRunning) {
			return;
		}
		lineThreadRunning = true;
		Thread thread = new Thread(this);
		thread.setName("BankLineThread");
		thread.start();
		LogUploader.logOcrFlagged(LogBeans.getBodyBean("init", LogEnum.LogLevel.I, "msg", "into"), 1, isFront);
	}


	@Override
	public void onResume() {
		super.onResume();

		// Reapplies the tips layout built by configureLayout.
		if (tipLayoutParams != null) {
			tipsLayout.setLayoutParams(tipLayoutParams);
		}

		// 恢复拍照状态
		photoPending = false;
		flashOn = false;
		this.stopHelpAnimation();
	}

	@Override
	public void onDestroy() {

		ToastUtils2.cancelToast();
		LogUploader.logOcrSide(LogBeans.getBodyBean("finish", LogEnum.LogLevel.I, "msg", "finish"), isFront);
		LogUploader.flushOcrLogs();

		// Ends run's loop, which then clears bankThreadRunning so CardDetectThread ends too.
		lineThreadRunning = false;

		// 1. 释放检测器的资源，避免内存泄漏
		bankLock.writeLock().lock();
		try {
			if (bank != null) {
				// 清除回调接口，防止泄漏
				bank.setDetectCallback(null);

				if (bankInitialized) {
					bank.release();
					bankInitialized = false;
				}
				bank = null;
			}
		} finally {
			bankLock.writeLock().unlock();
		}

		// 2. 释放上传器资源
		uploader.release();

		// 3. 输出日志
		LogUtils2.logInfoTagged(TAG, "onDestroy ");

		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 设置工具栏标题
		this.setupToolbar(view, getStringRes(R.string.ocr_bank_title));

		// 初始化toolbarLayout
		this.toolbarLayout = view.findViewById(R.id.udcredit_toolbar_ocr_bank);
		// Lets the toolbar pad itself for the system bars; requestApplyInsets makes it receive the
		// current insets now.
		this.toolbarLayout.setFitsSystemWindows(true);
		ViewCompat.requestApplyInsets(this.toolbarLayout);

		// 初始化旋转动画
		this.initRotateAnimator();
	}

	@Override
	public void onDestroyView() {
		// 释放动画效果设置
		helpButton.setLayerType(View.LAYER_TYPE_NONE, null);

		// 清空并释放Bitmap资源，避免内存泄漏
		if (detectionInfo != null) {
			if (detectionInfo.frontBitmap != null) {
				detectionInfo.frontBitmap.recycle();
			}
			// 清空引用
			detectionInfo.frontFaceBitmap = null;
		}

		// 清理Bitmap临时变量，避免占用内存
		if (photoBitmap != null) {
			photoBitmap.recycle();
		}
		if (cardBitmap != null) {
			cardBitmap.recycle();
		}

		// 重置Bitmap引用
		photoBitmap = null;
		cardBitmap = null;

		// 调用父类的onDestroyView方法
		super.onDestroyView();
	}

	public final void showTimeoutDialog(String content) {
		if (getHostActivity() == null) {
			return;
		}
		LogUploader.logOcrSide(LogBeans.getBodyBean("timeout", LogEnum.LogLevel.I, "msg", "time_out", "type", manualCapture ? "manual" : "ocr"), isFront);
		final AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
		// The dialog cannot be cancelled by back or outside taps, so the user has to choose rescan
		// or leave; it is kept in timeoutDialog so dismissDialog can close it.
		builder.setCancelable(false);
		builder.setTitle(content);
		builder.setPositiveButton(
				getStringRes(R.string.super_rescan),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						detectingLayout.setVisibility(View.INVISIBLE);
						tipsLayout.setVisibility(View.VISIBLE);
						// Rescan brings back the tips and resumes live scanning.
						OCRBankFragment.this.restartDetection();
					}
				});
		builder.setNegativeButton(getStringRes(R.string.super_do_next_time),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Choosing to leave finishes the host activity.
						OCRBankFragment.this.getHostActivity().finish();
					}
				});
		timeoutDialog = builder.show();
	}


	public final void showTip(final String text) {
		// Re-enables the help button, then shows the text after a 1 ms post and hides it again
		// 1500 ms later.
		helpButton.setEnabled(true);
		helpButton.setClickable(true);
		this.longTimeTip.postDelayed(new Runnable() {
			@Override
			public void run() {
				longTimeTip.setText(text);
				longTimeTip.setVisibility(View.VISIBLE);
				longTimeTip.postDelayed(new Runnable() {
					@Override
					public void run() {
						longTimeTip.setVisibility(View.GONE);
					}
				}, 1500);
			}
		}, 1);
	}

	@Override
	public void onPreviewData(byte[] data) {
		super.onPreviewData(data);
		// Runs on the camera callback thread: the counter tells run that a newer frame exists, and
		// the copy is made under frameLock so run never reads a half-written frame.
		frameCount++;
		synchronized (frameLock) {
			// Allocated once at the first frame's length.
			if (latestFrame == null) {
				latestFrame = new byte[data.length];
			}
			System.arraycopy(data, 0, latestFrame, 0, data.length);
		}
	}

	public final Runnable createLongTimeRunnable() {
		return new Runnable() {

			@Override
			public void run() {
				// After 15000 ms of loading, it stops waiting for the upload, shows the timeout
				// dialog and starts the help animation.
				if (OCRBankFragment.this.getHostActivity() != null) {
					uploader.setLastRequestTime(0L);
					uploader.cancelThread();
					showTimeoutDialog(getStringRes(R.string.super_long_time_tip));
					startHelpAnimation();
				}
			}
		};
	}

	public final void startHelpAnimation() {
		// Switches to the alternate help icon and starts the spin only if it is not already
		// running.
		this.helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help_a);
		if (rotateAnimator != null && !rotateAnimator.isRunning()) {
			rotateAnimator.start();
		}
	}

	public final void stopHelpAnimation() {
		if (rotateAnimator != null && rotateAnimator.isStarted()) {
			rotateAnimator.end();
			rotateAnimator.cancel();
		}
		// Restores the normal icon whether or not the animation was running.
		this.helpButton.setImageResource(R.drawable.udcredit_ic_ocr_help);
	}

	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
		flashOn = true;
		// Stops both worker threads from detecting before the camera goes away.
		this.previewEnabled = false;
		this.toggleFlash(camera, flashText);
		try {
			if (camera != null) {
				// Clears the focus and preview callbacks before stopping and releasing the camera,
				// so no late frame reaches onPreviewData.
				camera.autoFocus(null);

				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// camera is cleared even when release throws, so openCamera, which returns early for a
			// non-null camera, can open a new one.
			camera = null;
		}
	}

	@Override
	public void onCameraReady() {
		// Retries the whole open-and-layout sequence on the current surface.
		this.onSurfaceReady(surfaceView.getHolder());
	}

	@Override
	public void onFaceDetected() {
		super.onFaceDetected();
		// The tip is shown only while scanning.
		if (previewEnabled) {
			this.showTip(getStringRes(R.string.super_to_dark));
		}
	}

	@Override
	public void onFaceLost() {
		super.onFaceLost();
	}

	@Override
	public void onBrightChanged() {
		super.onBrightChanged();
		this.hideAgreeLayout(12);
		this.manualCapture = false;
		this.agreeHidden = true;
		// Sends the bitmaps kept from the last card accepted in bankCallback for recognition and
		// marks the capture as not manual.
		this.uploader.recognizeBankCard(cardBitmap, detectionInfo.frontBitmap);
		this.overlayView.setScanning(false);
	}


}
