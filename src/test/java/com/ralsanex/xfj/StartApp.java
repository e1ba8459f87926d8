package com.ralsanex.xfj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.ApiStandin;
import standin.ChatApi;
import standin.ChatServer;
import standin.CountlyCollector;
import standin.PushServer;

/**
 * The start: `mvn -q test -Dtest=StartApp [-Dscript=file]` starts the stand-ins on the ports of
 * the app's settings, launches the app from its launcher, lets the splash run, then plays the script's
 * actions, one a line: click <id>, type <id> <text>, back, wait <ms>, shot <file.png>,
 * item <list id> <position> to tap a list's row, tap <text> to tap the view that reads it,
 * more <list id> to pull up its next page, tab <tab host id> <index> to show a tab, enter <id> to
 * press Enter in a box, press <id> to tap a view as a finger does (its nearest clickable parent
 * takes it), page <pager id> to tap a pager's page, hold <list id> <position> to long-press a row,
 * pick for the gallery or camera to answer with a picture, link <url> to hand the web view in front
 * a link, away (the app's process is gone, the push client runs on), notification to open the
 * newest one, and restart. The device has a SIM, ready, a memory card, and Wi-Fi. After each it
 * prints the activity in front, its visible texts, and the toasts and notifications since.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// on the ports the app's settings name (their defaults unless given with -D)
		ApiStandin api = ApiStandin.start(URI.create(System.getProperty("xfj.api", "http://127.0.0.1:8380/")).getPort());
		ChatServer chat = new ChatServer(Integer.getInteger("xfj.chat.port", 8390));
		new ChatApi(chat, URI.create(System.getProperty("xfj.chat.api", "http://127.0.0.1:8391")).getPort());
		chat.pushServer = new PushServer(Integer.getInteger("xfj.push.port", 2199));
		new CountlyCollector(URI.create(System.getProperty("xfj.countly", "http://127.0.0.1:8392")).getPort());
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		AppHost host = new AppHost().launch().settle(3000);
		System.out.println("start: " + host.report());
		String script = System.getProperty("script");
		if (script == null) {
			return;
		}
		BufferedReader in = new BufferedReader(new FileReader(script));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].length() == 0 || words[0].startsWith("#")) {
				continue;
			}
			if (host.front() != null) {
				host.waitFor(Activity.class, 5000); // a loading dialog in front ends first
			}
			switch (words[0]) {
			case "click":
				host.click(words[1]);
				break;
			case "type": // "sms:<phone>" types the digits of the last text to the phone
				String text = words.length > 2 ? words[2] : "";
				host.type(words[1], text.startsWith("sms:")
						? api.lastSms(text.substring(4)).replaceAll("\\D", "") : text);
				break;
			case "item":
				host.item(words[1], Integer.parseInt(words[2]));
				break;
			case "hold":
				host.hold(words[1], Integer.parseInt(words[2]));
				break;
			case "pick":
				host.pick();
				break;
			case "link":
				host.link(words[1]);
				break;
			case "away":
				host.away(chat);
				break;
			case "notification":
				host.openNotification();
				break;
			case "tap":
				host.tap(line.trim().substring(4).trim());
				break;
			case "tab":
				host.tab(words[1], Integer.parseInt(words[2]));
				break;
			case "enter":
				host.enter(words[1]);
				break;
			case "more":
				host.more(words[1]);
				break;
			case "press":
				host.press(words[1]);
				break;
			case "page":
				host.page(words[1]);
				break;
			case "back":
				host.back();
				break;
			case "restart":
				host.restart().settle(3000);
				break;
			case "chat": // a customer writes to the agent: chat <uid>[@wb|@wx] <text>
				String[] from = words[1].split("@");
				if (AppContext.wm_id == null) {
					System.out.println(line.trim() + ": no agent is signed in to chat");
					continue;
				}
				chat.send(from[0], AppContext.wm_id, words[2], from.length < 2 ? null
						: "{\"opensdk_content\":{\"source\":\"touch\",\"touch_type\":\"" + from[1]
								+ "\",\"nickname\":\"" + from[0] + "\"}}");
				break;
			case "wait":
				host.settle(Long.parseLong(words[1]));
				break;
			case "shot":
				host.shot(words[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown action: " + line);
			}
			System.out.println(line.trim() + ": " + host.report());
		}
		in.close();
	}
}
