/*
 * Drives authentication from the Mine tab of an unbound agent. The first test takes the first city
 * and project suggestions and binds project 1001. It then picks a picture for each card and
 * expects both card fields to hold URLs on the api's host and a pending status. Back on the
 * profile it expects the project name and that status. The second test checks the order kept: no
 * card before a city, a partial project name refused, the full name bound with its city code.
 */
package com.ralsanex.xfj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.AppHost;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AuthenticationActTest extends AgentTest {

	@Test
	public void anAgentBindsAProjectOfTheCityAndSendsBothCardsForReview() throws Exception {
		AppHost host = start(false).click("radio_mine").click("agentInfoLayout").click("lPLayout");
		// settle gives the typed text time to fill the suggestion list before item takes its first
		// row.
		host.type("cityView", "北").settle(300).item("citySelectedListView", 0);
		host.type("projectView", "阳光").settle(300).item("projectSelecteListView", 0);
		host.click("btnRight1").settle(300);
		assertEquals("1001", AppContext.agent.house.house_id);

		host.click("nameCardLayout");
		pickPicture(host);
		host.click("identityCardLayout");
		pickPicture(host);
		assertTrue(AppContext.agent.user.mp_photo.startsWith(api.url()));
		assertTrue(AppContext.agent.user.id_card.startsWith(api.url()));
		assertEquals("待审核", ((AuthenticationAct) host.front()).rzStatueView.getText().toString());

		host.back();
		assertTrue(host.texts().containsAll(Arrays.asList("阳光花园", "待审核")));
	}

	@Test
	public void namesTypedInFullAreFoundInTheResultsAndOthersRefused() throws Exception {
		AppHost host = start(false).click("radio_mine").click("agentInfoLayout").click("lPLayout");
		host.click("nameCardLayout");
		assertEquals("请选择城市", ShadowToast.getTextOfLatestToast()); // no picture before that

		host.type("cityView", "上海").settle(300).type("projectView", "江景").settle(300);
		host.click("btnRight1");
		assertEquals("未检索到该楼盘", ShadowToast.getTextOfLatestToast());
		host.type("projectView", "滨江一号").settle(300).click("btnRight1").settle(300);
		assertEquals("1002", AppContext.agent.house.house_id);
		assertEquals("sh", AppContext.agent.user.citycode);
	}
}
