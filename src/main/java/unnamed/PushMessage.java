/*
 * A plain holder with public fields and no parsing of its own; the code that builds it fills the
 * fields.
 */
package unnamed;

/**
 * One pushed message, under the extras' names SCID, SoftID, NewLastID, NewContent, ZhuiType and
 * ZhuiID.
 */
public final class PushMessage {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;
}
