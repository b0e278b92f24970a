/*
 * Translates an incoming deep-link URI into in-app navigation. jump reads the id and type query
 * parameters. Most types are re-dispatched as a new VIEW intent whose URI uses a type-specific
 * scheme carrying the same id and the incoming open value. The goods and merchant types instead
 * open their screens directly, with the id as an integer. An unrecognised type ends in a thrown
 * Exception, so callers must handle failure.
 */
package com.evvovo.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvovo.BaseConstant;
import com.evvovo.activityFind.ActivityMerchantDetails_;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendGoodsDetailsActivity;

public class SchemeJump {

    public static void jump(Context context, Uri data) throws Exception {
        String id=data.getQueryParameter("id");
        String type=data.getQueryParameter("type");

        Intent intent= new Intent(Intent.ACTION_VIEW);
        switch(type)
        {
            case "newsdetail"://新闻详情
                // Unlike the other re-dispatched types, newsdetail always sends open=0 and starts
                // through the context directly rather than through IntentUtils.
                intent.setData(Uri.parse("xyrbnewsdetail://?id="+id+"&open=0"));
                context.startActivity(intent);
                break;
            case "atlasdetail":
                // A missing open parameter is concatenated as the text "null".
                intent.setData(Uri.parse("xyrbatlasdetail://?id="+id+"&open="+data.getQueryParameter("open")));
                IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "specialdetail":
                intent.setData(Uri.parse("xyrbspecialdetail://?id="+id+"&open="+data.getQueryParameter("open")));
                IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "activitylist":
                intent.setData(Uri.parse("xyrbactivitylist://?id="+id+"&open="+data.getQueryParameter("open")));
               IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "livedetail":
                intent.setData(Uri.parse("xyrblivedetail://?id="+id+"&open="+data.getQueryParameter("open")));
                IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "drawdetail":
                intent.setData(Uri.parse("xyrbdrawdetail://?id="+id+"&open="+data.getQueryParameter("open")));
                IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "mallgoods":
                intent.setData(Uri.parse("xyrbmallgoods://?id="+id+"&open="+data.getQueryParameter("open")));
                IntentUtils.getInstance().startActivity(context,intent);
                break;
            case "goodsdetail":

                Intent newIntent = new Intent(context, RecommendGoodsDetailsActivity.class);
                // The id must parse as an integer here; otherwise Integer.valueOf throws
                // NumberFormatException, which leaves jump much as the default case does.
                newIntent.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(id));
                context.startActivity(newIntent);
                break;
            case "shopdetail"://入驻商家详情
                // The merchant screen receives the id as an integer under the extra key
                // "merchantid", started through its generated intent builder.
                ActivityMerchantDetails_.intent(context).extra("merchantid", Integer.valueOf(id)).start();
                break;
            default:
                throw new Exception();
        }
    }
}
