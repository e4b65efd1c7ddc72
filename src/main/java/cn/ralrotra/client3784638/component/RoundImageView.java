/*
 * Draws only in onDraw. It turns the drawable into a bitmap, scales and centres it so that it
 * covers the padded area, and paints a circle through a BitmapShader carrying that transform.
 * Nothing is drawn when there is no drawable or the padded area has no size.
 */
package cn.ralrotra.client3784638.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that fills the largest circle inside its padding with its picture, cropped to the
 * centre.
 */
public class RoundImageView extends ImageView {
	/**
	 * Anti-aliasing smooths the circle's edge. The paint and matrix are reused on every draw.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		Drawable drawable = getDrawable();
		if (drawable == null || width <= 0 || height <= 0)
			return;
		Bitmap bitmap = toBitmap(drawable, width, height);
		if (bitmap == null)
			return;
		// The larger ratio makes the bitmap cover the area. For a 100×100 area and a 200×100
		// bitmap the scale is 1, the shift is (100−200)/2 = −50, and the middle 100 px fill a
		// circle of radius 50.
		float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
				getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
		// CLAMP repeats edge pixels outside the bitmap, but after cover scaling the circle lies
		// inside the bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		paint.setShader(shader);
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
				Math.min(width, height) / 2f, paint);
	}

	private static Bitmap toBitmap(Drawable drawable, int width, int height) {
		// The drawable's own bitmap is used at its own size, because the shader matrix does the
		// scaling.
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		// A drawable with no intrinsic size, such as a plain colour, is rendered at the padded
		// view size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The drawable's bounds are saved and restored, because the ImageView placed it with those
		// bounds for its own use.
		Rect bounds = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(new Canvas(bitmap));
		drawable.setBounds(bounds);
		return bitmap;
	}
}
