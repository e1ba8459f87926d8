/*
 * Drives AuthenticationAct's name card through the gallery choice and its crop screen. The helper
 * answers the pick intent with a blank PNG written to the cache directory, then polls the main
 * looper until the crop view has a width. The first test confirms the crop of a 600 x 400 picture
 * at once and checks the size of the bitmap shown. The second drags a corner of the crop box over
 * a 600 x 250 picture before confirming. Both expect the crop view to have left the screen.
 */
package com.ralsanex.xfj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.mine.AuthenticationAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * CameraAct through a screen that takes pictures: AuthenticationAct's name card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CameraActTest extends StandinTest {

	@Test
	public void aGalleryPictureIsCroppedToTheScreensSizeAndHandedOn() throws Exception {
		AuthenticationAct act = nameCardFromGallery(600, 400);
		act.findViewById(R.id.btn_sure).performClick();

		// the name card is 200 x 125 units
		float unit = act.getResources().getDimension(R.dimen.unit);
		// The size is checked against 200 and 125 times the unit dimension, cast to int in the
		// same way, so a unit of 2.0 must give 400 x 250 pixels.
		Bitmap shown = ((BitmapDrawable) act.nameCardView.getDrawable()).getBitmap();
		assertEquals((int) (200 * unit), shown.getWidth());
		assertEquals((int) (125 * unit), shown.getHeight());
		// cropImageView no longer being found shows that the crop screen closed after the confirm.
		assertNull(act.findViewById(R.id.cropImageView));
	}

	@Test
	public void aWidePictureIsCroppedAfterItsBottomLeftCornerIsDraggedOut() throws Exception {
		AuthenticationAct act = nameCardFromGallery(600, 250);
		View crop = act.findViewById(R.id.cropImageView);

		// the box is as high as the picture: its bottom-left corner is a sixth in, at the bottom
		int x = crop.getLayoutParams().width / 6, y = crop.getLayoutParams().height - 1;
		crop.draw(new Canvas()); // as the screen does, which places the corners
		// Down, move and up make one drag from the corner to 20 pixels left of it at the same
		// height, with event times and meta state all 0.
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x - 20, y, 0));
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x - 20, y, 0));
		act.findViewById(R.id.btn_sure).performClick();

		assertNull(act.findViewById(R.id.cropImageView));
	}

	/** AuthenticationAct's name card from a gallery picture of this size, on its crop screen. */
	private AuthenticationAct nameCardFromGallery(int width, int height) throws Exception {
		// The agent needs a user with a city code and a house with an id before AuthenticationAct
		// is built.
		AppContext.agent = new Agent();
		AppContext.agent.user = new UserInfo();
		AppContext.agent.user.citycode = "bj";
		AppContext.agent.house = new Project();
		AppContext.agent.house.house_id = "1001";
		AuthenticationAct act = Robolectric.buildActivity(AuthenticationAct.class).setup().get();

		act.nameCardLayout.performClick();
		// Row 1 of the newest dialog's list is the choice that the next line expects to start an
		// ACTION_PICK intent.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picture = new File(act.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,
				100, out);
		// The stream is closed before the result is delivered, so the file holds the whole PNG
		// when the screen reads it.
		out.close();
		// The picked picture comes back as RESULT_OK, with the file's Uri as the data.
		shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		View crop = act.findViewById(R.id.cropImageView);
		// Polls at most 100 times, sleeping 20 ms each time, about two seconds in all. If the crop
		// view never gets a width, the loop just ends and the act is returned anyway.
		for (int i = 0; i < 100 && crop.getLayoutParams().width <= 0; i++) {
			Thread.sleep(20); // the picture is read off the main thread
			shadowOf(Looper.getMainLooper()).idle();
		}
		return act;
	}
}
