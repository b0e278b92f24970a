package com.evvovo.share;

/**
 * Content categories that can be shared, one constant per section.
 */
public enum ShareType {
    /** 资讯 */
    TYPE_NEWS,
    /** 微商广场*/
    TYPE_SQUARE_GOODS,
    /** 店铺栏目*/
    TYPE_SHOP,
    /** 投票 */
    TYPE_VOTE,
    /** 资源 */
    TYPE_SOURCE,
    /** 商城 */
    TYPE_MALL_GOODS,
    /** 政府*/
    TYPE_GOVERMENT,
    /** 直播 */
    TYPE_LIVE,
    /** 任务 */
    TYPE_SHOW,
    /** 摇一摇*/
    TYPE_SHAKE,
    /** 调研*/
    TYPE_RESEARCH
}
