/*
 * Zooms the whole view through scaleX and scaleY, not through the image matrix, and clamps the
 * scale to the range 1 to 3. Every touch goes to both a pinch detector and a double-tap detector,
 * and the view consumes all touches.
 */
package com.ixrodex.imiu.focus;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，双击在 1 倍和 2 倍之间切换
 */
public class PhotoView extends ImageView {
	private static final float MIN = 1f, MAX = 3f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector tapDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Multiplies the current scale by the pinch factor; for example, 2.8 × 1.2 = 3.36,
				// which setZoom clamps to 3.
				setZoom(getScaleX() * detector.getScaleFactor());
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any scale above 1, such as 1.5 or 3, animates back to 1; only a scale of exactly
				// 1 goes to 2.
				animateTo(getScaleX() > MIN ? MIN : 2f);
				return true;
			}
		});
	}

	private void setZoom(float scale) {
		scale = Math.max(MIN, Math.min(MAX, scale));
		setScaleX(scale);
		setScaleY(scale);
	}

	// 逐帧接近目标倍数
	private void animateTo(final float target) {
		Runnable step = new Runnable() {
			public void run() {
				// Each step covers 30% of the remaining gap and snaps once the gap is under 0.02;
				// going from 1 to 2 gives 1.3, 1.51, 1.657 and so on, and it snaps on the eleventh
				// run.
				float next = getScaleX() + (target - getScaleX()) * 0.3f;
				if (Math.abs(target - next) < 0.02f) {
					setZoom(target);
				} else {
					setZoom(next);
					if (Build.VERSION.SDK_INT >= 16) {
						SDK16.postOnAnimation(PhotoView.this, this);
					} else {
						// A 16 ms delay stands in for one frame where postOnAnimation is not
						// available.
						postDelayed(this, 16);
					}
				}
			}
		};
		step.run();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		tapDetector.onTouchEvent(event);
		return true;
	}
}
