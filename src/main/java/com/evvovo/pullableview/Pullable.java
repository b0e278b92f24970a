/*
 * Declares two yes-or-no queries: whether pulling down, or up, is possible.
 */
package com.evvovo.pullableview;

public interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
