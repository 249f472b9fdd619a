/*
 * Provides the app's SQLite database by copying a bundled file from assets on first use and then
 * opening it through SQLiteOpenHelper. createDataBase must run before openDataBase or any
 * getWritableDatabase call, because onCreate makes no tables. If the helper opened first, it would
 * create an empty file under the same name, and the copy would then be skipped. The tests call
 * createDataBase before querying the selective table.
 */
package ir.lormevel.estekhare.arabic;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's database: a copy of assets/estekhare.db in the app's database folder, holding the
 * ayahs (estekhareh), the answers, the sura names (ContentList) and the saved favourites
 * (selective).
 */
public class DB3 extends SQLiteOpenHelper {

	private static final String DB_NAME = "estekhare.db";

	private final Context myContext;

	public DB3(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/**
	 * Copies the bundled database from assets, unless the copy is already there.
	 */
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so favourites saved into it survive later launches
		// and the asset is never copied over them.
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		InputStream input = myContext.getAssets().open(DB_NAME);
		OutputStream output = new FileOutputStream(dbFile);
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// bytes actually read into the buffer.
		while ((length = input.read(buffer)) > 0)
			output.write(buffer, 0, length);
		output.close();
		input.close();
	}

	/**
	 * Opens the copy, which this helper then hands out.
	 */
	public void openDataBase() throws SQLException {
		// The returned database is not kept here; callers then get the helper's open instance from
		// getWritableDatabase or getReadableDatabase.
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the copied file.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
