/*
 * List adapter for the file picker that turns each stored path into a padded TextView row. Row 0
 * always shows the go-up label whatever path it holds; other rows show the file's name, with a
 * slash added for folders.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3784638.FileListActivity;
import cn.ralrotra.client3784638.R;

/**
 * Rows of the file picker: the first goes up a folder, folders end with a slash.
 */
public class FileListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList paths;

	public FileListAdapter(Context context, FileListActivity activity, ArrayList paths) {
		this.context = context;
		this.paths = paths;
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every field it shows is set again below.
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setPadding(16, 24, 16, 24);
		File file = new File((String) paths.get(position));
		if (position == 0)
			row.setText(R.string.file_up);
		else
			row.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
		return row;
	}
}
