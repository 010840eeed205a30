package com.torvimex.le;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.core.common.ImageLoader;
import com.core.data.DownloadCache;
import com.core.data.bitmap.BitmapHolderDrawable;
import com.core.data.file.FileCache;
import com.core.ui.view.ScrollZoomImageView;
import com.torvimex.le.manager.ImageStorage;

import java.io.File;

/**
 * Lint's handler-leak warning is suppressed because the three Handler fields below are built with
 * this activity.
 */
@SuppressLint("HandlerLeak")
public class ImageViewActivity extends BaseActivity{
	BitmapHolderDrawable imageLoader;
	Bitmap bitmap;
	String imageUrl;
	private LinearLayout backLayout;
	private LinearLayout shareLayout;
	ScrollZoomImageView imageView;
	ImageStorage imageStorage;
	DownloadCache downloadCache;
	boolean destroyed = false;
	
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
	
	/**
	 * Saves the current image to the save folder unless a .jpg or .gif copy is already there.
	 */
	static void saveImage(ImageViewActivity activity){
		// Without mounted external storage the user only gets a message and nothing is written.
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			activity.showMessage("请插入SDcard");
		}else{
			ImageStorage storage = activity.imageStorage;
			String url = activity.imageUrl;
			String jpgPath = storage.getFilePath(ImageStorage.saveDir, url) + ".jpg";
			String gifPath = storage.getFilePath(ImageStorage.saveDir, url) + ".gif";
			// Either extension counts as already saved, so a repeat tap never starts a second save
			// thread.
			if(new File(jpgPath).exists() || new File(gifPath).exists()){
				activity.showMessage("已经保存在\n" + ImageStorage.saveDir + "\n文件夹之下");
			}else{
				activity.showLoading();
				new ImageSaveThread(activity).start();
			}
		}
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewer);
		// launch and launchCached put a String under "status", so this cast holds for both.
		imageUrl = (String)getIntent().getSerializableExtra("status");
		imageStorage = ImageStorage.getInstance(getApplicationContext());
		downloadCache = new DownloadCache(getApplicationContext());
		//更新界面
		imageView = (ScrollZoomImageView)findViewById(R.id.image);
		backLayout = (LinearLayout)findViewById(R.id.backLayout);
		shareLayout = (LinearLayout)findViewById(R.id.shareLayout);
		backLayout.setOnClickListener(new BackClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
		// There are three paths. "oc" displays directly, a needed download runs on a thread behind
		// the loading view, and otherwise the bitmap loads synchronously with a zoom-in.
		if(getIntent().hasExtra("oc")){
			ImageLoader.getInstance(getApplicationContext()).displayImage(imageUrl,imageView);
			hideLoading();
		}else if(imageStorage.needsDownload(imageUrl)){
            showLoading();
			Thread t = new ImageDownloadThread(this);
			t.start();
		}else{
			bitmap = ImageLoader.getInstance(getApplicationContext()).loadBitmap(imageUrl);
			imageView.setImageBitmap(bitmap);
			imageView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in));
            hideLoading();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(imageLoader != null){
			// The drawable is recycled only if the cached file exceeds 512*1024 = 524288 bytes.
			// The view is then cleared so it never draws the recycled bitmap.
			if(new FileCache(getApplicationContext()).getCacheFile(imageUrl).length() > 512*1024){//512KB
				imageLoader.recycle();
				imageLoader = null;
				imageView.setImageDrawable(null);
			}
		}
		// Package-visible so the threads and handlers given this activity can read it.
		destroyed = true;
	}

	
	/**
	 * Created at field initialisation, so they exist before onCreate starts any thread.
	 */
	Handler loadHandler = new LoadHandler(this);
	Handler saveHandler = new SaveHandler(this);
	Handler downloadHandler = new DownloadHandler(this);
}
