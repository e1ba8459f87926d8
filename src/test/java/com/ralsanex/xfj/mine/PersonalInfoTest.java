/*
 * Edits the agent's profile from the Mine tab. The first test fills email, company and employee
 * ID, sets a work-start date in the picker, picks a new photo and saves. Back on the profile it
 * expects those texts and a line of digits, 年 and （工作经验） derived from the date. It also expects a
 * photo URL on the api's host and a bitmap in the photo view once loaded. The second test expects
 * a date after today refused with a toast and an empty field.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PersonalInfoTest extends AgentTest {

	@Test
	public void theEditedFieldsWorkStartAndNewPhotoShowOnTheProfile() throws Exception {
		AppHost host = start(false).click("radio_mine").click("agentInfoLayout")
				.click("btnRight1");
		host.type("emailView", "zs@example.com").type("companyView", "易居")
				.type("employeeIdView", "E007").click("yearView");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2012, 2, 5);
		host.click("button1");

		host.click("btnTakePhoto");
		pickPicture(host);
		host.click("btnRight1").settle(500).back();

		assertTrue(host.front() instanceof PersonalInfo);
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("zs@example.com",
				"易居", "E007")));
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+年.*（工作经验）")));
		// kept by the stand-in, and shown from there (with no photo the view showed none)
		assertTrue(AppContext.agent.user.facephoto.startsWith(api.url()));
		ImageView photo = ((PersonalInfo) host.front()).photoView;
		for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
			host.settle(20);
		}
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void aWorkStartAfterTodayIsRefused() throws Exception {
		AppHost host = start(false).click("radio_mine").click("agentInfoLayout")
				.click("btnRight1").click("yearView");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 and day 1 give January 1 of next year, which is after any current day.
		picker.updateDate(picker.getDatePicker().getYear() + 1, 0, 1);
		host.click("button1");
		assertEquals("请选择正确时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EdittPersonalInfo) host.front()).yearView.getText().toString());
	}
}
