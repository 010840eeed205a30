package com.torvimex.le;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.core.async.DiskCache;
import com.core.gif.GifDrawable;
import com.core.image.ImageLoader;
import com.core.ui.view.ScrollZoomImageView;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.ImageCacheThread;
import com.torvimex.english.ImageLoadThread;
import com.torvimex.english.ImageViewCloseListener;
import com.torvimex.english.ImageViewSaveHandler;
import com.torvimex.english.ImageViewUpdateHandler;
import com.torvimex.english.SaveImageClickListener;
import com.torvimex.le.util.ImageSaver;

/**
 * Full-screen picture: downloaded into the disk cache when needed, shown as a GIF drawable (all
 * its frames) in a zoomable view, saved as a JPEG on request.
 */
@SuppressLint("HandlerLeak")
public class ImageViewActivity extends BaseActivity{
	public GifDrawable gifDrawable;
	public Bitmap bitmap;
	public String imageUrl;
	private LinearLayout backLayout;
	private LinearLayout shareLayout;
	public ScrollZoomImageView imageView;
	public DiskCache diskCache;
	public ImageSaver imageSaver;
	public boolean stopped = false;
	
	/**
	 * 启动Activity
	 */
	public static void launch(Context context , String status){
		final Intent starter = new Intent(context , ImageViewActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		starter.putExtra("status", status);
		context.startActivity(starter);
	}
	
	/**
	 * onCreate checks only whether "oc" is present, not its value. With it, the image is shown
	 * straight through ImageLoader and no download thread starts.
	 */
	public static void launchCached(Context context , String status){
		final Intent starter = new Intent(context , ImageViewActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		starter.putExtra("status", status);
		starter.putExtra("oc", "1");
		context.startActivity(starter);	
	}

	public static void showSaveError(ImageViewActivity activity) {
		activity.hideLoading();
		activity.showToast("保存失败");
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewer);
		// launch and launchCached put a String under "status", so this cast holds for both.
		imageUrl = (String)getIntent().getSerializableExtra("status");
		diskCache = new DiskCache(getApplicationContext());
		imageSaver = new ImageSaver(imageUrl);
		//更新界面
		imageView = (ScrollZoomImageView)findViewById(R.id.image);
		backLayout = (LinearLayout)findViewById(R.id.backLayout);
		shareLayout = (LinearLayout)findViewById(R.id.shareLayout);
		backLayout.setOnClickListener(new ImageViewCloseListener(this));
		shareLayout.setOnClickListener(new SaveImageClickListener(this));
		// "oc" displays directly; otherwise the picture is downloaded when the disk cache lacks
		// it, then decoded with all its frames behind the loading view.
		if(getIntent().hasExtra("oc")){
			ImageLoader.getInstance(getApplicationContext()).displayImage(imageUrl,imageView);
			hideLoading();
		}else if(!diskCache.getFile(imageUrl).exists()){
            showLoading();
			new ImageCacheThread(this).start();
		}else{
			showLoading();
			new ImageLoadThread(this).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(gifDrawable != null){
			// The drawable is recycled only if the cached file exceeds 512*1024 = 524288 bytes.
			// The view is then cleared so it never draws the recycled bitmap.
			if(diskCache.getFile(imageUrl).length() > 512*1024){//512KB
				gifDrawable.recycle();
				gifDrawable = null;
				imageView.setImageDrawable(null);
			}
		}
		// Read by the handlers, which may run after the screen is gone.
		stopped = true;
	}

	
	/**
	 * Created at field initialisation, so they exist before onCreate starts any thread.
	 * updateHandler: download done, decode it; saveHandler: decoded, show it; savedHandler: saved.
	 */
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			new ImageLoadThread(ImageViewActivity.this).start();
		}
	};
	public Handler saveHandler = new ImageViewUpdateHandler(this);
	public Handler savedHandler = new ImageViewSaveHandler(this);
}
