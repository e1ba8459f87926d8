/*
 * Shows the splash layout, sizes its image from the screen width, then waits 2.5 seconds in the
 * Timer task and routes to another screen before finishing. onCreate and onRestart start the task,
 * and onStop cancels it so no routing happens once the activity is hidden. The guide comes first
 * if its flag is unset. Otherwise login opens when AppContext.agent is null, ACHMainActivity opens
 * for login type "manager", and MainActivity opens for anything else.
 */
package com.ralsanex.xfj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.ralsanex.library.util.ApkInfoUtils;
import com.ralsanex.xfj.managers.UserDateManager;
import com.ralsanex.xfj.usercenter.LoginSelceAct;

public class WelcomeAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The height is the width times 1.37, so a 1080 px wide screen gives 1080 × 1.37 = 1479.6,
		// truncated to 1479 px by the int cast.
		RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (int) (dm.widthPixels * 1.37f));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		findViewById(R.id.wel_imageview).setLayoutParams(layoutParams);
		timer = (Timer) new Timer().execute("");
	}

	private Timer timer;

	@Override
	protected void onRestart() {
		super.onRestart();
		timer = (Timer) new Timer().execute("");
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) {
			// cancel(true) interrupts the sleep, and AsyncTask then skips onPostExecute, so no
			// screen is started after the user leaves.
			timer.cancel(true);
		}
	}

	class Timer extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {

				Thread.sleep(2500);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			SharedPreferences sp = getSharedPreferences("leju",
					Context.MODE_PRIVATE);
			// The key includes the app version, so each new version shows the guide once; the
			// default of true means a fresh install sees it.
			boolean show = sp.getBoolean(
					"showGuide" + ApkInfoUtils.getVersion(getApplicationContext()), true);
			if (show) {
				startActivity(new Intent(getApplicationContext(),
						GuideAct.class));
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("showGuide"
						+ ApkInfoUtils.getVersion(getApplicationContext()), false);
				editor.commit();
			} else if (AppContext.agent == null) {
				startActivity(new Intent(getApplicationContext(),
						LoginSelceAct.class));
			} else {
				if (UserDateManager.getInstace(WelcomeAct.this).getLoginType()
						.equals("manager"))
					startActivity(new Intent(getApplicationContext(),
							ACHMainActivity.class));
				else
					startActivity(new Intent(getApplicationContext(),
							MainActivity.class));
			}
			finish();
		}

	}

}
