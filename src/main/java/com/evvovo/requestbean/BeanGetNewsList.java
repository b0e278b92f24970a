/*
 * Plain holder of news search, type, paging and placement values; it extends nothing.
 */
package com.evvovo.requestbean;

import com.evvovo.App;

public class BeanGetNewsList  {


    /**   关键字 */
    public Object searchkey ;


    /**   新闻类型（1：普通新闻2：交通播报3：天气预报4：路况） */
    public Object articletype ;

    /**   是否显示1张组图 */
    public Object gallery ;

    public Object iscommend ;

    /**  当前页 */
    public Object pageIndex ;

    /**    每页数量 */
    public Object pageSize;

    /**
     * Read from App.picwidthS at construction, so a later reassignment of that static does not
     * reach existing instances; picheight works the same way.
     */
    public Object picwidth = App.picwidthS;

    public Object picheight = App.picheightS;

    public Object linktype ;

    /**   栏目ID（默认为“最新”） */
    public Object coulmntype   ;

    /**   推荐位（默认为“最新”） */
    public Object place    ;

    /**       是否置顶 */
    public Object istop    ;

}
