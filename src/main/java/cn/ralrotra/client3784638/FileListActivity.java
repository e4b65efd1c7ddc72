/*
 * Lists the files of a directory inside BaseActivity's layout. onCreate installs a FileListView.
 * showDirectory rebuilds the list model and adapter for a given directory and shows the
 * directory's path in the title bar.
 */
package cn.ralrotra.client3784638;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	private ArrayList fileList = null;
	public ListView listView;

	public ArrayList getFileList() {
		return fileList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mainLayout.removeAllViews();

		mainLayout.addView(new FileListView(this, this));
	}

	public static void showDirectory(FileListActivity activity,
			String parentFilePath, File[] files) {
		try {
			activity.titleText.setText(parentFilePath);

			// The first entry is the parent path itself, followed by each file's path in array
			// order, so an empty array yields a one-item list.
			activity.fileList = new ArrayList();

			activity.fileList.add(parentFilePath);

			for (File f : files) {
				activity.fileList.add(f.getPath());
			}

			activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.fileList));

		} catch (Exception e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
