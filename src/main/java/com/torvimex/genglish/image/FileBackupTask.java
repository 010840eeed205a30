package com.torvimex.genglish.image;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/***
 * 备份工具
 */
public final class FileBackupTask extends AsyncTask<String, Object, Integer> {
	
	/**当前上下文*/
	private Context context;
	/**当前文件的名字*/
	private String dbName;
	/** 监听器*/
	BackupCallback listener;

	/**
	 * dbName is resolved with getDatabasePath. The backup copy lives in FileCache.CACHE_DIR under
	 * the same file name, so backup and restore share one copy per name.
	 */
	public FileBackupTask(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}
	
	/**
	 * 备份或者还原
	 * @param params params[0] 为 "backupDatabase" 或 "restroeDatabase"
	 * @return 1为备份成功 2为还原成功 3为备份失败 4为还原失败
	 */
	private Integer backupOrRestore(String... params){
		File file = context.getDatabasePath(dbName);
		File cacheDir = new File(FileCache.CACHE_DIR);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		File temp = new File(cacheDir, file.getName());
		// params must not be empty. Only "backupDatabase" and "restroeDatabase", spelled exactly
		// so, are recognised; any other value returns 3.
		String type = params[0];
		if(type.equals("backupDatabase")){
			try {
				System.out.println(">>>"+temp.getAbsolutePath());
				temp.createNewFile();
				copyFile(file, temp);
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				return 3;
			}
		}else if(type.equals("restroeDatabase")){
			try {
				copyFile(temp , file );
				return 2;
			} catch (Exception e) {
				e.printStackTrace();
				return 4;
			}
		}
		return 3;
	}
	/**
	 * 拷贝文件
	 * @param fromFile
	 * @param toFile
	 * @throws IOException
	 */
	private static void copyFile(File fromFile, File toFile)
	throws IOException {
		// An IOException from transferTo is printed here and rethrown, so the caller reports a
		// failure, as it does when a stream cannot be opened.
		FileInputStream fromFileStream = new FileInputStream(fromFile);
		FileOutputStream toFileStream = new FileOutputStream(toFile);
		// 分别初始化为连接文件的输入输出流
		FileChannel fromChannel = fromFileStream.getChannel();
		FileChannel toChannel = toFileStream.getChannel();
		try {
			// 拷贝fromChannel的内容到toChannel
			fromChannel.transferTo(0, fromChannel.size(), toChannel);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// 关闭输入、输出通道的连接
			if(fromChannel!=null){
				fromChannel.close();
			}
			if(toChannel!=null){
				toChannel.close();
			}
		}
	}
	
	/**
	 * 设置监听器
	 * @param listener
	 */
	public final void setListener(BackupCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return backupOrRestore(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only codes 1 and 2 reach the listener; codes 3 and 4 call nothing.
		switch (result) {
		case 1:
		case 2:
			if(listener!=null){
				listener.onSuccess();
			}
			break;
		case 3:{
			if(listener!=null){
				// 备份失败
			}
		}break;
		case 4:{
			if(listener!=null){
				// 还原失败
			}
		}break;
		default:
			break;
		}
	}
	

}
