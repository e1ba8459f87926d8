/*
 * Checks that a logout notice from LoginStateManager finishes a screen that is still open, leaves
 * one that was already destroyed alone, and clears the agent in AppContext.
 */
package com.ralsanex.xfj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsanex.xfj.bean.Agent;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.http.StandinTest;
import com.ralsanex.xfj.managers.LoginStateManager;
import com.ralsanex.xfj.mine.AboutAct;
import com.ralsanex.xfj.mine.MoreAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BaseActivityTest extends StandinTest {

	@Test
	public void aLogoutClosesTheScreensThatAreOpen() {
		// An agent with a user is put in AppContext before the screens are built, and the test
		// expects notityLogout to set it back to null.
		AppContext.agent = new Agent();
		AppContext.agent.user = new UserInfo();
		Activity about = Robolectric.buildActivity(AboutAct.class).setup().get();
		ActivityController<MoreAct> more = Robolectric.buildActivity(MoreAct.class).setup();
		// MoreAct is destroyed before the logout, so its assertion checks that a destroyed screen
		// gets no finish from the notice.
		more.pause().stop().destroy();

		LoginStateManager.getInstance(RuntimeEnvironment.getApplication()).notityLogout();
		assertTrue(about.isFinishing());
		assertFalse(more.get().isFinishing()); // gone before: no longer told
		assertNull(AppContext.agent);
	}
}
