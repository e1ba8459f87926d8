package matrix.sdk.message;

/**
 * One event for the client: its type, the object it carries and the message id (tag) it concerns.
 */
public class WeimiNotice {
	private final NoticeType noticeType;
	private final Object object;
	private final String withtag;

	public WeimiNotice(NoticeType noticeType, Object object, String withtag) {
		this.noticeType = noticeType;
		this.object = object;
		this.withtag = withtag;
	}

	public NoticeType getNoticeType() {
		return noticeType;
	}

	public Object getObject() {
		return object;
	}

	public String getWithtag() {
		return withtag;
	}
}
