/*
 * Contract for a touch gesture detector: it takes MotionEvents, reports whether scaling is under
 * way, and notifies one OnGestureListener.
 */
package com.evvovo.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

	public boolean onTouchEvent(MotionEvent ev);

	public boolean isScaling();

	public void setOnGestureListener(OnGestureListener listener);

}
