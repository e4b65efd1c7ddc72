/*
 * Wraps the status and the stored Comment from a post-comment reply.
 */
package unnamed;

/**
 * The outcome of posting a comment, with the comment as stored.
 */
public final class CommentPostResult {
	public ListResult status;
	public Comment comment;

	public CommentPostResult(JsonReply reply) {
		status = new ListResult(reply.getJsonField("StatusInfo"));
		comment = new Comment(reply.getJsonField("Comment"));
	}
}
