/*
 * Checks the RalvoZo uploads against the local DataServer and the app's ralvozo.db. A record is
 * posted and then deleted once sent. While sending fails, the record is kept and its upload_count
 * rises until the row is dropped. Two more tests use the bean classes alone: their defaults for
 * empty values and an encode, decode, encode round trip.
 */
package com.quarovo.koosanguo2;

import static com.quarovo.koococos2dx.KooCocos2dx.RequestChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import ralvozo.core.bean.BaseBean;
import ralvozo.core.bean.EventsBean;
import ralvozo.core.bean.LoginBean;
import ralvozo.core.bean.PayBean;
import ralvozo.export.RalvoZo;
import standins.DataServer;

public class RalvoZoTest extends LaunchedGame {

	/** The upload_count of the table's rows, or null when it has none. */
	private String uploadCount(String table) {
		// Opens the database read-only on each call and closes it in finally, after the try has
		// closed the cursor.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ralvozo.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery("SELECT upload_count FROM " + table, null)) {
			// Only the first row is read, and null means the table is empty: the record was
			// deleted or dropped.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			db.close();
		}
	}

	@Test
	public void loginRecordIsSentWithItsFieldsAndDeleted() throws Exception {
		await("login record", () -> !data.received("/RalvoZo/login/log").isEmpty());
		JSONObject login = new JSONObject(data.received("/RalvoZo/login/log").get(0));
		assertEquals("1001", login.getString("gameId"));
		assertEquals("1.0", login.getString("gameVer"));
		assertEquals("2001", login.getString("channelId"));
		assertEquals("860000000000001", login.getString("imei"));
		assertEquals("460001234567890", login.getString("imsi"));
		assertEquals("android", login.getString("sys"));
		assertEquals("other", login.getString("sdk"));
		assertEquals("-1", login.getString("channelList"));
		assertEquals("sp", login.getString("SMSPayModel"));
		// Waits for the login row to leave the table after its body was received.
		await("login row deleted", () -> uploadCount("login_log") == null);
	}

	@Test
	public void failedRecordIsKeptAndDroppedAtMaxCount() throws Exception {
		// Lets the login upload from launch finish first, so stopping the server below cannot
		// catch it.
		await("login record", () -> uploadCount("login_log") == null);
		int port = data.port();
		data.stop();
		try {
			// With the server stopped, this event's upload fails and its row stays in event_log.
			RequestChannel("ralvozo", "boss", "1", "");
			// Each failed attempt raises upload_count by one, and onResume prompts the next
			// attempt. Counts 1 to 4 are each seen, and the attempt after count 4 drops the row
			// instead of storing 5.
			for (int count = 1; count < 5; count++) {
				final String expected = String.valueOf(count);
				await("upload_count " + count, () -> expected.equals(uploadCount("event_log")));
				RalvoZo.SharedRalvoZo().onResume(activity);
			}
			await("row dropped", () -> uploadCount("event_log") == null);
		} finally {
			// A new server on the same port keeps the address the app posts to, and its received
			// lists start empty.
			data = new DataServer(port, new File("target/dataserver"));
		}
		// At this point the new server holds no event body.
		assertEquals(List.of(), data.received("/RalvoZo/event/log"));
	}

	@Test
	public void beansDefaultEmptyValues() {
		// The nine shared base values, expected back unchanged in fields 0 to 8.
		List<String> base = Arrays.asList("1", "1.0", "m", "i", "android", "15", "2", "s", "t");
		List<String> event = new EventsBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "", null, "0", "", null)
				.getFieldArray();
		assertEquals(base, event.subList(0, 9));
		// Empty or null optional values give -1 in fields 11 to 13.
		assertEquals(Arrays.asList("-1", "-1", "-1"), event.subList(11, 14));

		List<String> login = new LoginBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "0", null, "", null, null)
				.getFieldArray();
		// For login the defaults differ by field: two 0s, a null that stays null, then two -1s.
		assertEquals(Arrays.asList("0", "0", null, "-1", "-1"), login.subList(9, 14));

		List<String> pay = new PayBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "", null, "0", null, "", null, "")
				.getFieldArray();
		assertEquals(Arrays.asList("0", "0", "0", "-1", "0"), pay.subList(11, 16));
	}

	@Test
	public void beansDecodeWhatTheyEncode() {
		BaseBean[][] pairs = {
				{ new LoginBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "0", null, "other", "-1", "sp"), new LoginBean() },
				{ new EventsBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "boss", "1", "0", "2", null), new EventsBean() },
				{ new PayBean("1", "1.0", "m", "i", "android", "15", "2", "s", "t", "3", "4", "0", null, "1", "MM", "sms"), new PayBean() } };
		for (BaseBean[] pair : pairs) {
			// Decodes the filled bean's encoding into a fresh bean, then checks that re-encoding
			// gives the same text, so no field is lost or altered.
			assertTrue(pair[1].DecodeData(pair[0].EncodeData()));
			assertEquals(pair[0].EncodeData(), pair[1].EncodeData());
		}
	}
}
