/*
 * Lays text out in two passes. onMeasure calls wrap to split each newline-separated paragraph into
 * word lines that fit the width inside the padding, and onDraw then spreads each line across that
 * same width. The lines and lastLines lists are shared by the two passes and hold one entry each
 * per line, in step. onDraw only draws what the last measure produced, so setters that change size
 * or wording request a layout as well as a redraw, while alignment only affects drawing.
 */
package ir.lormevel.estekhare.arabic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.Bidi;
import java.util.ArrayList;

/**
 * Draws its text wrapped to its width and justified: every line but a paragraph's last is
 * stretched to the full width, and a paragraph's last line is placed by the alignment. Lines are
 * the line spacing apart, baseline to baseline, and the view is as high as its lines need.
 */
public class JustifiedTextView extends View {

	private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private String text = "";
	/** Whether the text reads right to left, so each line's first word goes at the right. */
	private boolean rtl;
	private Paint.Align alignment = Paint.Align.RIGHT;
	private int lineSpacing;
	/** The words of each wrapped line. */
	private final ArrayList<String[]> lines = new ArrayList<String[]>();
	/** Whether each wrapped line closes its paragraph. */
	private final ArrayList<Boolean> lastLines = new ArrayList<Boolean>();

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		// Bidi with a left-to-right default takes the direction from the first strong character,
		// so text opening with Arabic letters sets rtl, and text with no strong characters stays
		// left to right.
		rtl = !new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).baseIsLeftToRight();
		requestLayout();
		invalidate();
	}

	public void setTypeFace(Typeface typeface) {
		paint.setTypeface(typeface);
		requestLayout();
		invalidate();
	}

	public void setTextSize(int unit, float size) {
		paint.setTextSize(TypedValue.applyDimension(unit, size, getResources()
				.getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	public void setAlignment(Paint.Align alignment) {
		this.alignment = alignment;
		invalidate();
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		wrap(width - getPaddingLeft() - getPaddingRight());
		Paint.FontMetrics fm = paint.getFontMetrics();
		int height = getPaddingTop() + getPaddingBottom();
		// The first line takes the full font height and each further line one lineSpacing: three
		// lines, spacing 40 and a font height of 30.4 give 2*40 + 31 plus the top and bottom
		// padding.
		if (!lines.isEmpty())
			height += (lines.size() - 1) * lineSpacing
					+ (int) Math.ceil(fm.descent - fm.ascent);
		// resolveSize keeps the needed height under UNSPECIFIED, caps it at the given size under
		// AT_MOST, and takes the given size under EXACTLY.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	/** Breaks each paragraph into lines of words that fit in the given width. */
	private void wrap(int available) {
		lines.clear();
		lastLines.clear();
		float space = paint.measureText(" ");
		for (String paragraph : text.split("\n")) {
			ArrayList<String> line = new ArrayList<String>();
			float lineWidth = 0;
			// trim and the " +" split drop edge and repeated spaces; an empty paragraph still
			// yields one empty word, so a blank line keeps a line of its own.
			for (String word : paragraph.trim().split(" +")) {
				float wordWidth = paint.measureText(word);
				// A word moves to a new line only when the current line already holds one, so a
				// word wider than the width sits alone and overflows. Example: width 100, space 5,
				// words 40, 40, 30 give 40, then 85, then 85+5+30=120 > 100, so 30 starts the next
				// line.
				if (!line.isEmpty() && lineWidth + space + wordWidth > available) {
					lines.add(line.toArray(new String[0]));
					lastLines.add(false);
					line.clear();
					lineWidth = 0;
				}
				lineWidth += (line.isEmpty() ? 0 : space) + wordWidth;
				line.add(word);
			}
			lines.add(line.toArray(new String[0]));
			// The paragraph's closing line is flagged so onDraw places it by alignment instead of
			// stretching it.
			lastLines.add(true);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int available = getWidth() - getPaddingLeft() - getPaddingRight();
		float space = paint.measureText(" ");
		// The ascent is negative, so subtracting it puts the first baseline one ascent below the
		// top padding.
		float y = getPaddingTop() - paint.getFontMetrics().ascent;
		for (int i = 0; i < lines.size(); i++) {
			String[] words = lines.get(i);
			float[] widths = new float[words.length];
			float wordsWidth = 0;
			for (int w = 0; w < words.length; w++)
				wordsWidth += widths[w] = paint.measureText(words[w]);
			float gap = space;
			// free is the width left once the words and single spaces are placed; it is negative
			// on a line holding one overflowing word.
			float free = available - wordsWidth - space * (words.length - 1);
			float x = 0;
			// Inner lines of two or more words share free among their gaps. With width 100, words
			// of 30, 20 and 25 and a space of 5, free is 15, so each of the two gaps becomes 12.5
			// and the last word ends at 100. Single-word lines and paragraph ends keep normal
			// spaces and are shifted by the alignment; LEFT leaves x at 0.
			if (!lastLines.get(i) && words.length > 1)
				gap += free / (words.length - 1);
			else if (alignment == Paint.Align.RIGHT)
				x = free;
			else if (alignment == Paint.Align.CENTER)
				x = free / 2;
			for (int w = 0; w < words.length; w++) {
				// For rtl text the words are drawn last to first going rightwards, so the line's
				// first word ends at the right edge.
				int word = rtl ? words.length - 1 - w : w;
				canvas.drawText(words[word], getPaddingLeft() + x, y, paint);
				x += widths[word] + gap;
			}
			// Baselines step by lineSpacing alone, matching the height that onMeasure reserved.
			y += lineSpacing;
		}
	}
}
