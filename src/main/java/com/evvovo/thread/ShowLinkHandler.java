/*
 * Passes only the context and the topic id to the square's handler.
 */
package com.evvovo.thread;

import android.content.Context;

import com.evvovo.responbean.GetInteractColumnlistRsp;

/**
 * The topic-link tag handler of the 互动 feed: the same handler as the square's (a tapped topic
 * opens its topic page); the feed also hands over its column, which the topic page does not need.
 */
public class ShowLinkHandler extends com.evvovo.square.ShowLinkHandler {

    /**
     * interactColumnListBean is accepted so the feed's calls match, but it is never stored or
     * used.
     */
    public ShowLinkHandler(Context context, String topicid, GetInteractColumnlistRsp interactColumnListBean) {
        super(context, topicid);
    }
}
