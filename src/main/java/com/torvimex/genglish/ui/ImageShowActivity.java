/*
 * Shows one picture at full screen width on a transparent window, lets the user zoom it, and can
 * save it to storage. start packs the whole AVObject as a parcelable extra under "url". onCreate
 * reads that object's "bmiddle_pic" value, loads it into the zoomable view and keeps it in
 * imageUrl. saveImage later fetches the decoded image for that address through Fresco and hands it
 * to SaveBitmapSubscriber. Tapping the picture closes the screen, and finish swaps in the dialog
 * exit animation.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.view.ZoomableDraweeView;

public class ImageShowActivity extends Activity{
	private ZoomableDraweeView imageView;
	String imageUrl;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, not only an Activity.
	 */
	public static void start(Context context, AVObject image) {
		Intent intent = new Intent(context, ImageShowActivity.class);

		intent.putExtra("url", image);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_show);
		
		imageView = (ZoomableDraweeView) findViewById(R.id.image);

		// Despite the key, the extra is the whole AVObject, and that object must carry
		// "bmiddle_pic" for the toString call below.
		AVObject  image = this.getIntent().getParcelableExtra("url");
		imageUrl = image.get("bmiddle_pic").toString();
		imageView.setImageURI(Uri.parse(imageUrl));
		
		imageView.setClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				saveImage();
				v.setEnabled(true);
			}
		});

		
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The window takes the full display width in pixels, so the picture spans the screen.
		wl.width = (int) (dm.widthPixels * 1);
		window.setBackgroundDrawableResource(R.drawable.bg_transparent);
		window.setAttributes(wl);
	}

	@Override
	public void finish() {
		// The transition override comes after super.finish so that it replaces the default closing
		// animation.
		super.finish();
		overridePendingTransition(R.anim.dialog_enter_anim,
				R.anim.dialog_exit_anim);
	}
	
	
	final void saveImage() {
        // Saving is refused with a toast unless external storage is mounted.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        } else {
            final com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).
                    setProgressiveRenderingEnabled(true).build();
            // CallerThreadExecutor runs the subscriber's callbacks on whichever thread the
            // pipeline delivers the result on.
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, ImageShowActivity.this)
                    .subscribe(new SaveBitmapSubscriber(this), com.facebook.common.executors.CallerThreadExecutor.getInstance());
        }
	}
}
