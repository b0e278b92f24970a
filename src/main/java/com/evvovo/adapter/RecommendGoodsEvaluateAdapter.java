/*
 * Binds a list of reviews to rows that show the reviewer's avatar, name, time, star rating, text
 * and an optional grid of pictures. The hosting screen supplies rows through notifyData, which
 * swaps in the whole list and redraws; getView then reads each row straight from that list by
 * position. Each row's picture grid reuses the grid adapter already attached to a recycled view,
 * and tapping a picture opens ShowPicDetailActivity with all of that review's pictures. The
 * isMerchant flag, fixed at construction, decides whether the goods name line is shown.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetMerchantreplyListRsp;
import com.evvovo.square.ShowPicDetailActivity;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.VHUtil;
import com.evvovo.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情评论adapter
 */
public class RecommendGoodsEvaluateAdapter extends BaseAdapter{

    /**
     * Replaced wholesale by notifyData and may become null, which getCount treats as an empty
     * list.
     */
    List<GetMerchantreplyListRsp.list> listBean = new ArrayList<>();
    /**
     * Rebuilt on every getView call, so it only holds the pictures of the row bound last.
     */
    ArrayList<String> imgListArray = new ArrayList<>();
    //是否为商家
    boolean isMerchant;

    /**
     * Each row's grid view gets its own grid adapter in getView.
     */
    public RecommendGoodsEvaluateAdapter(boolean isMerchant) {
        this.isMerchant = isMerchant;
    }

    @Override
    public int getCount() {
        return (listBean==null ? 0 : listBean.size());
    }

    @Override
    public GetMerchantreplyListRsp.list getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_evaluate,null);
        }
        ImageView headImg= (ImageView) VHUtil.ViewHolder.get(convertView,R.id.headImg);
        TextView details= (TextView) VHUtil.ViewHolder.get(convertView,R.id.details);
        TextView time= (TextView) VHUtil.ViewHolder.get(convertView,R.id.time);
        TextView name= (TextView) VHUtil.ViewHolder.get(convertView,R.id.name);
        RatingBar startCount= (RatingBar) VHUtil.ViewHolder.get(convertView,R.id.startCount);
        NoScrollGridView gridView= (NoScrollGridView) VHUtil.ViewHolder.get(convertView,R.id.gridView);
        // A recycled row keeps the grid adapter set on its first bind, so a new one is created
        // only for a freshly inflated view.
        EvaluateGridViewAdapter gridViewAdapter = (EvaluateGridViewAdapter) gridView.getAdapter();
        if (gridViewAdapter == null) {
            gridViewAdapter = new EvaluateGridViewAdapter();
            gridView.setAdapter(gridViewAdapter);
        }

        TextView taocan= (TextView) VHUtil.ViewHolder.get(convertView,R.id.taocan);
        //进行匿名处理
        String u = listBean.get(position).username;
        // showname 0 shows the full name; any other value masks it, keeping the first character
        // and, for names over two characters, the last: "abcd" becomes "a***d", "ab" becomes
        // "a***" and "a" becomes "a***".
        if(listBean.get(position).showname==0){
            name.setText(listBean.get(position).username);
        }else {
            // A null username makes length() throw; the exception is printed and the name text is
            // not set for this row.
            try {
                if (u.length() > 2) {
                    name.setText(u.substring(0, 1) + "***" + u.substring(u.length() - 1));
                } else if (u.length() > 1) {
                    name.setText(u.substring(0, 1) + "***");
                } else name.setText(u + "***");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        time.setText(listBean.get(position).commenttime);
        details.setText(listBean.get(position).comment);
        startCount.setRating(listBean.get(position).totalfen);
        GlideTools.GlideRound(listBean.get(position).portrait,headImg,R.drawable.dianzan_touxiang);
        imgListArray = new ArrayList<>();
        // Pictures arrive as one comma-separated string, so "p1.jpg,p2.jpg" splits into two
        // entries; when the string is empty the grid adapter is not updated and the grid is hidden
        // further down.
        if(!TextUtils.isEmpty(listBean.get(position).imglist)) {
            String [] s = listBean.get(position).imglist.split(",");
            for(String str:s){
                imgListArray.add(str);
            }
            gridViewAdapter.notifyData(imgListArray);
        }
        // A new listener is set on each bind to capture this position; on click it re-splits the
        // current imglist and sends every picture under "showpics", because the tapped index is
        // not passed on.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int first, long id) {
            ArrayList<String> showpics = new ArrayList<>();
                if(!TextUtils.isEmpty(listBean.get(position).imglist)) {
                    String [] s = listBean.get(position).imglist.split(",");
                    for(String str:s){
                        showpics.add(str);
                    }
                }
                Intent intent = new Intent(parent.getContext(), ShowPicDetailActivity.class);
                intent.putStringArrayListExtra("showpics",showpics);
                parent.getContext().startActivity(intent);
            }
        });
        // Reset to visible first because a recycled view may still be hidden from an earlier row
        // that had no pictures.
        gridView.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(listBean.get(position).imglist)){
            gridView.setVisibility(View.GONE);
        }
        //当为商家时显示商品名称
        if(isMerchant){
            taocan.setVisibility(View.VISIBLE);
            taocan.setText(listBean.get(position).goodsname);
        }else {
            taocan.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the caller's list itself rather than a copy and asks the list view to redraw every
     * row.
     */
    public void notifyData(List<GetMerchantreplyListRsp.list> listBean){
        this.listBean = listBean;
        notifyDataSetChanged();
    }
}
