/*
 * Checks that LibJsonParse.getBean turns JSONObjects into app beans. It covers nested objects,
 * lists of objects and of strings, a field named differently from its JSON key, and values that
 * are malformed, null or absent. Each assertion concerns one field, so a bad value must leave only
 * that field at its default.
 */
package com.ralsanex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsanex.xfj.bean.MineTipBean;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.bean.ach.Result;
import com.ralsanex.xfj.bean.ach.UserProfiles;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibJsonParseTest {

	@Test
	public void responseWithNestedListsAndRenamedFieldBecomesBeans() throws Exception {
		// The second toppoints entry has only a uid, yet the list must still hold two beans. A
		// quoted "3" fills a String, and bare numbers fill number fields.
		UserProfiles p = LibJsonParse.getBean(UserProfiles.class, new JSONObject(
				"{\"usage\":{\"switchcount\":\"3\"},"
				+ "\"toppoints\":[{\"uid\":\"9\",\"realname\":\"王五\",\"points\":120},{\"uid\":\"10\"}],"
				+ "\"managersales\":{\"sales_count\":4,\"latest_seven_online\":"
				+ "{\"rate\":\"50%\",\"online\":[{\"date\":\"06-01\",\"per\":0.5,\"is_online\":1}]}}}"));
		assertEquals("3", p.usage.switchcount);
		assertEquals(2, p.toppoints.size());
		assertEquals("王五", p.toppoints.get(0).realname);
		assertEquals(120, p.toppoints.get(0).points);
		assertEquals(4, p.managersales.sales_count);
		// per reads 0.5 into a float, and is_online 1 must make isOnline true.
		assertEquals(0.5f, p.managersales.latest_seven_online.online.get(0).per, 0f);
		assertTrue(p.managersales.latest_seven_online.online.get(0).isOnline());
		// This key is absent from the JSON, so the field stays null.
		assertNull(p.topuseractiverecocall);

		MineTipBean tip = LibJsonParse.getBean(MineTipBean.class,
				new JSONObject("{\"qianbao\":\"规则\",\"400zhuanjie\":\"转接说明\"}"));
		// The JSON key starts with digits, which no Java field name can, yet the bean's zhuanjie
		// field still receives its value.
		assertEquals("转接说明", tip.zhuanjie);
		assertEquals("规则", tip.qianbao);
	}

	@Test
	public void badValuesNullsAndAbsentKeysLeaveOnlyTheirOwnFields() throws Exception {
		UnHandlePhone phone = LibJsonParse.getBean(UnHandlePhone.class, new JSONObject(
				"{\"is_follow\":\"x\",\"mobile\":\"13800000000\",\"name\":null,\"isconnect\":\"1\"}"));
		// "x" cannot become an int, so is_follow stays 0 while the other fields still fill. The
		// string "1" becomes the int 1.
		assertEquals(0, phone.is_follow);
		assertEquals("13800000000", phone.mobile);
		assertNull(phone.name);
		assertEquals(1, phone.isconnect);

		Result.Index index = LibJsonParse.getBean(Result.Index.class,
				new JSONObject("{\"sms\":1,\"notice\":[\"通知一\",\"通知二\"]}"));
		// An int 1 sets the boolean sms, and an empty array gives an empty list, not null.
		assertTrue(index.sms);
		assertEquals("通知二", index.notice.get(1));
		index = LibJsonParse.getBean(Result.Index.class, new JSONObject("{\"notice\":[]}"));
		assertEquals(0, index.notice.size());
	}
}
