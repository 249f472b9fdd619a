/*
 * Builds a popup from the vertical layout, adds one inflated row per ActionItem to its tracks
 * container, and shows the popup under an anchor view. Each row dismisses the popup before
 * reporting its position and the item's actionId to the listener. The listener is read at tap
 * time, so it may be set before or after items are added.
 */
package ir.lormevel.estekhare.arabic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu that lists its action items, each with icon and title, at an anchor view. Only
 * the vertical list (orientation 1) is laid out.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final LayoutInflater inflater;
	private final PopupWindow window;
	private final ViewGroup track;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		track = (ViewGroup) root.findViewById(R.id.tracks);
		// The last argument makes the popup focusable, so it takes touches and key input while it
		// is shown.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void addActionItem(final ActionItem item) {
		// The position is the row count before this row is added, so items are numbered 0, 1, 2 in
		// the order they are added; MainTest taps them by this index.
		final int pos = track.getChildCount();
		// Passing track as the parent with false gives the row that container's layout params
		// without attaching it; addView below attaches it.
		View row = inflater.inflate(R.layout.action_item_vertical, track, false);
		((ImageView) row.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
		((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
				if (listener != null)
					listener.onItemClick(QuickAction.this, pos, item.actionId);
			}
		});
		track.addView(row);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
