/*
 * Enumerates five book states, from about-to-animate through ready and tracking.
 */
package com.evvovo.reader;

public enum BookState {
	ABOUT_TO_ANIMATE,
	ANIMATING,
	ANIMATE_END,
	READY,
	TRACKING,
}
