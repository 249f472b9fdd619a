/*
 * Runs the app's main screen, which has three stacked scroll views: guide, result and about. The
 * popup menu and query decide which of the three is shown. query receives a cursor holding one
 * PageID. That id comes either from the launching intent's "page" extra or from a random pick
 * after the user confirms the draw dialog. query then looks up the verse text, sura, ayah, answer
 * and sura name in the bundled SQLite database and fills the result view. The page, sura and ayah
 * are kept in static fields that the audio task and the save dialog read afterwards. Audio streams
 * into one shared static MediaPlayer, which each menu action, each new draw and a confirmed exit
 * resets.
 */
package ir.lormevel.estekhare.arabic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.Locale;

/**
 * The activity also registers as a RadioGroup listener, but on a change it only records the
 * checked id.
 */
@SuppressLint("NewApi")
public class Main extends Activity implements OnCheckedChangeListener
{

	
	/**
	 * Written by query and read later by AsyncLoadPlay and the selective insert; as static
	 * Integers they stay null until query first runs.
	 */
	public static Integer page;
	public static Integer sooreh;
	public static Integer ayehNumber;
	/**
	 * Three-digit zero-padded forms of ayehNumber and sooreh, rebuilt by AsyncLoadPlay before each
	 * download and joined into the audio file name.
	 */
	public static String resultAyeh;
	public static String resultSooreh;
	/**
	 * One player for the whole process because it is static and final; callers reset it so that
	 * setDataSource can be called again from the Idle state.
	 */
	public static final MediaPlayer ayehPlayer = new MediaPlayer(); 
	
	
	
	/**
	 * The menu handlers and query each show one of these three and hide the other two.
	 */
	ScrollView scrMain;
	ScrollView scrResult;
	ScrollView scrAbout;
	TextView besmellah;
	TextView ayeh;
	TextView numberayeh;
	TextView pretext;
	TextView answerLabel;
	TextView answer;
	TextView goodluck;
	ImageView estagain;
	ImageView est;
	ImageButton btnMore;
	ImageButton btnEstekhare;
	ImageButton btnShare;
	ImageButton btnPlay;
	ImageButton btnSelective;
	Animation animFadein;
	Animation animFadeout;
	Animation animZoomin;
	Animation animZoomin2;
	Animation animZoomin3;
	Animation animZoomin4;
	Animation animZoomin5;
	Animation animZoomout;
	Animation animSlideDown;
	Animation animSlideDown2;
	Animation animSlideDown3;
	Animation animSlideDown4;
	Typeface selectFont;
	Typeface tf;
	JustifiedTextView pretext2;
	TextView pretext3;
	JustifiedTextView pretext4;
	JustifiedTextView about1;
	JustifiedTextView about2;
	JustifiedTextView about3;
	JustifiedTextView about4;
	
	SharedPreferences shp;
	
	String strLocale;
	Locale myLocale;
	Configuration conf;
	String[] tmpLocale;
	int RadioID = 0;
	
	/**
	 * Ids given to the menu items and matched in onItemClick; any id other than guide, about or
	 * selective falls through to the exit branch.
	 */
	private static final int ID_GUIDE = 1;
	private static final int ID_ABOUT = 2;
	private static final int ID_SELECTIVE = 3;
	private static final int ID_LANGUAGE = 4;
	private static final int ID_EXIT = 5;
	
	/**
	 * Database helper built with the activity as context; onCreate calls createDataBase and then
	 * openDataBase before the first lookup.
	 */
	DB3 db = new DB3(this);
	private PopupMenu popupMenu;
	/**
	 * Set by the first back press and cleared 2000 ms later; a second press inside that window
	 * exits.
	 */
	private boolean doubleBackToExitPressedOnce = false;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		shp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// selectFont goes on the verse view, and onRestart also sets it on two more views; tf goes
		// on labels, buttons and dialogs.
		selectFont = Typeface.createFromAsset(getAssets(), "font/AdobeArabic.ttf");
		tf = Typeface.createFromAsset(getAssets(), "font/taher_n.ttf");
		
		
		//Menu
		ActionItem guideItem = new ActionItem(ID_GUIDE,getResources().getString(R.string.menu_guide),getResources().getDrawable(R.drawable.pic));
		ActionItem aboutItem = new ActionItem(ID_ABOUT,getResources().getString(R.string.menu_about),getResources().getDrawable(R.drawable.pic));
		ActionItem selectiveItem = new ActionItem(ID_SELECTIVE,getResources().getString(R.string.menu_selective),getResources().getDrawable(R.drawable.pic));
		ActionItem exitItem = new ActionItem(ID_EXIT,getResources().getString(R.string.menu_exit),getResources().getDrawable(R.drawable.pic));
		
