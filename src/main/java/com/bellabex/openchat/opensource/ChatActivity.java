/*
 * Shows one conversation's stored messages and sends text to it. The conversation id is the "uid"
 * extra as given, or the "gid" extra converted by GroupIdConv. Messages are reloaded from
 * MessageTbl when the conversation observer reports this id, and the phrase list is reloaded from
 * UserCommonStoreTbl when a note comes back through the static noteListener. The activity
 * registers with ChatActivityManager and the observer in onCreate and unregisters in onDestroy,
 * where it clears noteListener only if that still holds its own listener.
 */
package com.bellabex.openchat.opensource;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.Message;
import com.bellabex.openchat.core.chat.util.AudioPlayHelp;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.core.observer.ObserverIface;
import com.bellabex.openchat.core.observer.ObserverManager;
import com.bellabex.openchat.core.util.MySettingHelper;
import com.bellabex.openchat.db.tables.MessageTbl;
import com.bellabex.openchat.db.tables.UserCommonStoreTbl;
import com.bellabex.openchat.ui.abstractcommponts.ParentActivity;
import com.bellabex.openchat.ui.chat.ChatActivityManager;
import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.NoteAdapter;
import com.ralsanex.xfj.bean.Note;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import matrix.sdk.GroupIdConv;
import matrix.sdk.protocol.MetaMessageType;

/**
 * The chat with one peer ("uid") or group ("gid"): its messages, a box to send a text, and the
 * quick phrases, which AddNoteAct adds to through noteListener.
 */
public class ChatActivity extends ParentActivity implements ObserverIface.AddOrUpdateConversationObserver {
	/**
	 * Static and shared by every ChatActivity: the last chat whose add-phrase button was pressed
	 * owns it, and another screen calls it to hand a new note back.
	 */
	public static NoteListener noteListener;

