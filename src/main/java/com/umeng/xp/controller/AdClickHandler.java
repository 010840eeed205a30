/*
 * Routes a click on an ad to the right action. If the ad's package is installed, the click is
 * reported and the app is launched. Otherwise the scheme of the ad URL is checked: an SDK scheme
 * opens a new exchange view, a TEL scheme dials a number, and any other scheme picks a handler by
 * ad.action. Each handler first sends an asynchronous report built from service.slot_id,
 * service.sessionId, the index and the report position. It then shows a dialog, starts a download
 * or opens the URL.
 */
package com.umeng.xp.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.common.PackageUtil;
import com.umeng.common.util.AppHelper;
import com.umeng.xp.Ad;
import com.umeng.xp.LinkScheme;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.ReportRequestBuilder;
import com.umeng.xp.net.XpDownloader;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.view.DownloadWindowDialog;
import com.umeng.xp.view.ExchangeLauncher;
import com.umeng.xp.view.LandingWebViewDialog;
import com.umeng.xp.view.SimpleDownloadDialog;

public class AdClickHandler {
	/**
	 * 上报展示日志并启动下载
	 */
	private static void reportAdShow(Context context,
			ExchangeDataService service, int index,
			Ad ad, int positionIndex) {
		ReportRequest show_req = new ReportRequestBuilder(context).setActionType(
				7).setPosition(positionIndex).setLocation(
				3).setIndex(index).setAds(
				new Ad[] { ad }).setSlotId(service.slot_id)
				.setSessionId(service.sessionId).build();
		// sendAsync is given null for its listener, and the download below starts right away
		// without waiting for this report.
		new XpReportClient(context).sendAsync(show_req, null);
		new XpDownloader(context, ad, index, 0).startDownload();
	}

	private static void openLandingPage(Context context,
			ExchangeDataService service, int index,
			Ad ad, int positionIndex) {
		ReportRequest click_req = new ReportRequestBuilder(context).setActionType(
				2).setPosition(positionIndex).setLocation(
				3).setIndex(index).setAds(
				new Ad[] { ad }).setSlotId(service.slot_id).setSessionId(
				service.sessionId).build();
		new XpReportClient(context).sendAsync(click_req, null);

		// Unlike openInBrowser, the URL is shown in a dialog inside the app rather than handed to
		// an external activity.
		new LandingWebViewDialog(context,ad.url).show();
	}