		// Declared final because the More button's click listener captures it.
		final QuickAction quickAction = new QuickAction(this,1);
		quickAction.addActionItem(guideItem);
		quickAction.addActionItem(aboutItem);
		quickAction.addActionItem(selectiveItem);
		quickAction.addActionItem(exitItem);
		
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() 
		{
			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) 
			{

				// Guide and about each show their own scroll view, hide the three result buttons
				// and replay their entry animations; the reset stops any verse that is still
				// playing.
				if (actionId == ID_GUIDE) 
				{ 
					scrResult.setVisibility(View.INVISIBLE);
					scrAbout.setVisibility(View.INVISIBLE);
					scrMain.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.GONE);
					btnShare.setVisibility(View.GONE);
					btnSelective.setVisibility(View.GONE);
					pretext2.startAnimation(animFadein);
					pretext3.startAnimation(animFadein);
					pretext4.startAnimation(animFadein);
					ayehPlayer.reset();
				} 
				else if (actionId == ID_ABOUT) 
				{ 
					scrResult.setVisibility(View.INVISIBLE);
					scrMain.setVisibility(View.INVISIBLE);
					scrAbout.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.GONE);
					btnShare.setVisibility(View.GONE);
					btnSelective.setVisibility(View.GONE);
					about1.startAnimation(animSlideDown);
					about2.startAnimation(animSlideDown2);
					about3.startAnimation(animSlideDown3);
					about4.startAnimation(animSlideDown4);
					ayehPlayer.reset();
				}
				else if(actionId == ID_SELECTIVE)
				{
					// FLAG_ACTIVITY_CLEAR_TOP brings back an existing Selective in the task by
					// clearing the activities above it, rather than stacking a second copy.
					Intent i = new Intent(Main.this, Selective.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					ayehPlayer.reset();
				}
				else
				{
					// Any other id, which among the added items is only ID_EXIT, resets the player
					// and closes the activity.
					ayehPlayer.reset();
					finish();
				}
			}
		});
		// End Menu
		
		// Animation
		animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		// The menu listener above reads these fields, which works because it reads them only when
		// clicked, after onCreate has assigned them.
		animFadeout = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		animZoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animZoomin2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in2);
		animZoomin3 = AnimationUtils.loadAnimation(this, R.anim.zoom_in3);
		animZoomin4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in4);
		animZoomin5 = AnimationUtils.loadAnimation(this, R.anim.zoom_in5);
		animZoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		animSlideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down2);
		animSlideDown3 = AnimationUtils.loadAnimation(this, R.anim.slide_down3);
		animSlideDown4 = AnimationUtils.loadAnimation(this, R.anim.slide_down4);
		// End Animation
		
		scrMain = (ScrollView) findViewById(R.id.myScrollView1);
		scrResult = (ScrollView) findViewById(R.id.myScrollView2);
		scrAbout = (ScrollView) findViewById(R.id.aboutscroll);
		
		// The guide texts are bound and faded in at launch.
		pretext2 = (JustifiedTextView) findViewById(R.id.pretext2);
		pretext3 = (TextView) findViewById(R.id.pretext3);
		pretext4 = (JustifiedTextView) findViewById(R.id.pretext4);
		pretext2.startAnimation(animFadein);
		pretext3.startAnimation(animFadein);
		pretext4.startAnimation(animFadein);
		
		about1 = (JustifiedTextView) findViewById(R.id.about1);
		about2 = (JustifiedTextView) findViewById(R.id.about2);
		about3 = (JustifiedTextView) findViewById(R.id.about3);
		about4 = (JustifiedTextView) findViewById(R.id.about4);
		// At launch all four about texts share animSlideDown; the about menu item instead gives
		// each one its own slide-down variant.
		about1.startAnimation(animSlideDown);
		about2.startAnimation(animSlideDown);
		about3.startAnimation(animSlideDown);
		about4.startAnimation(animSlideDown);
		
		besmellah = (TextView) findViewById(R.id.besmellah);
		ayeh = (TextView) findViewById(R.id.ayeh);
		numberayeh = (TextView) findViewById(R.id.numberayeh);
		answerLabel = (TextView) findViewById(R.id.answerLabel);
		answer = (TextView) findViewById(R.id.answer);
		goodluck = (TextView) findViewById(R.id.goodluck);
		btnMore = (ImageButton) findViewById(R.id.more);
		btnEstekhare = (ImageButton) findViewById(R.id.estekhare);
		est = (ImageView) findViewById(R.id.estype);
		estagain = (ImageView) findViewById(R.id.estypeagain);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnSelective = (ImageButton) findViewById(R.id.btnSelective);
		
		besmellah.setTypeface(tf);
		ayeh.setTypeface(selectFont);
		numberayeh.setTypeface(tf);
		answerLabel.setTypeface(tf);
		answer.setTypeface(tf);
		goodluck.setTypeface(tf);
		pretext2.setTypeFace(tf);
		pretext3.setTypeface(tf);
		pretext4.setTypeFace(tf);
		about1.setTypeFace(tf);
		about2.setTypeFace(tf);
		about3.setTypeFace(tf);
		about4.setTypeFace(tf);
		
		answerLabel.setGravity(Gravity.RIGHT);
		answer.setGravity(Gravity.CENTER);
		goodluck.setGravity(Gravity.LEFT);
		// JustifiedTextView is aligned with Paint.Align and set with setTypeFace, whereas the
		// plain TextViews use Gravity and setTypeface.
		pretext2.setAlignment(Align.RIGHT);
		pretext3.setGravity(Gravity.RIGHT);
		pretext4.setAlignment(Align.RIGHT);
		about1.setAlignment(Align.RIGHT);
		about2.setAlignment(Align.RIGHT);
		about3.setAlignment(Align.RIGHT);
		about4.setAlignment(Align.LEFT);
		
		pretext2.setLineSpacing(50);
		pretext4.setLineSpacing(50);
		about1.setLineSpacing(50);
		about2.setLineSpacing(50);
		about3.setLineSpacing(50);
		about4.setLineSpacing(50);
		
		pretext2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		pretext4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		about4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		
		pretext2.setText(getResources().getString(R.string.fal_giry));
		pretext4.setText(getResources().getString(R.string.press_button));
		about1.setText(getResources().getString(R.string.center_lormevel));
		about2.setText(getResources().getString(R.string.software));
		about3.setText(getResources().getString(R.string.information));
		about4.setText(getResources().getString(R.string.site));
		
		pretext2.setPadding(5, 0, 5, 0);
		pretext4.setPadding(5, 0, 5, 0);
		about1.setPadding(5, 0, 5, 0);
		about2.setPadding(5, 0, 5, 0);
		about3.setPadding(5, 0, 5, 0);
		about4.setPadding(5, 0, 5, 0);

		btnMore.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// The popup is anchored to the pressed button view.
				quickAction.show(arg0);
			}
		});
		
		try 
		{
            // createDataBase runs before openDataBase; each step only logs its failure, and
            // onCreate carries on afterwards.
            db.createDataBase();
	 		} 
	 	catch (IOException e1) 
	 	{
	 		Log.e("create DB3",e1.toString());
	 	}
		try 
		 	{
			db.openDataBase();
		 	} 
	 	catch (SQLException e1) 
		 	{
		 		Log.e("create DB3",e1.toString());
		 	}
		
		// A nonzero "page" extra shows that page's result at once; 0 serves both as the default
		// and as the sign that no page was passed. The second read uses default 1, which cannot
		// take effect here because the extra is already known to be nonzero.
		if(getIntent().getIntExtra("page", 0) != 0)
		{
			SQLiteDatabase sql = db.getReadableDatabase();
			Cursor cursor = sql.rawQuery("select PageID from estekhareh where PageID ="+String.valueOf(getIntent().getIntExtra("page", 1))+";", null);
			query(cursor, sql);
		}
			
		//Dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_view);
		
		TextView dlgText = (TextView) dialog.findViewById(R.id.dlgText);
		dlgText.setTypeface(tf);
		
		Button cansel = (Button) dialog.findViewById(R.id.cansel);
		Button ok = (Button) dialog.findViewById(R.id.ok);
		
		cansel.setTypeface(tf);
		ok.setTypeface(tf);
		
		cansel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				dialog.cancel();
			}
		});
		
		ok.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				dialog.cancel();
	 			SQLiteDatabase sql = db.getReadableDatabase();
	 			// Picks one random PageID among the distinct pages; query then maps an even id to
	 			// the odd page before it, so 12 becomes 11.
	 			Cursor cursor = sql.rawQuery("select PageID from estekhareh group by PageID order by random() limit 1;", null);
	 			query(cursor, sql);
			}
		});
		//End Dialog
		
		btnEstekhare.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Resetting before the dialog opens stops a verse still playing from the previous
				// result.
				ayehPlayer.reset();
				dialog.show();
			}
		});
		
		btnShare.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				 Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		            shareIntent.setType("text/plain");
		            // The shared text is a fixed prefix, the answer, a newline, the sura/ayah
		            // label as displayed (digits already converted), then a closing line.
		            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		                     getResources().getString(R.string.estekhare_answer)+ answer.getText().toString()
		                     +"\n"+ numberayeh.getText().toString() + getResources().getString(R.string.good_luck));
		            
		            startActivity(Intent.createChooser(shareIntent, "Share..."));
		            
			}
		});
		
		btnPlay.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View arg0) 
			{

				// This check only detects a missing connection; a failed download is handled by
				// AsyncLoadPlay through its loaded flag.
				if (!isOnline(Main.this))
				{	 
					Toast.makeText(Main.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
						
				}
				else
				{
					// A new task is created on each press because an AsyncTask instance can
					// execute only once.
					new AsyncLoadPlay().execute();
				}
				
			}
			});
		
		
		btnSelective.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
				// Unlike the draw dialog, this one is rebuilt on every press, and its dlgText
				// content is read as the saved title.
				final Dialog dialog = new Dialog(Main.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_intention);
				
				final TextView dlgText = (TextView) dialog.findViewById(R.id.dlgText);
				dlgText.setTypeface(tf);
				
				Button cansel = (Button) dialog.findViewById(R.id.cansel);
				Button ok = (Button) dialog.findViewById(R.id.ok);
				
				cansel.setTypeface(tf);
				ok.setTypeface(tf);
				
				cansel.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View arg0) 
					{
						dialog.cancel();
					}
				});
				
				ok.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View arg0) 
					{

						// Stores the current result under the dialog text as its title, using the
						// static page, sooreh and ayehNumber from the last query. An exception
						// thrown by insert is printed, and the dialog closes either way.
						SQLiteDatabase sql = db.getReadableDatabase();
			 			ContentValues value = new ContentValues();
			 			value.put("title", dlgText.getText().toString());
			 			value.put("page", page);
			 			value.put("sureh", sooreh);
			 			value.put("ayeh", ayehNumber);
			 			try
			 			{
			 				sql.insert("selective", null, value);
			 				
			 			}
			 			catch(Exception e)
				        {
				        	e.printStackTrace();
				        }
			 			
						dialog.cancel();
					}
				});
				dialog.show();
			}
		});
		
	}
	/**
	 * Returns true only when an active network exists and is connected or connecting; with no
	 * active network, getActiveNetworkInfo gives null and the result is false.
	 */
	public static boolean isOnline(Context context) 
	{
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        if (netInfo != null && netInfo.isConnectedOrConnecting()) 
	        {
	            return true;
	        }
	        return false;
    }
	
	@Override
	public void onBackPressed()
	 {
		// Second press inside the window: reset the player, then finish and let the default back
		// handling run.
		if (doubleBackToExitPressedOnce) 
		{
			 ayehPlayer.reset();
			 finish();
			 super.onBackPressed();
			 return;
		 }
	     this.doubleBackToExitPressedOnce = true;
	     Toast.makeText(this, getResources().getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
	    	 // A Handler created without arguments posts to the current thread's looper, so the
	    	 // flag is cleared on the UI thread.
	    	 new Handler().postDelayed(new Runnable()
	    	 {
	        @Override
	        public void run()
	        {
	        doubleBackToExitPressedOnce=false;                       
	     	}
	     }, 2000);
	 }
	
	/**
	 * Shows one result from a cursor whose first column is a PageID. Every lookup reads the first
	 * row without checking it, so an empty result (an unknown page, or no row in answer or
	 * ContentList) throws instead of showing anything. It stores the page, sura and ayah in the
	 * static page, sooreh and ayehNumber, which the audio download and the selective insert read
	 * later.
	 */
	public void query(Cursor cursor,SQLiteDatabase sql)
	{
		
		cursor.moveToFirst();
		
		// The PageID is read as a string and parsed, so a non-numeric value throws
		// NumberFormatException.
		page = new Integer (cursor.getString(0));
		// results start on odd pages
		page = (page % 2 == 0)? page-1 : page;
		cursor.close();
		// Takes the page's first row ordered by ParentID and then CategoryID, meaning the lowest
		// sura and ayah stored for that page; Title holds the verse text.
		cursor = sql.rawQuery("select Title, ParentID, CategoryID from estekhareh where PageID ="+page+" order by ParentID, CategoryID limit 1;", null);
		cursor.moveToFirst();
		sooreh = new Integer( cursor.getString( 1 ) );
		ayehNumber = new Integer(cursor.getString(2));
		String ayehText = cursor.getString(0);
		cursor.close();
		// Closes the passed-in handle; each later lookup reopens one with getReadableDatabase.
		sql.close();
		scrResult.setVisibility(1);
	 	scrMain.setVisibility(-1);
	 	scrAbout.setVisibility(-1);

	 	est.setVisibility(-1);
	 	estagain.setVisibility(1);
	 	besmellah.startAnimation(animZoomin);
	 	ayeh.startAnimation(animZoomin);
	 	numberayeh.startAnimation(animZoomin);
	 	answerLabel.startAnimation(animZoomin2);
	 	answer.startAnimation(animZoomin2);
	 	goodluck.startAnimation(animZoomin2);
		
	 	
	 	// The answer text is keyed by the odd page, and the sura name comes from ContentList keyed
	 	// by sooreh.
	 	SQLiteDatabase sql2 = db.getReadableDatabase();
	 	Cursor cursor2 = sql2.rawQuery("select ar from answer where page ="+page+";", null);
	 	cursor2.moveToFirst();
	 	String tempResult = cursor2.getString(0);
	 	cursor2.close();
	 	sql2.close();
	 	
	 	sql2 = db.getReadableDatabase();
	 	cursor2 = sql2.rawQuery("select ar from ContentList where id ="+sooreh+";", null);
	 	cursor2.moveToFirst();
	 	String tempSooreh = cursor2.getString(0);
	 	cursor2.close();
		sql2.close();
		
	 	answer.setText(tempResult);
	 	// Builds the label as name/ayah, for example name "X" and ayehNumber 45 give "X/45"; the 4
	 	// and 5 are then converted to Extended Arabic-Indic digits.
	 	numberayeh.setText(ConvertNumeric(tempSooreh+"/"+ayehNumber));
		ayeh.setText(ayehText);
		
		// The play, share and save buttons appear only once a result has been filled in.
		btnPlay.setVisibility(1);
		btnShare.setVisibility(1);
		btnSelective.setVisibility(1);
		btnPlay.startAnimation(animFadein);
		btnShare.startAnimation(animFadein);
		btnSelective.startAnimation(animFadein);
	}

	@Override
	protected void onRestart() 
	{
		
		// On returning from another activity, all three verse views switch to selectFont,
		// replacing the tf that onCreate set on besmellah and numberayeh.
		besmellah.setTypeface(selectFont);
		ayeh.setTypeface(selectFont);
		numberayeh.setTypeface(selectFont);
		super.onRestart();
		
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Analytics tracking starts and stops with the activity's visible lifetime, paired across
		// onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Only records the id; nothing else here reacts to the change.
		RadioID = checkedId;
		
	}
	
	/**
	 * Replaces ASCII digits 0 to 9 with Extended Arabic-Indic digits U+06F0 to U+06F9, so "2/45"
	 * keeps its slash and changes only its three digits. It then turns keheh U+06A9 into Arabic
	 * kaf U+0643 and Farsi yeh U+06CC into Arabic yeh U+064A. A null text throws.
	 */
	public static String ConvertNumeric(String text){
		
	    String result = text.replace("0", "\u06f0");
	    result = result.replace("1", "\u06f1");
	    result = result.replace("2", "\u06f2");
	    result = result.replace("3", "\u06f3");
	    result = result.replace("4", "\u06f4");
	    result = result.replace("5", "\u06f5");
	    result = result.replace("6", "\u06f6");
	    result = result.replace("7", "\u06f7");
	    result = result.replace("8", "\u06f8");
	    result = result.replace("9", "\u06f9");
	    result = result.replace("\u06a9", "\u0643");
	    result = result.replace("\u06cc", "\u064a");
		return result;
}
	 /**
	  * Fetches and prepares the verse audio in doInBackground, off the UI thread, and starts or
	  * resets the player in onPostExecute on the UI thread.
	  */
	 private class AsyncLoadPlay extends AsyncTask<Void, Void, Void> 
	    {
	        // false once the audio could not be fetched
	        private boolean loaded = true;
	        @Override
	        protected void onPreExecute()
	        {
	        	// onPreExecute runs on the UI thread, so showing a toast is allowed here.
	        	Toast.makeText(Main.this, getResources().getString(R.string.download_audio),Toast.LENGTH_SHORT).show();
	            super.onPreExecute();
	        }
	        @Override
	        protected Void doInBackground(Void... params) 
	        {
	        	
	        	// Pads the sura and ayah numbers to three digits for the file name, e.g. sooreh=2
	        	// and ayehNumber=45 give "002" and "045", so the file is PR002045.mp3. Numbers
	        	// of four or more digits match no branch and leave the static field with whatever it
	        	// held from the last run.
	        	int soorehDigits = sooreh.toString().length();
	        	if(soorehDigits == 1)
	        		resultSooreh = "00"+sooreh.toString(); 
	        	else if(soorehDigits == 2)
	        		resultSooreh = "0"+sooreh.toString();
	        	else if (soorehDigits == 3)
	        		resultSooreh = sooreh.toString();
	            
	        	int ayehDigits = ayehNumber.toString().length();
	        	if(ayehDigits == 1)
	        		resultAyeh = "00"+ayehNumber.toString();
	        	else if(ayehDigits == 2)
	        		resultAyeh = "0"+ayehNumber.toString();
	        	else if (ayehDigits == 3)
	        		resultAyeh = ayehNumber.toString();
	        			
	        	try
	            {
	        		// The folder segment uses the unpadded sooreh while the file name uses the
	        		// padded values, so sura 2 with ayah 45 gives folder 2 and file PR002045.mp3.
	        		ayehPlayer.setDataSource("http://quran-audio.example/quransound/parhizgar/"+sooreh+"/"+"PR"+resultSooreh+resultAyeh+".mp3");

	            }
	            catch (IllegalArgumentException e)
	            {
	                // Only the IOException branches clear loaded; the other caught exceptions
	                // leave it true, so onPostExecute still takes the start path.
	                e.printStackTrace();
	            }
	            catch (SecurityException e)
	            {
	                e.printStackTrace();
	            }
	            catch (IllegalStateException e)
	            {
	                e.printStackTrace();
	            } 
	            catch (IOException e)
	            {
	            	e.printStackTrace();
	            	loaded = false;
				}
	            try
	            {
	            	// prepare blocks until the stream is ready to play, which is why it runs here
	            	// rather than on the UI thread.
	            	ayehPlayer.prepare();
	            }
	            catch (IllegalStateException e)
	            {
	            	e.printStackTrace();
	            }
				catch (IOException e)
				{
					e.printStackTrace();
					loaded = false;
				}
	        	return null;
	        }
	        @Override
	        public void onPostExecute(Void result)
	        {
	        	// If loaded is still true, playback starts on the UI thread once doInBackground
	        	// returns.
	        	if (loaded)
	        		ayehPlayer.start();
	        	else
	        	{
	        		// Back to Idle, so the next press can load the audio again
	        		ayehPlayer.reset();
	        		Toast.makeText(Main.this, getResources().getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
	        	}
	            super.onPostExecute(result);
	        }
	    }
}