	private String convId;
	private MsgAdapter msgAdapter;
	private NoteAdapter noteAdapter;
	private EditText textInput;
	private View definedTextLayout;
	private AudioPlayHelp audioPlayHelp;
	/**
	 * The listener this instance set, kept so onDestroy can tell whether noteListener is still its
	 * own.
	 */
	private NoteListener ownNoteListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wm_chat_page);
		ChatActivityManager.getInstance().onCreate(this);
		String uid = getIntent().getStringExtra("uid");
		// When both extras are present, "uid" wins.
		convId = uid != null ? uid : GroupIdConv.uidTogid(getIntent().getStringExtra("gid"));
		String nickName = getIntent().getStringExtra("nickName");
		((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(nickName) ? convId : nickName);
		textInput = (EditText) findViewById(R.id.text_input);
		definedTextLayout = findViewById(R.id.wm_defined_text_layout);

		msgAdapter = new MsgAdapter();
		ListView msgListView = (ListView) findViewById(R.id.msg_list_refresh);
		msgListView.setAdapter(msgAdapter);
		msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				play(msgAdapter.getItem(position));
			}
		});

		noteAdapter = new NoteAdapter(this);
		ListView noteListView = (ListView) findViewById(R.id.wm_defined_text_listview);
		noteListView.setAdapter(noteAdapter);
		noteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped phrase replaces the input text and the phrase panel closes; nothing is
				// sent until the send button is pressed.
				textInput.setText(noteAdapter.getItem(position).info);
				definedTextLayout.setVisibility(View.GONE);
			}
		});
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add button toggles the phrase panel between shown and gone.
				definedTextLayout.setVisibility(definedTextLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.wm_btn_addtext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the phrase added comes back to this chat
				noteListener = ownNoteListener = new NoteListener() {
					@Override
					public void onNoteChange(Context context, Note note) {
						// The note is stored before the reload, so it appears as the last phrase.
						UserCommonStoreTbl.getInstance().addNote(note);
						loadNotes();
					}
				};
				// by name, as the SDK opens its screens
				startActivity(new Intent().setClassName(ChatActivity.this, "com.bellabex.openchat.opensource.AddNoteAct"));
			}
		});
		findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});

		// Registered for as long as the activity exists; the matching removal is in onDestroy.
		ObserverManager.getInstance().addAddOrUpdateConversationObserver(this);
		loadNotes();
		loadMessages();
	}

	private void send() {
		String text = textInput.getText().toString();
		// Text made only of whitespace counts as empty, but the text sent keeps its spaces.
		if (TextUtils.isEmpty(text.trim())) {
			Toast.makeText(this, R.string.wm_send_must_not_none, Toast.LENGTH_SHORT).show();
		} else if (!LoginManager.isOnLine()) {
			Toast.makeText(this, R.string.wm_no_login, Toast.LENGTH_SHORT).show();
		} else {
			// send adds nothing to the list itself; the list changes only when loadMessages runs.
			ChatUtil.sendText(convId, text);
			textInput.setText("");
		}
	}

	/** A received voice plays; other messages do nothing on a tap. */
	private void play(Message msg) {
		// Only a voice type plays, and for it the message content is what is passed to the player.
		if (msg.type != MetaMessageType.voice.toByte()) {
			return;
		}
		if (audioPlayHelp == null) {
			// The player is created on the first voice tap and released in onDestroy.
			audioPlayHelp = AudioPlayHelp.createAudioPlayHelp(this, AudioManager.MODE_NORMAL);
		}
		audioPlayHelp.play(msg.content, new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		}, null);
	}

	private void loadNotes() {
		// The table is read on the calling thread, and only the adapter change is posted to the UI
		// thread, so this works from any thread.
		final List<Note> notes = UserCommonStoreTbl.getInstance().getNotes();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				noteAdapter.clear();
				noteAdapter.addAndUpdate(notes);
			}
		});
	}

	private void loadMessages() {
		final List<Message> list = MessageTbl.getInstance().getMessages(convId);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clearing and then adding replaces the whole list with what the table holds.
				msgAdapter.clear();
				msgAdapter.addAndUpdate(list);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatActivityManager.getInstance().onResume(this);
		// Runs on every resume, not only after onCreate.
		ChatUtil.readConversation(convId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ChatActivityManager.getInstance().onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChatActivityManager.getInstance().onDestroy(this);
		ObserverManager.getInstance().removeAddOrUpdateConversationObserver(this);
		// A chat opened later may have replaced noteListener; clearing only our own leaves that
		// chat's listener in place.
		if (noteListener == ownNoteListener) {
			noteListener = null;
		}
		if (audioPlayHelp != null) {
			audioPlayHelp.release();
		}
	}

	@Override
	public void handle(Conversation conversation) {
		handle(conversation.getId());
	}

	@Override
	public void handle(String conversationId) {
		// Events for other conversations are ignored.
		if (convId.equals(conversationId)) {
			loadMessages();
		}
	}

	class MsgAdapter extends LibAdapter<Message> {

		MsgAdapter() {
			super(ChatActivity.this);
		}

		@Override
		public int getViewTypeCount() {
			// Two types, so ListView hands back for reuse only views inflated with the same
			// layout.
			return 2;
		}

		/** 0 for a received message, 1 for a sent one. */
		@Override
		public int getItemViewType(int position) {
			// A message whose sender is the signed-in user's UID uses the outgoing layout.
			return getItem(position).from.equals(MySettingHelper.getInstance().getUID()) ? 1 : 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			Message msg = getItem(position);
			boolean out = getItemViewType(position) == 1;
			if (view == null) {
				view = getLayoutInflater().inflate(out ? R.layout.wm_out_text_msg : R.layout.wm_in_text_msg, parent, false);
			}
			String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(msg.time));
			((TextView) view.findViewById(R.id.time)).setText(convId.startsWith("G") && !out ? time + " " + msg.from : time);
			// The message's type and content are wrapped in a Conversation so that ChatUtil builds
			// the same brief text the conversation list uses.
			Conversation brief = new Conversation();
			brief.setType(msg.type);
			brief.setContent(msg.content);
			((TextView) view.findViewById(R.id.content)).setText(ChatUtil.genBriefMsgFromUnreadInfo(brief));
			if (out) {
				TextView status = (TextView) view.findViewById(R.id.status);
				// The status is set on every bind because views are reused: sending shows the
				// handling text, failed shows the failure text, and any other status shows
				// nothing.
				status.setText(msg.status == Message.STATUS_SENDING ? getString(R.string.wm_handling)
						: msg.status == Message.STATUS_FAILED ? getString(R.string.wm_send_failed) : "");
			}
			return view;
		}
	}
}
