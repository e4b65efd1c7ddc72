/*
 * Robolectric tests that drive three custom widgets through their child views, as a user would,
 * and check what is shown: a counter whose minus, plus and text field keep the value between 1 and
 * 99999; a list whose footer asks the listener for more pages until the last one; and a scroll
 * view that moves to an offset in steps over main-looper time. Each test builds its widget on a
 * fresh Activity made in setUp, so no state carries over between tests.
 */
package cn.ralrotra.client3784638.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralrotra.client3784638.R;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
	private Activity activity;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so setContentView and
		// performClick act on a live window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void rangeCountsWithinItsBounds() {
		MyRange range = new MyRange(activity);
		activity.setContentView(range);
		// Children are read by index, so the test relies on MyRange holding minus, field and plus
		// as children 0, 1 and 2; reordering them in MyRange breaks these casts.
		EditText input = (EditText) range.getChildAt(1);
		View minus = range.getChildAt(0);
		View plus = range.getChildAt(2);

		// Trace: from 4, one plus gives 5 (read through getValue), then two minus clicks give 3
		// (read from the field's text).
		input.setText("4");
		plus.performClick();
		assertEquals(5, range.getValue());
		minus.performClick();
		minus.performClick();
		assertEquals("3", input.getText().toString());

		// At the lower bound a minus click leaves the value at 1.
		input.setText("1");
		minus.performClick();
		assertEquals("1", input.getText().toString());

		// A six-digit entry is cut to 99999 by the field itself as soon as the text is set, with
		// no click; at 99999 plus does nothing more.
		input.setText("123456");
		assertEquals("99999", input.getText().toString());
		input.setText("99999");
		plus.performClick();
		assertEquals("99999", input.getText().toString());

		// An empty field followed by plus, and a non-number followed by minus, both end at 1.
		input.setText("");
		plus.performClick();
		assertEquals("1", input.getText().toString());
		input.setText("x");
		minus.performClick();
		assertEquals("1", input.getText().toString());
	}

	@Test
	public void footerLoadsMoreUntilLastPage() {
		XListView list = new XListView(activity);
		ArrayList<String> items = new ArrayList<String>();
		items.add("a");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		// A one-element array lets the anonymous listener count calls, since a local captured by
		// an inner class must be effectively final.
		final int[] loads = new int[1];
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onLoadMore() {
				loads[0]++;
			}
		});
		activity.setContentView(list);
		ListAdapter adapter = list.getAdapter();
		// The footer is taken as the last view of list.getAdapter(), so the test relies on
		// XListView adding the footer after the one item of the ArrayAdapter.
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		TextView hint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		View progress = footer.findViewById(R.id.xlistview_footer_progressbar);
		assertEquals("查看更多", hint.getText().toString());
		assertEquals(View.INVISIBLE, progress.getVisibility());

		// The first click starts a load and shows the progress bar; a second click while loading
		// must not call onLoadMore again.
		footer.performClick();
		assertEquals(1, loads[0]);
		assertEquals(View.VISIBLE, progress.getVisibility());
		footer.performClick();
		assertEquals(1, loads[0]);

		// stopLoadMore ends the load: progress hides, the hint shows, and the next click loads
		// again, so the count reaches 2.
		list.stopLoadMore();
		assertEquals(View.INVISIBLE, progress.getVisibility());
		assertEquals(View.VISIBLE, hint.getVisibility());
		footer.performClick();
		assertEquals(2, loads[0]);

		// lastPage is set before stopLoadMore; after that pair both hint and progress are GONE and
		// clicks stop calling onLoadMore, so the count stays 2.
		list.lastPage = true;
		list.stopLoadMore();
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals(View.GONE, progress.getVisibility());
		footer.performClick();
		assertEquals(2, loads[0]);
	}

	@Test
	public void scrollsStepByStepToTheOffset() {
		MyScrollViewTo view = new MyScrollViewTo(activity);
		// The static getScrollView gives the inner ScrollView, which the test fills itself.
		ScrollView scrollView = MyScrollViewTo.getScrollView(view);
		View content = new View(activity);
		// 2000 px of content in a 400-px-high view allows up to 1600 px of scroll, so neither 300
		// nor 120 is clamped.
		content.setMinimumHeight(2000);
		scrollView.addView(content);
		activity.setContentView(view, new ViewGroup.LayoutParams(200, 400));
		// Measuring and laying out by hand gives the ScrollView real sizes before scrolling;
		// unmeasured, ScrollView clamps any scroll to 0.
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 400);

		// Right after the call the view has moved part of the way, so the first step runs at once
		// and the rest are posted.
		view.scrollToOffset(300);
		assertTrue(scrollView.getScrollY() > 0);
		assertTrue(scrollView.getScrollY() < 300);
		// Advancing the main looper by 20 ms runs some posted steps; the position must still be
		// between 0 and 300.
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		int midway = scrollView.getScrollY();
		assertTrue(midway > 0 && midway < 300);
		// One second is enough for every step, and the last one lands exactly on 300.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(300, scrollView.getScrollY());

		// Scrolling back to a smaller offset also ends exactly on it.
		view.scrollToOffset(120);
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(120, scrollView.getScrollY());
	}
}
