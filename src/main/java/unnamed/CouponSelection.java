/*
 * A plain record; couponId starts at -1, meaning no coupon has been chosen for the group yet.
 */
package unnamed;

/**
 * The coupon chosen for one seller group: groupId is the group, couponId the coupon (-1 for none).
 */
public final class CouponSelection {
	public int groupId;
	public int couponId = -1;
	public boolean selected;
}
