/*
 * Shows four settings rows, each a label plus a tappable value text from the caller's values
 * array, with the iv_check icon hidden. A tap dispatches on the row index held in the value's tag.
 * Row 0 opens a read-position popup for ReadModeCallback, and row 1 opens a brightness popup for
 * BrightnessCallback. Row 2 opens the account screen, and row 3 runs a ClearCacheTask. Those
 * callbacks reach the activity through the package-visible field.
 */
package com.torvimex.english.adapter;

import android.app.Activity;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvimex.english.R;
import com.torvimex.le.ReadSetActivity;
import com.torvimex.le.UserSetActivity;
import com.torvimex.le.ui.ChoicePopup;

public final class SettingsAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater	inflater;
	Activity				activity;

	String []				labels	= {"侧边方向盘", "亮度调整", "账号配置", "清空缓存"};
	/**
	 * Must have at least as many entries as labels, since getView indexes it by row position.
	 */
	String []				values;

	public SettingsAdapter(Activity context, String []	values) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.values = values;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingsHolder holder;
		if (convertView != null) {
			holder = (SettingsHolder) convertView.getTag();
		} else {
			holder = new SettingsHolder();

			convertView = inflater.inflate(R.layout.set_item, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.tv_title);
			// Hidden once at inflation, so recycled rows stay hidden.
			convertView.findViewById(R.id.iv_check).setVisibility(View.GONE);
			holder.value = (TextView) convertView.findViewById(R.id.tv_set_value);
			holder.value.setOnClickListener(this);
			convertView.setTag(holder);
		}

		holder.label.setText(Html.fromHtml(labels[position]));
		holder.value.setText(values[position]);
		// Refreshed every bind so onClick sees the row this view currently shows.
		holder.value.setTag(position);
		return convertView;
	}
	
	/**
	 * paramInt is a 0-255 level; it sets this window's brightness, writes the system brightness
	 * setting, and then notifies observers of that setting.
	 */
	public static void setScreenBrightness(Activity activity, int paramInt){
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        // Scales by 1/255 into the window's 0-1 range; for example, 160 gives about 0.627.
        localLayoutParams.screenBrightness = (0.003921569F * Float.valueOf(paramInt));
        activity.getWindow().setAttributes(localLayoutParams);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Writing this system setting needs the permission to modify system settings.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, paramInt);
        activity.getContentResolver().notifyChange(uri, null);
	}

	@Override
	public void onClick(View v) {
		switch((Integer)v.getTag()){
		// 0 侧边方向盘，
		case 0:
			String []readModes = ReadSetActivity.positionOptions;
			ChoicePopup.getInstance(activity).showWithOffset(
			        readModes,
					v, new ReadModeCallback(this, v));
			break;

		// 1 亮度，
		case 1:
			// Order matches BrightnessCallback: 0 maps to 250, 1 to 160, 2 to 80.
			String [] brightness = {"高亮", "中亮", "微亮"};
			ChoicePopup.getInstance(activity).showWithOffset(
					brightness, v,
					new BrightnessCallback(this));
			break;

		// 2 账号配置
		case 2:
			UserSetActivity.launch(activity);
			break;

		// 3 清除缓存
		case 3:
			// A new task on each tap, since an AsyncTask instance can execute only once.
			new ClearCacheTask(this).execute();
			break;

		default:
			break;
		}
	}
}
