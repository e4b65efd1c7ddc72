/*
 * Drives the picture viewer screens in Robolectric against a stub shop server that is started
 * before each test and stopped after it. Each test builds the next activity from the intent the
 * previous screen started. Page loads finish asynchronously, so the tests poll until the viewer's
 * WebView reports the server URL joined with the picture path as its last load. The home item list
 * is static and shared between tests, so it is emptied before every test.
 */
package cn.ralrotra.client3784638;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
	/**
	 * Sent as the SourceID extra; the viewer is expected to load it under the stub server's base,
	 * e.g. server.url() + "/images/sample.png".
	 */
	private static final String PICTURE = "/images/sample.png";

	private ShopServer server;

	@Before
	public void setUp() {
		server = AppTestSupport.startServer();
		// main.homeItems is static, so without this reset entries loaded by an earlier test would
		// still be there when the next test searches it.
		main.homeItems = new ArrayList();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ImageViewerActivity startViewer() throws Exception {
		Intent intent = new Intent().putExtra("SourceID", PICTURE);
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		// Polls rather than asserting at once, because the WebView load is not finished when
		// setup() returns.
		AppTestSupport.waitFor(() -> (server.url() + PICTURE).equals(shadowOf(viewer.webView).getLastLoadedUrl()));
		return viewer;
	}

	/**
	 * Builds the row straight from the adapter with no view to recycle, so it does not depend on
	 * the ListView having laid out its children; in these tests position 0 is the close row and 1
	 * the reload row.
	 */
	private View actionRow(ImageViewerActivity viewer, int position) {
		ListView list = (ListView) viewer.findViewById(R.id.viewerActionList);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void homeEntryOpensThePictureInTheViewer() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		AppTestSupport.waitFor(() -> home.adapter.getCount() > 0);
		ListView homeList = (ListView) home.findViewById(R.id.home_list);
		int position = -1;
		// Keeps overwriting position, so the last entry of type 275 wins; if none is found
		// position stays -1 and getView fails.
		for (int i = 0; i < main.homeItems.size(); i++) {
			if (((ActionItem) main.homeItems.get(i)).actionType == 275)
				position = i;
		}
		homeList.getAdapter().getView(position, null, homeList).performClick();

		Intent dialogIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
		assertEquals(PICTURE, dialogIntent.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, dialogIntent).setup().get();
		ImageView picture = (ImageView) dialog.findViewById(R.id.dialogImageView);
		// Waits for the image decoded from the stub server, which is recognized by its bitmap
		// width of 6.
		AppTestSupport.waitFor(() -> {
			Drawable shown = picture.getDrawable();
			return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 6;
		});

		// One click on the close button must both finish the dialog and start the viewer, which is
		// then checked to load the same picture.
		dialog.findViewById(R.id.closebutton).performClick();
		assertTrue(dialog.isFinishing());
		Intent viewerIntent = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		AppTestSupport.waitFor(() -> (server.url() + PICTURE).equals(shadowOf(viewer.webView).getLastLoadedUrl()));
	}

	@Test
	public void closeRowReturnsToMain() throws Exception {
		ImageViewerActivity viewer = startViewer();
		View close = actionRow(viewer, 0);
		assertEquals("关闭", ((TextView) close.findViewById(R.id.actionListLabel)).getText().toString());

		close.performClick();

		Intent intent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// Compares the flags exactly, so any extra flag on the intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
	}

	@Test
	public void reloadRowLoadsThePictureAgain() throws Exception {
		ImageViewerActivity viewer = startViewer();
		WebView webView = viewer.webView;
		// Blanking the page first means the wait below can only pass once the reload row loads the
		// picture again.
		webView.loadUrl("about:blank");
		View reload = actionRow(viewer, 1);
		assertEquals("刷新", ((TextView) reload.findViewById(R.id.actionListLabel)).getText().toString());

		reload.performClick();

		AppTestSupport.waitFor(() -> (server.url() + PICTURE).equals(shadowOf(webView).getLastLoadedUrl()));
	}
}
