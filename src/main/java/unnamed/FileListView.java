/*
 * Builds the file picker's list and handles taps on it. The constructor creates the ListView,
 * stores it in the activity's listView field and opens the external storage folder. Each folder
 * change passes the path and its listing to FileListActivity.showDirectory. Taps are resolved
 * against the activity's file list, so row positions here must match that list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3784638.FileListActivity;

/**
 * The file picker's list: it opens on the external storage folder; the first row goes up a
 * folder, a folder row opens it, and a file row returns that file to the caller.
 */
public class FileListView extends LinearLayout implements AdapterView.OnItemClickListener {
	private FileListActivity activity;

	public FileListView(Context context, FileListActivity activity) {
		super(context);
		this.activity = activity;
		// The activity holds this ListView, so the activity can fill it when showDirectory runs.
		activity.listView = new ListView(context);
		activity.listView.setOnItemClickListener(this);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		open(Environment.getExternalStorageDirectory());
	}

	private void open(File folder) {
		FileListActivity.showDirectory(activity, folder.getPath(), folder.listFiles());
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = new File((String) activity.getFileList().get(position));
		// Row 0 opens the parent of the path stored there; when that path has no parent, the tap
		// does nothing.
		if (position == 0) {
			if (file.getParentFile() != null)
				open(file.getParentFile());
		} else if (file.isDirectory()) {
			open(file);
		} else {
			// A file is returned as a file URI with RESULT_OK, and the picker closes.
			activity.setResult(FileListActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			activity.finish();
		}
	}
}
