/*
 * Shows the rows of the "selective" table as a list of titles, lets a tap open Main at the saved
 * page and lets a long press delete the row. onCreate reads every row once into five parallel
 * lists, so a list position indexes the same row in each of them. After a delete, the screen is
 * refreshed by restarting the activity rather than by editing the lists or the adapter.
 */
package ir.lormevel.estekhare.arabic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

public class Selective extends Activity {

	DB3 db = new DB3(this);

	ListView lstSelective;

	ArrayList<String> arrayTitle;
	/**
	 * The lists stay parallel because each cursor row appends to all five in the same loop step;
	 * the adapter is built on arrayTitle, so a click position maps straight into arrayId and
	 * arrayPage.
	 */
	ArrayList<Integer> arrayId, arraySureh, arrayAyeh, arrayPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selective);

		arrayTitle = new ArrayList<String>();
		arrayId = new ArrayList<Integer>();
		arraySureh = new ArrayList<Integer>();
		arrayAyeh = new ArrayList<Integer>();
		arrayPage = new ArrayList<Integer>();

		// Failures to create or open are only logged, and the query below still runs afterwards.
		try {
			db.createDataBase();
		} catch (IOException e) {
			Log.e("create DB3", e.toString());
		}

		// Open DB
		try {
			db.openDataBase();
		} catch (SQLException sqle) {
			Log.e("create DB3", sqle.toString());
		}
		String query = "select id, title, sureh, ayeh, page from selective;";

		Cursor cursor = db.getReadableDatabase().rawQuery(query, null);

		while (cursor.moveToNext()) {
			arrayId.add(cursor.getInt(0));
			arrayTitle.add(cursor.getString(1));
			arraySureh.add(cursor.getInt(2));
			arrayAyeh.add(cursor.getInt(3));
			arrayPage.add(cursor.getInt(4));
		}
		cursor.close();
		db.close();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.selective_list_item, R.id.txtTitle, arrayTitle);

		adapter.notifyDataSetChanged();

		// get List View
		lstSelective = (ListView) findViewById(R.id.lstSelective);

		// set adapter to List View
		lstSelective.setAdapter(adapter);

		lstSelective
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {

						SQLiteDatabase sql = db.getWritableDatabase();
						// The row is deleted by the id stored at the clicked position, and that id
						// is written directly into the where clause.
						sql.delete("selective",
								"id=" + String.valueOf(arrayId.get(position)),
								null);

						sql.close();
						// The in-memory lists and the adapter still hold the deleted row at this
						// point; restarting reruns onCreate's query so the list matches the table.
						reload();

						return true;
					}
				});

		lstSelective.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent(Selective.this, Main.class);
				i.putExtra("page", arrayPage.get(position));
				// If Main is already in the task, CLEAR_TOP removes the activities above it, this
				// list included, before the page extra is delivered.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);

			}
		});

	}

	/**
	 * Relaunches the same intent right after finishing; overridePendingTransition(0, 0) around
	 * finish and FLAG_ACTIVITY_NO_ANIMATION suppress the transitions, so the list looks refreshed
	 * in place.
	 */
	public void reload() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

}
