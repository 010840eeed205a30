/*
 * Holds process-wide static state: the application context, the splashShown flag that
 * LoadingActivity reads and sets, and a day count computed once per process.
 */
package com.torvimex.benglish;

import android.app.Application;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EnglishApplication extends Application {

	public static boolean isActive = false;
	public static int daysSinceStart = 0;
	
	public static Context context;
	public static boolean splashShown = false;
	
	@Override
    public void onCreate() {
		context = this;
		// days elapsed since 2015-09-09, counting 360 days per year
		Calendar cal = Calendar.getInstance();  
		try {
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2015-09-09"));
		} catch (Exception e) {
			e.printStackTrace();
		}  
		int day = cal.get(Calendar.DAY_OF_YEAR);
		Calendar calendar = Calendar.getInstance();
		int day2 = calendar.get(Calendar.DAY_OF_YEAR);
		int year1 = cal.get(Calendar.YEAR);
		int year2 = calendar.get(Calendar.YEAR);
		// For example, a start on day 250 and today on day 10 of the next year give (10 - 250) +
		// 360 = 120.
		daysSinceStart = (day2 - day) + ((year2 - year1) * 360);
    }
		
}
