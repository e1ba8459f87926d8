package com.ralsanex.xfj;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.ApiStandin;
import standin.ChatApi;
import standin.ChatServer;
import standin.CountlyCollector;
import standin.PushServer;

/**
 * The start: `mvn -q test -Dtest=StartApp [-Dscript=file]` starts the stand-ins on their fixed
 * ports, launches the app from its launcher, lets the splash run, then plays the script's
 * actions, one a line: click <id>, type <id> <text>, back, wait <ms>, shot <file.png>, and
 * item <list id> <position> to tap a list's row.
 * After each it prints the activity in front and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ApiStandin.start(ApiStandin.PORT);
		ChatServer chat = new ChatServer(8390);
		new ChatApi(chat, 8391);
		new PushServer(2199);
		new CountlyCollector(8392);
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
			switch (words[0]) {
			case "click":
				host.click(words[1]);
				break;
			case "type":
				host.type(words[1], words.length > 2 ? words[2] : "");
				break;
			case "item":
				host.item(words[1], Integer.parseInt(words[2]));
				break;
			case "back":
				host.back();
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
