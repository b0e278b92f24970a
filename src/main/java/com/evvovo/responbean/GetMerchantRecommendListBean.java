/*
 * Carries the title of one merchant recommendation from the recommendation reply.
 */
package com.evvovo.responbean;

import java.io.Serializable;

/**
 * A user's recommendation of a merchant (its title, as BeanGetMerchantReplyRecommend sends it).
 */
public class GetMerchantRecommendListBean implements Serializable {
    public String title;
}
