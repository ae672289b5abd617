/*
 * Draws a ring and, while spinning, a fixed-length arc that advances by spinSpeed degrees each
 * frame. Colors, stroke widths, arc length, step and frame delay come from XML attributes, with
 * defaults. spin sets the flag and invalidates; each onDraw then draws, advances progress and
 * posts the next redraw, so the loop continues only through draws and ends on the first draw after
 * stopSpinning.
 */
package com.ixrodex.imiu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixrodex.imiu.R;

/** Waiting wheel: an arc spinning round a rim while spin() is on. */
public class ProgressWheel extends View {
	private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();
	private int barLength = 60;
	private int spinSpeed = 2;
	private int delayMillis = 16;
	private int progress = 0;
	private boolean spinning = false;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Density converts the 4 dp default stroke widths into pixels.
		float d = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xAA000000));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0x22000000));
		barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_barWidth, 4 * d));
		rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_rimWidth, 4 * d));
		// barLength and spinSpeed are read as dimensions, so an XML value given in dp is scaled by
		// density before being truncated to int.
		barLength = (int) a.getDimension(R.styleable.ProgressWheel_barLength, barLength);
		spinSpeed = (int) a.getDimension(R.styleable.ProgressWheel_spinSpeed, spinSpeed);
		delayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, delayMillis);
		a.recycle();
		barPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStyle(Paint.Style.STROKE);
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		progress = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by half the thicker stroke so neither arc is clipped at the view edge.
		float inset = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth()) / 2;
		float size = Math.min(getWidth(), getHeight());
		bounds.set(inset, inset, size - inset, size - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		if (spinning) {
			canvas.drawArc(bounds, progress - 90, barLength, false, barPaint);
			// Wraps at 360; example: at 358 with speed 2 the next start is 0.
			progress = (progress + spinSpeed) % 360;
			postInvalidateDelayed(delayMillis);
		}
	}
}
