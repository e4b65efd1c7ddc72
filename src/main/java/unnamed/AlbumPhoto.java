/*
 * A Parcelable record of a chosen photo. writeToParcel writes type, path and progress in that
 * order, and CREATOR reads them back in the same order. A field added to one side must be added to
 * the other at the same place, or every value after it is read wrong.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo chosen for upload: type 1 a picture file at path, type 0 the entry that closes the list.
 * progress reaches 100 once the photo is uploaded.
 */
public final class AlbumPhoto implements Parcelable {
	public int type;
	public String path;
	public int progress;

	public AlbumPhoto(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			AlbumPhoto photo = new AlbumPhoto(in.readInt(), in.readString());
			photo.progress = in.readInt();
			return photo;
		}

		public Object[] newArray(int size) {
			return new AlbumPhoto[size];
		}
	};
}
