/*
 * Seeds the selective table with two favourites and checks three things about Selective. It lists
 * their titles in insertion order and opens Main on a tapped row's page. A long press deletes that
 * row, finishes the activity and restarts it so the shorter list shows.
 */
package ir.lormevel.estekhare.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectiveTest {

	@Test
	public void listsFavouritesOpensOneOnItsPageAndDeletesOneOnLongPress() throws Exception {
		DB3 db = new DB3(RuntimeEnvironment.getApplication());
		// The bundled file must be copied before writing; otherwise the helper would create an
		// empty database that has no selective table.
		db.createDataBase();
		SQLiteDatabase sql = db.getWritableDatabase();
		for (String[] row : new String[][] {{"سفر", "1"}, {"عمل", "3"}}) {
			ContentValues value = new ContentValues();
			value.put("title", row[0]);
			value.put("page", Integer.valueOf(row[1]));
			sql.insert("selective", null, value);
		}
		sql.close();

		Selective selective = Robolectric.buildActivity(Selective.class).setup().get();
		ListView list = (ListView) selective.findViewById(R.id.lstSelective);
		assertEquals(2, list.getCount());
		assertEquals("عمل", list.getItemAtPosition(1));

		// Position 1 is the row inserted second, so the intent carries page 3.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(selective).getNextStartedActivity();
		assertEquals(Main.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("page", 0));

		// true: the long press is handled, so no click follows it
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertTrue(selective.isFinishing());
		// Position 0, the first row, was deleted. The activity is rebuilt from the intent it
		// started itself, so it lists only the second title.
		Intent reload = shadowOf(selective).getNextStartedActivity();
		assertEquals(Selective.class.getName(), reload.getComponent().getClassName());
		ListView reloaded = (ListView) Robolectric.buildActivity(Selective.class, reload).setup()
				.get().findViewById(R.id.lstSelective);
		assertEquals(1, reloaded.getCount());
		assertEquals("عمل", reloaded.getItemAtPosition(0));
	}
}
