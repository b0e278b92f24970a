/*
 * Inherits all share callback behaviour from its parent activity, adding nothing.
 */
package com.evvovo.weiboapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
