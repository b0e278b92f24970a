/*
 * Routes a tap on a news-feed item to the matching detail screen. The constructors store the ids
 * and a numeric link kind. onClick takes the Context from the tapped view and passes it to
 * goWhere, which can also be called directly without a view. A non-empty veer value overrides the
 * link kind and is opened as a web page. Otherwise the link kind picks one target activity and
 * decides which id goes into its extras.
 */
package com.evvovo.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvovo.BaseConstant;
import com.evvovo.goverment.ActivityInfo;
import com.evvovo.goverment.ActivityRequestDetails;
import com.evvovo.news.NewsDetailsActivity;
import com.evvovo.news.NewsPictureDetailsActivity;
import com.evvovo.news.ProjectDetialActivity;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.ActiveWebActivity;
import com.evvovo.square.DrawDetailActivity;
import com.evvovo.square.LiveDetailsActivity;

public class NewsClickListener implements View.OnClickListener {
    /**
     * Id given to the article detail screen for the article-like kinds, and sent together with
     * liveID for kind 6.
     */
    String newsid;
    /**
     * Carries the target id for every non-article kind handled in goWhere: 4, 6, 7, 8, 17 and 18.
     */
    String liveID;
    String veer = null;   //新闻稿件是否外链到H5
    /**
     * Numeric link kind that the switch in goWhere maps to a target screen; a value with no case
     * makes a tap do nothing.
     */
    int linktype;
    String connecturl;

    public NewsClickListener(String newsid, String liveID, int linktype, String connecturl) {
        this.newsid = newsid;
        this.liveID = liveID;
        this.linktype = linktype;
        this.connecturl = connecturl;

    }

    public NewsClickListener(String newsid, String liveID, int linktype, String connecturl, String veer) {
        this.newsid = newsid;
        this.liveID = liveID;
        this.linktype = linktype;
        this.connecturl = connecturl;
        this.veer = veer;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        goWhere(context);
    }

    public void goWhere(Context context) {
        // TextUtils.isEmpty is also true for null, so any non-empty veer takes this branch
        // whatever linktype holds.
        if (veer != null && !TextUtils.isEmpty(veer)) {
            Intent intent = new Intent(context, ActiveWebActivity.class);
            intent.putExtra("url", veer);
            intent.putExtra("isNews", true);
            IntentUtils.getInstance().startActivity(context, intent);
        } else {
            // Kinds 0, 1, 2, 5 and 10 share one branch by fall-through and all open the same
            // article detail screen keyed by newsid.
            switch (linktype) {
                case 2://文章
                case 10://消息
                case 1://稿件
                case 0://普通新闻
                case 5://图集
                    Intent publicNews = new Intent(context, NewsDetailsActivity.class);
                    publicNews.putExtra(BaseConstant.NEWS_ID, newsid);
                    IntentUtils.getInstance().startActivity(context, publicNews);
                    break;
                case 4://直播
                    Intent intent = new Intent(context, LiveDetailsActivity.class);
                    intent.putExtra("LiveID", liveID);
                    // Kinds 4 and 7 start their activity straight on the context instead of going
                    // through IntentUtils.
                    context.startActivity(intent);
                    break;
                case 6://专题
                    Intent projectDetials = new Intent(context, NewsPictureDetailsActivity.class);
                    projectDetials.putExtra(BaseConstant.NEWS_ID, newsid);
                    // Kind 6 is the only branch that sends both ids, newsid as the news id and
                    // liveID as the connect id.
                    projectDetials.putExtra(BaseConstant.CONNECT_ID, liveID);
                    IntentUtils.getInstance().startActivity(context, projectDetials);
                    break;
                case 7://抽签
                    Intent drawdetail = new Intent(context, DrawDetailActivity.class);
                    drawdetail.putExtra(DrawDetailActivity.DRAWID, liveID);
                    context.startActivity(drawdetail);
                    break;
                case 8://活动
                    Intent newProjct = new Intent(context, ProjectDetialActivity.class);
                    newProjct.putExtra(ProjectDetialActivity.CONNECTID, liveID);
                    IntentUtils.getInstance().startActivity(context, newProjct);
                    break;
                case 17: //政务>公告
                    Intent activityInfo = new Intent(context, ActivityInfo.class);
                    activityInfo.putExtra("infoid", liveID);
                    IntentUtils.getInstance().startActivity(context, activityInfo);
                    break;
                case 18: //政务>问答
                    Intent requestDetails = new Intent(context, ActivityRequestDetails.class);
                    requestDetails.putExtra("questionid", liveID);
                    IntentUtils.getInstance().startActivity(context, requestDetails);
                    break;
            }
        }
    }
}
