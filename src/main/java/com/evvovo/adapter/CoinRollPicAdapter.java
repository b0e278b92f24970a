/*
 * Feeds a banner carousel of ads: each page shows the ad image, an optional title and a page
 * counter, and tapping a page routes by the ad's url field. The url is tested two ways in turn. If
 * it contains the text type, it is parsed as a JSON object whose type picks a mall list, a mall
 * goods page or a recommended goods page. If it starts with http, it opens WebActivity. notifyData
 * replaces the list, and getView and the click handler both read from that current list by
 * position.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.evvovo.BaseConstant;
import com.evvovo.R;
import com.evvovo.WebActivity;
import com.evvovo.mall.GoodsDetailsActivity;
import com.evvovo.mall.MallSearchActivity;
import com.evvovo.responbean.GetAdListRsp;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.square.RecommendGoodsDetailsActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinRollPicAdapter extends StaticPagerAdapter {
    /**
     * Replaced wholesale by notifyData; getCount and the click handler index into whichever list
     * is current at the time they run.
     */
    List<GetAdListRsp> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call inflates a fresh page view, so no bound text or image carries over between
        // pages.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_coin_rollpic, null);
        view.setOnClickListener(new itemClick(position));
        TextView size = (TextView) view.findViewById(R.id.size);
        TextView posi = (TextView) view.findViewById(R.id.position);

        ImageView img = (ImageView) VHUtil.ViewHolder.get(view, R.id.img);
        TextView title = (TextView) VHUtil.ViewHolder.get(view, R.id.title);

        GlideTools.GlideNofit(mRsps.get(position).imgurl, img, R.drawable.banner_default);
        // The title is set only when pname is present; otherwise the layout's own text stays.
        if (mRsps.get(position).pname != null)
            title.setText(mRsps.get(position).pname);

        // position + 1 is added as integers before the string join, so the first page reads 1/
        // and, with the size beside it, shows 1/3 for three ads.
        posi.setText(position + 1 + "/");
        size.setText(String.valueOf(getCount()));
        return view;
    }

    public void notifyData(List<GetAdListRsp> t) {
        mRsps = t;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {

        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With a null or empty url neither branch below runs, so tapping the page starts
            // nothing.
            if (!TextUtils.isEmpty(mRsps.get(position).url)) {
                // This is a plain substring test: any url containing type goes to the JSON parser,
                // and a malformed one is caught, logged, and control falls through to the http
                // check.
                if (mRsps.get(position).url.contains("type")) {
                    try {
                        JSONObject mJobj = new JSONObject(mRsps.get(position).url);
                        // shopdetail and any unlisted type value start nothing.
                        switch (mJobj.getString("type")) {
                            case "mallgoodslist":
                                Intent ii = new Intent(v.getContext(), MallSearchActivity.class);
                                ii.putExtra("isAdReadAdd", true);
                                ii.putExtra("isfromsearch", false);
                                ii.putExtra("fromwhere", 2);
                                v.getContext().startActivity(ii);
                                break;
                            case "mallgoods":
                                Intent mIntent = new Intent(v.getContext(), GoodsDetailsActivity.class);
                                // The id arrives as a string inside the JSON and is converted to
                                // an Integer for the extra.
                                mIntent.putExtra("goodsid", Integer.valueOf(mJobj.getString("id")));
                                mIntent.putExtra("isAdReadAdd", true);
                                v.getContext().startActivity(mIntent);
                                break;
                            case "shopdetail":
                                break;
                            case "goodsdetail":
                                Intent iii = new Intent(v.getContext(), RecommendGoodsDetailsActivity.class);
                                iii.putExtra(BaseConstant.SQUAREDETIAL_ID, Integer.valueOf(mJobj.getString("id")));
                                iii.putExtra("isAdReadAdd", true);
                                v.getContext().startActivity(iii);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This check runs after the JSON branch whatever its outcome, so a web url that
                // also contains type still reaches WebActivity once its JSON parse fails.
                if (mRsps.get(position).url.startsWith("http")) {
                    Intent ii = new Intent(v.getContext(), WebActivity.class);
                    ii.putExtra(BaseConstant.WEBURL, mRsps.get(position).url);
                    ii.putExtra("isAdread", true);
                    ii.putExtra("isshowhead", mRsps.get(position).isshowhead);
                    IntentUtils.getInstance().startActivity(v.getContext(), ii);
                }
            }
        }
    }
}
