/*
 * Part of the API stand-in (see ApiStandin): the chat peers the app uploads
 * (chat/saveconversation), kept in the order they came, each with the project it was sent for.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageApi {
	/** Every uploaded row: peer_id, nick_name, source, time, and its house_id. */
	public final List<JSONObject> conversations = new ArrayList<JSONObject>();

	MessageApi(final ApiStandin api) {
		// the call carries no agent; the project is what the rows belong to
		api.on("chat/saveconversation", q -> {
			String houseId = q.param("house_id");
			if (api.users.project(houseId).length() == 0) {
				throw new ApiStandin.Fail("请先绑定楼盘");
			}
			JSONArray peers = new JSONArray(q.param("peer_list"));
			for (int i = 0; i < peers.length(); i++) {
				conversations.add(peers.getJSONObject(i).put("house_id", houseId));
			}
			return null;
		});
	}
}