	/**
	 * 用浏览器打开广告链接
	 */
	private static void openInBrowser(Context context,
			ExchangeDataService service, int index,
			Ad ad, int positionIndex) {
		ReportRequest click_req = new ReportRequestBuilder(context).setActionType(
				2).setPosition(positionIndex).setLocation(
				3).setIndex(index).setAds(
				new Ad[] { ad }).setSlotId(service.slot_id).setSessionId(
				service.sessionId).build();

		new XpReportClient(context).sendAsync(click_req, null);

		Uri uri = Uri.parse(ad.url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// The ad URL is handed to whatever activity handles ACTION_VIEW for it, so it leaves this
		// app.
		context.startActivity(it);
	}

	/**
	 * Show download dialog
	 */
	private static void showDownloadDialog(IndexedAd indexedAd, Context context,
			ExchangeDataService service, int index,
			Ad ad, int positionIndex) {
		ReportRequest click_req = new ReportRequestBuilder(context).setActionType(
				2).setPosition(positionIndex).setLocation(
				3).setIndex(index).setAds(
				new Ad[] { ad }).setSlotId(service.slot_id).setSessionId(
				service.sessionId).build();
		new XpReportClient(context).sendAsync(click_req, null);

		// With USE_SIMPLE_DIALOG set, the simple dialog is used and no style lookup happens.
		if(ExchangeConstants.USE_SIMPLE_DIALOG){
			new SimpleDownloadDialog(context, ad, index, indexedAd.position,service).show();
		}else{
			// The style is looked up by name in the host package at runtime; getIdentifier returns
			// 0 when no such style exists, and that 0 is passed on to the dialog.
			int resId = context.getResources().getIdentifier(
					"umeng_xp_dialog_download_window", "style",
					context.getPackageName());
			new DownloadWindowDialog(context, ad, index, indexedAd.position, service, resId).show();
		}
	}

	public static void handleAdClick(Ad ad, Context context,
			ExchangeDataService service, int index, boolean autoDetect) {
		// Wraps the ad with position -1, the same as IndexedAd's default, and always reports at
		// position 0.
		dispatchAdClick(new IndexedAd(ad, -1), context, service,
				index, autoDetect,0);
	}

	/**
	 * 
	 * @param indexedAd
	 * @param context
	 * @param index
	 *            应用在虹吸共中的位置
	 * @param autoDetect
	 *            为true时，操作类型0按操作类型1处理
	 * @param positionIndex
	 *            上报日志中的位置
	 */
	public static void dispatchAdClick(IndexedAd indexedAd, Context context,
									   ExchangeDataService service, int index, boolean autoDetect, int positionIndex) {
		Ad ad  = indexedAd.ad;

		// The installed check comes before any URL or action check, so an installed app is always
		// opened, whatever its action value.
		if (PackageUtil.isInstalled(ad.packageName, context) /***检测app是否已经安装*/) {
			handleAppAction(context, service, index, ad, positionIndex);
		} else {
			Uri uri = Uri.parse(ad.url);
			String scheme = uri.getScheme();
			// getScheme returns null for a URL without a scheme, hence the null checks; schemes
			// are compared ignoring case.
			if(scheme != null && scheme.equalsIgnoreCase(LinkScheme.SDK.toString())){
				//为sdk增加展示广告功能
				String s_id = uri.getAuthority();
				ExchangeDataService s_service = new ExchangeDataService(s_id);
				// The new service is given layout type 7 before it is shown.
				s_service.layoutType = 7;
				ExchangeLauncher.showWithData(context, s_service, null);
			}else if(scheme != null && scheme.equalsIgnoreCase(LinkScheme.TEL.toString())){
				//for call phone number
				if(!PackageUtil.hasPermission(context, "android.permission.CALL_PHONE")){
					// Without CALL_PHONE the user only sees a toast and nothing is dialled.
					Toast.makeText(context, "This App has no call_phone permission!", Toast.LENGTH_SHORT).show();
				}else{
					// The number is read from the authority, so a URL whose authority is 12345
					// opens the dialer with tel:12345.
					String number = uri.getAuthority();
					context.startActivity(
							new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+number))
							);
				}
			}else {
				int action = ad.action;
				// with autoDetect, action type 0 is handled as action type 1
				if (autoDetect && action == 0) {
					action = 1;
				}
				// Action 0 shows the download dialog, 1 reports and downloads at once, 2 and 4
				// open the in-app landing page, and 3 opens the external browser. Any other value
				// does nothing and sends no report.
				switch (action) {
					case 0:
						showDownloadDialog(indexedAd, context, service, index, ad, positionIndex);
						break;
					case 1:
						reportAdShow(context, service, index, ad, positionIndex);
						break;
					case 2:
					case 4:
						openLandingPage(context, service, index, ad, positionIndex);
						break;
					case 3:
						openInBrowser(context, service, index, ad, positionIndex);
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Sends a report with code 5 at location 0 (the other handlers use location 3), then opens the
	 * app. The launch URI is used when it is set; otherwise the app is started by its package
	 * name.
	 */
	private static void handleAppAction(Context context,
			ExchangeDataService service, int index,
			Ad ad, int positionIndex) {
		// 发送安装日志
		ReportRequest install_req = new ReportRequestBuilder(context).setActionType(
				5).setPosition(positionIndex).setLocation(
				0).setIndex(index).setAds(
				new Ad[] { ad }).setSlotId(service.slot_id)
				.setSessionId(service.sessionId).build();
		new XpReportClient(context).sendAsync(install_req,
				null);

		if (!AppHelper.isEmpty(ad.launchUri)) {
			AppHelper.openUri(context, ad.launchUri);
		} else {
			AppHelper.launchApp(context, ad.packageName);
		}
	}
}
