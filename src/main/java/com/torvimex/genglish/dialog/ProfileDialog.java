/*
 * Dialog for editing the locally stored user profile: display name, avatar and a login area.
 * initViews inflates the layout, loads the current UserInfo from UserSession, fills the views, and
 * wires the avatar and buttons to small listener classes that call back into the package-visible
 * members here. pickImage asks the host activity for a cropped 80x80 image. uploadAvatar copies
 * the bitmap left in MainActivity.avatarBitmap, shows it, caches it to a file and uploads it.
 * AvatarUploadCallback may then call saveProfile, whose ProfileSaveCallback persists the user and
 * dismisses on success. uploadStatus is the state shared with AvatarUploadCallback.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.ui.BaseActivity;
import com.torvimex.genglish.ui.MainActivity;

public class ProfileDialog extends Dialog {
	/**
	 * Holds CloudApi.saveUserMessage's return value. ProfileSaveCallback reads its object id after
	 * a successful save and checks it for null first.
	 */
	AVObject userObject;
	BaseActivity.ActionCallback callback;
	private Activity activity;
	private SimpleDraweeView avatarView;
	/**
	 * Loaded from UserSession in initViews. The callbacks write the new name, image URL and id
	 * into it before it is stored.
	 */
	UserInfo user;
	private ProgressBar progressBar;
	private EditText usernameEdit;
	/**
	 * -1 means no upload is running, and uploadAvatar sets 0 when it starts one.
	 * AvatarUploadCallback saves the profile on completion only when the value is 1, then resets
	 * it to -1.
	 */
	int uploadStatus = -1;
	private View tipView;
	View loginContainer;
	EditText loginUsername;
	EditText loginPassword;
	private final int STATE_NONE = -1;
	private final int STATE_READER = 1;
	private final int STATE_LOGIN = 2;
	/**
	 * Starts at -1 and is set to 1 by the login-button listener.
	 */
	int loginMode = -1;

	public ProfileDialog(Activity activity,
			BaseActivity.ActionCallback callback) {
		super(activity);
		this.activity = activity;
		this.callback = callback;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();
	}

	/**
	 * Returns early unless the views exist and a live, unrecycled bitmap is waiting in
	 * MainActivity.avatarBitmap. The bitmap is drawn with an identity matrix onto a fresh bitmap
	 * of the same size and config, so the shared original can be recycled and the static field
	 * cleared. As a result, each picked image is consumed once.
	 */
	public void uploadAvatar() {
		if (avatarView == null || MainActivity.avatarBitmap == null
				|| MainActivity.avatarBitmap.isRecycled())
			return;
		uploadStatus = 0;
		Bitmap bitmapNew = Bitmap.createBitmap(
				MainActivity.avatarBitmap.getWidth(),
				MainActivity.avatarBitmap.getHeight(),
				MainActivity.avatarBitmap.getConfig());
		Paint paint = new Paint();
		Canvas localCanvas = new Canvas(bitmapNew);
		Matrix localMatrix = new Matrix();
		localCanvas.drawBitmap(MainActivity.avatarBitmap, localMatrix, paint);
		// Recycling before display works only because bitmapNew already holds its own copy of the
		// pixels.
		MainActivity.avatarBitmap.recycle();
		MainActivity.avatarBitmap = null;
		avatarView.setImageBitmap(bitmapNew);
		// The string returned by saveBitmapToCache is used as the absolute local path of the file
		// to upload.
		String url = FormatUtils.saveBitmapToCache(bitmapNew);
		try {
			// The file is uploaded under the name UserImage.png. The callback gets the same AVFile
			// so it can read the URL once the save finishes.
			AVFile avatarFile = AVFile.withAbsoluteLocalPath(
					"UserImage.png", url);
			avatarFile.saveInBackground(new AvatarUploadCallback(this,
					avatarFile));
		} catch (Exception e) {
		}
	}

	/**
	 * An empty name field falls back to the fixed default name literal, which loadProfile then
	 * leaves out of the edit box. The save is asynchronous. The returned object is kept so
	 * ProfileSaveCallback can copy its object id into the user.
	 */
	final void saveProfile() {
		String username = usernameEdit.getText().toString();
		if (TextUtils.isEmpty(username))
			user.userName = "读者";
		else
			user.userName = username;
		userObject = CloudApi.saveUserMessage(user,
				new ProfileSaveCallback(this));
	}

	/**
	 * Requires initViews to have assigned the views and user first. The tip view is shown only
	 * while the user has no login id; INVISIBLE keeps its space in the layout.
	 */
	final void loadProfile() {
		if (!user.userName.equals("读者"))
			usernameEdit.setText(user.userName);
		if (!TextUtils.isEmpty(user.userImage))
			avatarView.setImageURI(user.userImage);
		if (TextUtils.isEmpty(user.userLoginId)) {
			tipView.setVisibility(View.VISIBLE);
		} else {
			tipView.setVisibility(View.INVISIBLE);
		}
	}

	public void initViews() {
		View dialogView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_reader, null);
		setContentView(dialogView);
		progressBar = ((ProgressBar) dialogView.findViewById(R.id.progress));
		usernameEdit = ((EditText) dialogView.findViewById(R.id.username));
		avatarView = ((SimpleDraweeView) dialogView.findViewById(R.id.image));
		tipView = dialogView.findViewById(R.id.readertip);
		loginContainer = dialogView.findViewById(R.id.login_container);
		loginUsername = ((EditText) dialogView.findViewById(R.id.login_username));
		loginPassword = ((EditText) dialogView.findViewById(R.id.login_userpwd));
		// user must be set before loadProfile, which reads it.
		user = UserSession.getUser();
		loadProfile();
		avatarView.setOnClickListener(new PickImageClickListener(this));
		dialogView.findViewById(R.id.imagechange).setOnClickListener(
				new ChangeImageClickListener(this));

		dialogView.findViewById(R.id.login).setOnClickListener(
				new LoginClickListener2(this));
		dialogView.findViewById(R.id.register).setOnClickListener(
				new ShowTipsClickListener(this));
		dialogView.findViewById(R.id.cancel).setOnClickListener(
				new ToggleTipsClickListener(this));
		dialogView.findViewById(R.id.confirm).setOnClickListener(
				new LoginClickListener(this));

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// Example: a 1440-pixel-wide screen gives (int)(1440 * 0.8) = 1152 pixels.
		params.width = (int) (getContext().getResources()
				.getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
		dialogWindow.setAttributes(params);
	}

	/**
	 * The result goes to the host activity's onActivityResult under request code 1208, not to this
	 * dialog. The extras request a square 1:1 crop scaled to 80x80, returned inline as data, with
	 * face detection off.
	 */
	final void pickImage() {
		Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat",
				android.graphics.Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 1208);
	}

	/**
	 * A null decor view means the window has not been built, so there is no token to hide the
	 * keyboard from. The "input_method" literal equals Context.INPUT_METHOD_SERVICE.
	 */
	protected void hideKeyboard() {
		View focusedView = getWindow().peekDecorView();
		if (focusedView != null) {
			InputMethodManager inputMethodService = (InputMethodManager) activity
					.getSystemService("input_method");
			inputMethodService.hideSoftInputFromWindow(
					focusedView.getWindowToken(), 0);
		}
	}

	final void showToast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	final void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the progress bar's space, so the layout does not shift.
	 */
	final void hideProgress() {
		progressBar.setVisibility(View.INVISIBLE);
	}
}
