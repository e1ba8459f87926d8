/*
 * Calls the api server through HttpSimpleAuthClient and AuthCodeHandler and checks what reaches
 * the callback in each reply mode. Each request is sent, then await runs the main looper until the
 * Recorder sees onFinish. The Recorder keeps the bean and any extra objects in order in success,
 * along with the last failure message. The cases cover a node-per-type registration, the whole
 * data object of a manager login, a rejected token, and an empty body.
 */
package com.ralsanex.xfj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsanex.xfj.bean.Note;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.bean.UserInfo;
import com.ralsanex.xfj.util.Rsa;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandin;

public class HttpClentTest extends StandinTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Requests an SMS code for phone and waits for the call to finish; the returned Recorder holds
	 * the server's message or the failure.
	 */
	private Recorder<String> authCode(String phone) throws Exception {
		Recorder<String> reply = new Recorder<String>();
		AuthCodeHandler handler = new AuthCodeHandler(app);
		handler.setHttpCallBack(reply);
		handler.getAuthCode(phone);
		await(() -> reply.finished);
		return reply;
	}

	/** Mode 1 with the login's nodes: a bean, an absent node, a list, the texts of an array and an object. */
	@Test
	public void registerAnswersEachNodeAsItsType() throws Exception {
		String phone = newPhone();
		// The code must be requested before registering, because smsCode reads the digits of the
		// SMS sent to that phone.
		assertEquals("验证码已经发送到您的手机，请注意查收！", authCode(phone).success.get(0));

		Recorder<UserInfo> reply = new Recorder<UserInfo>();
		HttpClent<UserInfo> client = new HttpSimpleAuthClient<UserInfo>(app);
		client.setUrlPath("user/register");
		// The assertions below expect the answers in the order the nodes are added, from index 0
		// for user through index 4 for sourcetype.
		client.addNode("user", UserInfo.class);
		client.addNode("house", Project.class);
		client.addNode("note", Note.class);
		client.addNode("msgnote", String.class);
		client.addNode("sourcetype", String.class);
		// The phone and password go RSA-encrypted with the public key, while the name and SMS code
		// go as plain text.
		client.addParam("phone_num", Rsa.encryptByPublic(phone));
		client.addParam("password", Rsa.encryptByPublic("secret1"));
		client.addParam("real_name", "张三");
		client.addParam("auth_code", smsCode(phone));
		client.setHttpCallBack(reply);
		client.sendPostRequest();
		await(() -> reply.finished);

		UserInfo user = (UserInfo) reply.success.get(0);
		assertEquals(phone, user.phone);
		assertEquals("张三", user.realname);
		// The token also comes back encrypted, and once decrypted it is expected to be 32
		// characters long.
		assertEquals(32, Rsa.decryptByPublic(user.auth_token).length());
		// Index 1 is the house node, which a new agent lacks, so its answer is null.
		assertNull(reply.success.get(1));
		assertEquals("请及时回访未接来电", ((ArrayList<Note>) reply.success.get(2)).get(0).info);
		assertEquals(2, new JSONArray((String) reply.success.get(3)).length());
		assertEquals("400来电", new JSONObject((String) reply.success.get(4)).getString("1"));

		// A second code request for an already registered phone gets no success answer, only the
		// failure message.
		Recorder<String> again = authCode(phone);
		assertTrue(again.success.isEmpty());
		assertEquals("该手机号码已经注册,请更换其他号码。", again.failure);
	}

	/** Mode 2 hands on the data object itself. */
	@Test
	public void managerLoginAnswersTheWholeData() throws Exception {
		Recorder<JSONObject> reply = new Recorder<JSONObject>();
		HttpClent<JSONObject> client = new HttpSimpleAuthClient<JSONObject>(app);
		client.setUrlPath("manager/login");
		client.addParam("phone", Rsa.encryptByPublic("13900000001"));
		client.addParam("pass_word", Rsa.encryptByPublic("manager1"));
		// MODE_CALLBACK_JSON passes the data object itself as the bean, with no nodes added.
		client.setMode(HttpClent.MODE_CALLBACK_JSON);
		client.setHttpCallBack(reply);
		client.sendPostRequest();
		await(() -> reply.finished);

		JSONObject data = (JSONObject) reply.success.get(0);
		assertEquals("900001", data.getString("mid"));
		assertEquals(32, Rsa.decryptByPublic(data.getString("auth_token")).length());
	}

	/** A token the server did not issue: code 9001 ends as a failure with its message. */
	@Test
	public void authInvalidReachesOnRZFail() throws Exception {
		Recorder<UserInfo> reply = new Recorder<UserInfo>();
		HttpClent<UserInfo> client = new HttpSimpleAuthClient<UserInfo>(app);
		client.setUrlPath("user/getuserinfo");
		client.addNode("user", UserInfo.class);
		client.setHttpCallBack(reply);
		client.sendPostRequest();
		await(() -> reply.finished);

		// onSuccess is never called, yet finished still became true, since the await above passed.
		assertTrue(reply.success.isEmpty());
		assertEquals("登录已失效，请重新登录", reply.failure);
	}

	/** An empty reply ends as a failure, and the request finishes. */
	@Test
	public void anEmptyReplyFailsAndFinishes() throws Exception {
		// A zero-byte body with a JSON content type is served at the path empty.
		api.putFile("empty", new ApiStandin.Raw("application/json; charset=utf-8", new byte[0]));
		Recorder<String> reply = new Recorder<String>();
		HttpClent<String> client = new HttpSimpleAuthClient<String>(app);
		client.setUrlPath("empty");
		client.setHttpCallBack(reply);
		client.sendPostRequest();
		await(() -> reply.finished);

		assertEquals("没有请求到数据", reply.failure);
	}
}
