/*
 * Draws a centred row of count dots, one of them marked as selected. In style 0 each dot is a
 * bitmap decoded from two static drawable resources. In other styles each dot is a circle in
 * configurable colours, outlined when unselected in style 1 and filled otherwise. The constructor
 * reads size, spacing and style from XML attributes, measuring derives the wanted size from these,
 * and setCount and setSelection change the state and redraw.
 */
package cn.zalvovo.joker.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.zazaj.joke.yingshitaici.R;

public class GalleryIndicator extends View{
	private int count;
	private int selection = 0;
	private Paint paint = new Paint();
	private float spacing;
	private float radius;
	private Bitmap normalBitmap;
	private Bitmap pressBitmap;
	/**
	 * Shared by all instances. setDrawable must run before an indicator is constructed, because
	 * the bitmaps are decoded only in the constructor.
	 */
	private static int normalRes = R.drawable.dot_normal;
	private static int pressRes = R.drawable.dot_press;
	private int selectedColor;
	private int unselectedColor;
	private int style = 0;

	public GalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);
		// Attributes are read by index in R.styleable.GalleryIndicator: 0 count, 1
		// spacing, 3 and 4 colours, 5 radius, 6 style.
		style = attributes.getInt(R.styleable.GalleryIndicator_indicatorStyle, 0);
		if (style == 0) {
			normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalRes);
			pressBitmap = BitmapFactory.decodeResource(context.getResources(), pressRes);
			// This is integer division: a bitmap 9 px high gives a radius of 4.
			radius = normalBitmap.getHeight() / 2;
		} else {
			radius = attributes.getDimension(R.styleable.GalleryIndicator_indicatorRadius, 3);
			selectedColor = attributes.getColor(R.styleable.GalleryIndicator_indicatorSelectedColor, Color.BLACK);
			unselectedColor = attributes.getColor(R.styleable.GalleryIndicator_indicatorUnselectedColor, Color.WHITE);
		}
		count = attributes.getInteger(R.styleable.GalleryIndicator_indicatorCount, 0);
		spacing =attributes.getDimension(R.styleable.GalleryIndicator_indicatorSpacing, 8);
		attributes.recycle();
	}

	private int measureWidth(int measureSpec) {
		int result = 0;

		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			// Uses spacing as the gap between dots, as onDraw does. Three dots of radius 4 with
			// spacing 8 give 6*4 + 2*8 + 1 = 41 plus padding.
			result = (int) (count * 2 * radius + (count - 1) * spacing + getPaddingLeft() + getPaddingRight() + 1);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;

		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			// Leaves room for one dot's diameter plus padding: radius 4 with no padding gives 9.
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	public static void setDrawable(int res, int press) {
		normalRes = res;
		pressRes = press;
	}

	public int getCount() {
		return count;
	}

	public int getSelection() {
		return selection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		float totalWidth = radius * 2 * count + spacing * (count - 1);
		// Half the leftover width on each side centres the row. For example, width 100 and three
		// dots of radius 4 with spacing 8 give a total of 40 and a start of 30.
		float start = (getWidth() - totalWidth) / 2;
		for (int i = 0; i < count; i++) {
			float x = getPaddingLeft() + start + i * (spacing + radius + radius);
			// Bitmaps are placed by their top-left corner at the top padding, while the circles
			// below are placed by their centre at mid-height.
			float y = getPaddingTop();
			if (style == 0) {
				if (i == selection) {
					canvas.drawBitmap(pressBitmap, x, y, paint);
				} else {
					canvas.drawBitmap(normalBitmap, x, y, paint);
				}
			} else {
				if (i == selection) {
					paint.setColor(selectedColor);
					paint.setStyle(Style.FILL);
				} else {
					paint.setColor(unselectedColor);
					if (style == 1) {
						paint.setStyle(Style.STROKE);
					} else {
						paint.setStyle(Style.FILL);
					}
				}
				// Shifts by one radius because drawCircle takes the centre, not the left edge.
				x = getPaddingLeft() + start + radius + i * (spacing + radius + radius);
				y = getHeight() / 2;
				canvas.drawCircle(x, y, radius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setCount(int count) {
		this.count = count;
		// A new count always moves the selection back to the first dot.
		this.selection = 0;
		invalidate();
	}

	public void setSelection(int position) {
		// Clamps into 0..count-1: with count 3, position 5 gives 2 and -1 gives 0. With count 0
		// the result is 0.
		this.selection = Math.max(Math.min(position, count - 1), 0);
		invalidate();
	}
}
