/*
 * Logging contract with five levels, v, d, i, w and e, each offered with and without a Throwable.
 * Every method returns an int, the same shapes as the static methods of android.util.Log.
 */
package com.evvovo.photoview;

public interface Logger {
	public abstract int v(String tag, String msg);

	public abstract int v(String tag, String msg, Throwable tr);

	public abstract int d(String tag, String msg);

	public abstract int d(String tag, String msg, Throwable tr);

	public abstract int i(String tag, String msg);

	public abstract int i(String tag, String msg, Throwable tr);

	public abstract int w(String tag, String msg);

	public abstract int w(String tag, String msg, Throwable tr);

	public abstract int e(String tag, String msg);

	public abstract int e(String tag, String msg, Throwable tr);

}
