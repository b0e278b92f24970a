/*
 * Names four corners of a rectangle, plus None for no corner.
 */
package com.evvovo.reader;

public enum Corner {
	LeftTop,
	RightTop,
	LeftBottom,
	RightBottom,
	None
}
