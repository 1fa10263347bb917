/*
 * Turns drag gestures over a RecyclerView into selection changes reported to host, and posts
 * autoScrollRunnable on handler while the finger sits in a band at the top or bottom edge.
 * onInterceptTouchEvent claims a gesture only when active is true and the adapter has items,
 * caching the view height and band bounds that onTouchEvent reads. onTouchEvent maps each move to
 * the adapter position under the finger and, in RANGE mode, keeps anchorPosition through that
 * position selected while clearing positions covered earlier outside it. Nothing in this class
 * sets active to true or assigns anchorPosition, so both must be set from outside before a drag;
 * an up or cancel clears active through stopAutoScroll.
 */
package media.ui.touch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.k_2;
import androidx.recyclerview.widget.RecyclerView;

import gallery.MediaItem2;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.ui.media.MediaSelectionListener;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Listener for drag selections.
 *
 */
public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
	public RecyclerView recyclerView;

	public final MediaSelectionListener host;
	public final Handler handler;
	public final k_2 autoScrollRunnable;

	public final int hotspotHeight;

	/**
	 * Band bounds in view pixels, refreshed from the measured height on every intercepted event; a
	 * 1000 px view with a 50 px hotspot gives a top band 0..50 and a bottom band 950..1000.
	 */
	public int topHotspotEnd;
	public int bottomHotspotStart;
	public int bottomHotspotEnd;
	public int viewHeight;
	/**
	 * scrollingUp and scrollingDown are never both true, and the runnable is reposted only on
	 * entering a band, not on every move inside it.
	 */
	public boolean scrollingUp;
	public boolean scrollingDown;
	public boolean scrollScheduled;

	public final BrushListener mode;

	public boolean active;
	/**
	 * Starts at -1; moves that stay over the same position as the last handled one change nothing.
	 */
	public int lastPosition;
	public int anchorPosition;

	/**
	 * Lowest and highest positions reached since the drag last returned to the anchor; they only
	 * widen until then and mark what to clear when the drag shrinks back.
	 */
	public int rangeStart;
	public int rangeEnd;

	public final int scrollStep;

	public DragSelectTouchListener(Context context, MediaSelectionListener host) {
		this.host = host;
		handler = new Handler();

		autoScrollRunnable = new k_2(this, 24);

		Resources resources = context.getResources();
		hotspotHeight = resources.getDimensionPixelSize(R.dimen.defaultHotspotHeight);

		mode = BrushListener.RANGE;

		lastPosition = -1;
		scrollStep = 15;
	}

	@Override
	public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
		int itemPosition;

		Intrinsics.checkNotNullParameter(rv, "view");
		Intrinsics.checkNotNullParameter(e, "event");

		int action = e.getAction();
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		if (child == null) {
			// No child under the finger, such as a gap or the area past the last item, gives -1,
			// which skips selection but still runs the band checks.
			itemPosition = -1;
		} else {
			itemPosition = rv.getChildAdapterPosition(child);
		}
		float y = e.getY();

		switch (action) {
			// A press alone changes nothing; selection starts with the first move over an item.
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				// Start or stop auto-scrolling while the finger is inside a top or bottom hotspot
				if (hotspotHeight > -1) {
					if (y >= 0 && y <= topHotspotEnd) {
						scrollingDown = false;
						if (!scrollingUp) {
							scrollingUp = true;
							// Removing before posting keeps at most one pending post of the
							// runnable.
							handler.removeCallbacks(autoScrollRunnable);
							handler.postDelayed(autoScrollRunnable, 0L);
							if (!scrollScheduled) {
								scrollScheduled = true;
							}
						}
					} else if (y >= bottomHotspotStart && y <= bottomHotspotEnd) {
						scrollingUp = false;
						if (!scrollingDown) {
							scrollingDown = true;
							handler.removeCallbacks(autoScrollRunnable);
							handler.postDelayed(autoScrollRunnable, 0L);
							if (!scrollScheduled) {
								scrollScheduled = true;
							}
						}
					} else if (scrollingUp || scrollingDown) {
						// Leaving both bands cancels the pending post and clears both directions.
						handler.removeCallbacks(autoScrollRunnable);
						if (scrollScheduled) {
							scrollScheduled = false;
						}

						scrollingUp = false;
						scrollingDown = false;
					}
				}

				if (mode == BrushListener.PATH && itemPosition != -1) {
					if (lastPosition == itemPosition) {
						return;
					}

					lastPosition = itemPosition;
					BaseMediaFragment fragment = host.fragment;
					MediaItem2 item = fragment.getAdapter().getItemAt(itemPosition);
					boolean selected = false;
					if (item != null && item instanceof MediaItem) {
						selected = fragment.selectedItems.contains(item);
					}

					host.onItemSelectChanged(itemPosition, !selected);
				} else if (mode == BrushListener.RANGE && itemPosition != -1 && lastPosition != itemPosition) {
					// Reached only when the finger arrives at a new position.
					lastPosition = itemPosition;
					if (rangeStart == -1) {
						rangeStart = itemPosition;
					}

					if (rangeEnd == -1) {
						rangeEnd = itemPosition;
					}

					if (itemPosition > rangeEnd) {
						rangeEnd = itemPosition;
					}

					if (itemPosition < rangeStart) {
						rangeStart = itemPosition;
					}

					// Example with anchor 5: moving to 8 selects 5..8 and clears rangeStart..4 and
					// 9..rangeEnd; moving back to 6 selects 5..6 and clears 7..8, since rangeEnd
					// stayed at 8.
					int anchor = anchorPosition;
					int start = rangeStart;
					int end = rangeEnd;
					if (anchor == itemPosition) {
						// Back on the anchor: clear everything else in the range
						if (start <= end) {
							int i = start;

							while (true) {
								if (i != anchor) {
									host.onItemSelectChanged(i, false);
								}

								if (i == end) {
									break;
								}

								++i;
							}
						}
					} else if (itemPosition < anchor) {
						// Dragging above the anchor
						if (itemPosition <= anchor) {
							// Example with anchor 5 and the finger at 2: positions 2..5 are
							// selected, then rangeStart..1 and 6..rangeEnd are cleared.
							int i = itemPosition;

							while (true) {
								host.onItemSelectChanged(i, true);
								if (i == anchor) {
									break;
								}

								++i;
							}
						}

						if (start > -1 && start < itemPosition) {
							for (; start < itemPosition; start++) {
								if (start != anchor) {
									host.onItemSelectChanged(start, false);
								}
							}
						}

						if (end > -1) {
							int i = anchor + 1;
							if (i <= end) {
								while (true) {
									host.onItemSelectChanged(i, false);
									if (i == end) {
										break;
									}

									++i;
								}
							}
						}
					} else {
						// Dragging below the anchor
						if (anchor <= itemPosition) {
							int i = anchor;

							while (true) {
								host.onItemSelectChanged(i, true);
								if (i == itemPosition) {
									break;
								}

								++i;
							}
						}

						if (end > -1 && end > itemPosition) {
							int i = itemPosition + 1;
							if (i <= end) {
								while (true) {
									if (i != anchor) {
										host.onItemSelectChanged(i, false);
									}

									if (i == end) {
										break;
									}

									++i;
								}
							}
						}

						if (start > -1) {
							for (; start < anchor; start++) {
								host.onItemSelectChanged(start, false);
							}
						}
					}

					// Back on the anchor, the range collapses to that single position so later
					// moves widen it from the anchor again.
					if (anchorPosition == lastPosition) {
						rangeStart = lastPosition;
						rangeEnd = lastPosition;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Up or cancel ends the drag; with active false the next gesture is not
				// intercepted until active is set again.
				stopAutoScroll();
		}

	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

		Intrinsics.checkNotNullParameter(rv, "view");
		Intrinsics.checkNotNullParameter(e, "event");

		RecyclerView.Adapter adapter = rv.getAdapter();
		boolean empty;
		// A null adapter counts as empty, so no gesture is claimed without items.
		if (adapter == null || adapter.getItemCount() == 0) {
			empty = true;
		} else {
			empty = false;
		}

		boolean intercept;
		if (active && !empty) {
			intercept = true;
		} else {
			intercept = false;
		}

		if (intercept) {
			recyclerView = rv;
			this.viewHeight = rv.getHeight();
			rv.getMeasuredHeight();
			if (hotspotHeight > -1) {
				topHotspotEnd = hotspotHeight + 0;
				bottomHotspotStart = rv.getMeasuredHeight() - hotspotHeight - 0;
				bottomHotspotEnd = rv.getMeasuredHeight() - 0;
			}
		}

		// An up seen while intercepting also ends the drag here.
		if (intercept && e.getAction() == MotionEvent.ACTION_UP) {
			stopAutoScroll();
		}

		return intercept;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	/**
	 * Clears active and both scroll flags and removes any pending post; a second call changes
	 * nothing further.
	 */
	public final void stopAutoScroll() {
		active = false;
		scrollingUp = false;
		scrollingDown = false;
		handler.removeCallbacks(autoScrollRunnable);
		if (scrollScheduled) {
			scrollScheduled = false;
		}
	}
}
