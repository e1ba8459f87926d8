/*
 * Exercises LibBaseDAO under Robolectric with the application context. One test stores
 * RecordMessage rows and checks lookup, update, filtered find and delete. Another round-trips a
 * class with primitive, child-object and list fields, and a third checks how FiledType classifies
 * collection and map classes. Each test reads back through the same DAO it wrote with.
 */
package com.ralsanex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralsanex.library.reflect.FiledType;
import com.ralsanex.xfj.bean.RecordMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibBaseDAOTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only uid and peer_id vary between calls, so rows that share a uid differ by peer_id.
	 */
	private static RecordMessage record(String uid, String peerId, String nick) {
		RecordMessage m = new RecordMessage();
		m.uid = uid;
		m.peer_id = peerId;
		m.nick_name = nick;
		m.source = "2";
		m.time = 1400000000L;
		return m;
	}

	/** As UploadRecordMessageManager keeps its queue: insert or update by peer, find by uid, delete. */
	@Test
	public void recordMessagesAreSavedFoundUpdatedAndDeleted() {
		LibBaseDAO<RecordMessage> dao = new LibBaseDAO<RecordMessage>(context, RecordMessage.class);
		assertTrue(dao.insert(record("7", "1001", "张三")));
		assertTrue(dao.insert(record("7", "1002", "李四")));
		assertTrue(dao.insert(record("8", "1003", "王五")));

		// The test expects the lookup key to be the peer id: 1001 finds the first row, and an
		// unknown key gives null rather than throwing.
		RecordMessage found = dao.findById("1001");
		assertEquals("张三", found.nick_name);
		assertEquals(1400000000L, found.time);
		assertNull(dao.findById("999"));

		// A fresh object with the same peer id is passed to update, not the loaded one, so the row
		// is matched by that key. The new nick and the time 1400000060 must both come back.
		RecordMessage changed = record("7", "1001", "张三丰");
		changed.time = 1400000060L;
		assertTrue(dao.update(changed));
		assertEquals("张三丰", dao.findById("1001").nick_name);
		assertEquals(1400000060L, dao.findById("1001").time);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", "7");
		ArrayList<RecordMessage> mine = dao.find(map);
		// Two of the three rows carry uid 7, so the map filter must return just those.
		assertEquals(2, mine.size());

		for (RecordMessage m : mine) {
			assertTrue(dao.delete(m));
		}
		assertEquals(0, dao.find(map).size());
		// Deleting both uid 7 rows leaves only the uid 8 row.
		assertEquals(1, dao.findAll().size());
	}

	public static class Room {
		public String name;
		public int floor;
	}

	public static class House {
		// a byte is stored, a char is not: read back before the other fields, neither stops them
		public byte storeys;
		public char grade;
		public int id;
		public boolean sold;
		public Room best;
		public ArrayList<Room> rooms;
	}

	private static Room room(String name, int floor) {
		Room r = new Room();
		r.name = name;
		r.floor = floor;
		return r;
	}

	@Test
	public void booleansChildObjectsAndListsRoundTrip() {
		LibBaseDAO<House> dao = new LibBaseDAO<House>(context, House.class);
		House h = new House();
		h.storeys = 18;
		h.grade = 'A';
		h.id = 5;
		h.sold = true;
		h.best = room("主卧", 12);
		h.rooms = new ArrayList<Room>(Arrays.asList(room("客厅", 3), room("书房", 4)));
		assertTrue(dao.insert(h));

		// The int field id, 5, is the lookup key here. The nested Room and both list entries must
		// come back with their values.
		House back = dao.findById(5);
		assertEquals(18, back.storeys);
		assertTrue(back.sold);
		assertEquals(12, back.best.floor);
		assertEquals("主卧", back.best.name);
		assertEquals(2, back.rooms.size());
		assertEquals(4, back.rooms.get(1).floor);

		h.sold = false;
		h.rooms.remove(0);
		// The update flips the boolean and drops one list entry, and the read-back must show false
		// and one room.
		assertTrue(dao.update(h));
		back = dao.findById(5);
		assertFalse(back.sold);
		assertEquals(1, back.rooms.size());

		assertTrue(dao.deleteAll());
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void collectionsAndMapsAreTypedByTheirInterfaces() {
		// ArrayList and HashMap are classified by the interfaces they implement, while a plain
		// Object falls to OBJECT.
		assertEquals(FiledType.COLLECTION, FiledType.getType(ArrayList.class));
		assertEquals(FiledType.MAP, FiledType.getType(HashMap.class));
		assertEquals(FiledType.OBJECT, FiledType.getType(Object.class));
	}
}
