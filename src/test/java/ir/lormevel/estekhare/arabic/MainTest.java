/*
 * Exercises the Main activity on Robolectric: the starting page, the popup menu items, the double
 * back press, the justified text layout, drawing a result, opening a saved page, digit conversion,
 * sharing, saving a favourite and playing a recitation. Helpers tap views and then idle the main
 * looper, so posted work and dialog changes finish before any assertion. Several assertions branch
 * on the static Main.page because a draw can give page 1 or another odd page. The expected texts
 * then follow page 1's or page 3's content.
 */
package ir.lormevel.estekhare.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private static final String FATIHA_1 = "بسم الله الرحمن الرحيم";
	private static final String BAQARA_6 = "إن الذين كفروا سواء عليهم أأنذرتهم أم لم تنذرهم لا يؤمنون";

	/**
	 * JUnit makes a new instance per test method, so each test gets a freshly built, started and
	 * resumed activity.
	 */
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	private static void click(View view) {
		view.performClick();
		// Idling runs whatever the click posted, such as dialog dismissal or popup handling,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return main.findViewById(id).getVisibility();
	}

	/** Opens the menu and taps its item at pos. */
	private void menu(int pos) {
		click(main.findViewById(R.id.more));
		// The shadow application records the latest PopupWindow shown; its content holds the
		// tracks rows that QuickAction adds in order.
		View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		click(((ViewGroup) popup.findViewById(R.id.tracks)).getChildAt(pos));
		// QuickAction dismisses the popup on every tap, before the listener runs.
		assertFalse(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
	}

	/** Taps the draw button and then the button with the given id in its dialog. */
	private void draw(int button) {
		// The draw button opens a dialog, and the tapped dialog button must close it whether it
		// confirms or cancels.
		click(main.findViewById(R.id.estekhare));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		click(dialog.findViewById(button));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void startsOnTheGuide() {
		assertEquals(View.VISIBLE, visibility(R.id.myScrollView1));
		assertEquals(View.INVISIBLE, visibility(R.id.aboutscroll));
		assertEquals(View.INVISIBLE, visibility(R.id.myScrollView2));
		assertEquals(View.GONE, visibility(R.id.btnPlay));
		assertEquals(main.getString(R.string.fal_giry),
				((JustifiedTextView) main.findViewById(R.id.pretext2)).getText());
	}

	@Test
	public void menuItemsShowTheirPagesOpenFavouritesAndExit() {
		// Position 1 shows the about page and 0 the guide; 2 opens Selective without finishing,
		// and 3 finishes the activity.
		menu(1);
		assertEquals(View.VISIBLE, visibility(R.id.aboutscroll));
		assertEquals(View.INVISIBLE, visibility(R.id.myScrollView1));
		menu(0);
		assertEquals(View.VISIBLE, visibility(R.id.myScrollView1));
		assertEquals(View.INVISIBLE, visibility(R.id.aboutscroll));
		menu(2);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Selective.class.getName(), started.getComponent().getClassName());
		assertFalse(main.isFinishing());
		menu(3);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backClosesOnlyOnASecondPressWithinTwoSeconds() {
		main.onBackPressed();
		assertEquals(main.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
		// Advancing the looper by two seconds lets the first press lapse, so the next press counts
		// as a first one again and only the third finishes.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void justifiedTextFillsItsWidthAndGrowsWithItsText() {
		JustifiedTextView view = (JustifiedTextView) main.findViewById(R.id.pretext2);
		// At a width of 100 the guide text wraps to several lines. Every line but the last must
		// span from 5 to 95, so the layout's horizontal padding is 5 on each side. The
		// right-aligned last line ends at 95 but starts further in.
		TreeMap<Float, float[]> lines = drawnLines(view, 100);
		assertTrue(lines.size() > 2);
		for (float[] line : lines.headMap(lines.lastKey()).values()) {
			assertEquals(5, line[0], 0.01);
			assertEquals(95, line[1], 0.01);
		}
		float[] last = lines.lastEntry().getValue();
		assertEquals(95, last[1], 0.01);
		assertTrue(last[0] > 5);
		int height = view.getMeasuredHeight();
		// Doubling the text must add lines and, through onMeasure, more height.
		view.setText(view.getText() + " " + view.getText());
		assertTrue(drawnLines(view, 100).size() > lines.size());
		assertTrue(view.getMeasuredHeight() > height);
	}

	/** Lays the view out at the given width, draws it, and gives each line's left and right ends. */
	private static TreeMap<Float, float[]> drawnLines(View view, int width) {
		// An UNSPECIFIED height lets resolveSize in onMeasure return the full height the lines
		// need.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		final TreeMap<Float, float[]> lines = new TreeMap<Float, float[]>();
		// This Canvas records drawText calls instead of drawing. Words of one line share a
		// baseline y, so the sorted keys are baselines from top to bottom. Each value widens to
		// the leftmost start and rightmost end seen on that baseline.
		view.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				float[] line = lines.get(y);
				float right = x + paint.measureText(text);
				lines.put(y, line == null ? new float[] {x, right}
						: new float[] {Math.min(x, line[0]), Math.max(right, line[1])});
			}
		});
		return lines;
	}

	@Test
	public void drawShowsTheFirstAyahOfAnOddPageWithItsSuraAndAnswer() {
		draw(R.id.ok);
		// Main.page is static, so it holds the page of the draw just made, and the shown result is
		// always from an odd page.
		assertEquals(1, Main.page % 2);
		assertEquals(Main.page == 1 ? FATIHA_1 : BAQARA_6, text(R.id.ayeh));
		assertEquals(Main.page == 1 ? "الفاتحة/۱" : "البقرة/۶", text(R.id.numberayeh));
		assertEquals(Main.page == 1 ? "جيد جدًا، أقدم عليه ففيه خير وبركة"
				: "غير جيد، اتركه فإن فيه مشقة وخسارة", text(R.id.answer));
		assertEquals(View.VISIBLE, visibility(R.id.myScrollView2));
		assertEquals(View.VISIBLE, visibility(R.id.btnShare));
	}

	@Test
	public void cancelledDrawShowsNothing() {
		draw(R.id.cansel);
		assertEquals(View.INVISIBLE, visibility(R.id.myScrollView2));
		assertEquals(View.GONE, visibility(R.id.btnPlay));
	}

	@Test
	public void pageExtraOpensThatPagesResultFromItsOddPage() {
		Main opened = Robolectric.buildActivity(Main.class,
				new Intent().putExtra("page", 4)).setup().get();
		// The even page 4 is turned into its odd page 3, which shows the sixth ayah of the second
		// sura; the save test's expected sureh 2 and ayeh 6 agree.
		assertEquals(3, (int) Main.page);
		assertEquals(BAQARA_6, ((TextView) opened.findViewById(R.id.ayeh)).getText().toString());
		assertEquals("البقرة/۶", ((TextView) opened.findViewById(R.id.numberayeh)).getText().toString());
	}

	@Test
	public void convertNumericGivesArabicIndicDigitsAndArabicLetters() {
		// Western digits become Arabic-Indic ones, the space and slash stay, and the letters are
		// replaced by their Arabic forms.
		assertEquals("كي ۰۱۲۳۴۵۶۷۸۹/۱۰", Main.ConvertNumeric("کی 0123456789/10"));
	}

	@Test
	public void shareSendsTheShownAnswerAndSura() {
		draw(R.id.ok);
		click(main.findViewById(R.id.btnShare));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the answer label, the shown answer, a newline, the sura label and the
		// closing string, joined in that order.
		assertEquals(main.getString(R.string.estekhare_answer) + text(R.id.answer) + "\n"
				+ text(R.id.numberayeh) + main.getString(R.string.good_luck),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void saveStoresTheTitleWithTheShownResultAndCancelStoresNothing() {
		draw(R.id.ok);
		click(main.findViewById(R.id.btnSelective));
		// The first dialog is cancelled, so the single saved row checked below also shows that
		// cancelling stores nothing.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.cansel));
		click(main.findViewById(R.id.btnSelective));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dlgText)).setText("سفر");
		click(dialog.findViewById(R.id.ok));
		assertFalse(dialog.isShowing());
		// A new DB3 on the same context opens the same database file, so the query sees what Main
		// wrote.
		Cursor saved = new DB3(main).getReadableDatabase()
				.rawQuery("select title, page, sureh, ayeh from selective", null);
		assertEquals(1, saved.getCount());
		saved.moveToFirst();
		assertEquals("سفر", saved.getString(0));
		assertEquals((int) Main.page, saved.getInt(1));
		// Page 1 stores sura 1, ayah 1, and page 3 stores sura 2, ayah 6.
		assertEquals(Main.page == 1 ? 1 : 2, saved.getInt(2));
		assertEquals(Main.page == 1 ? 1 : 6, saved.getInt(3));
		saved.close();
	}

	@Test
	public void playStreamsTheAyahOnlineAndSaysSoOffline() {
		// Page 3 is opened directly so the ayah to play is known, which fixes the stream address
		// registered below.
		Main shown = Robolectric.buildActivity(Main.class, new Intent().putExtra("page", 3))
				.setup().get();
		String url = "http://quran-audio.example/quransound/parhizgar/2/PR002006.mp3";
		// Robolectric plays only registered data sources; the media info gives a length of 1000 ms
		// and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Running AsyncTasks inline on the calling thread lets any task Main starts finish before
		// click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The static player is reset to the idle state, the only state in which setDataSource is
		// accepted again.
		Main.ayehPlayer.reset();
		click(shown.findViewById(R.id.btnPlay));
		assertEquals(DataSource.toDataSource(url), shadowOf(Main.ayehPlayer).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Main.ayehPlayer).getState());

		// A download that fails tells the user so.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("HTTP 500"));
		// The reset lets the same source be set again, now throwing the registered failure.
		Main.ayehPlayer.reset();
		click(shown.findViewById(R.id.btnPlay));
		assertEquals(shown.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());

		// Removing the active network makes the same tap show the error too, this time through the
		// offline path.
		shadowOf((ConnectivityManager) shown.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		click(shown.findViewById(R.id.btnPlay));
		assertEquals(shown.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
	}
}
