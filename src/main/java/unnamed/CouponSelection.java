package unnamed;

/**
 * The coupon chosen for one seller group: id is the group, value the coupon (-1 for none).
 */
public final class CouponSelection {
	public int id;
	public int value = -1;
	public boolean selected;
}
