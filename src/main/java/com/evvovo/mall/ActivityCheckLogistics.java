/*
 * Shows shipping progress for one shop order received as the order extra. onCreate fills a header
 * with the first item's image and the item count, then getData requests the order's logistics by
 * ordersid. LogisticsListener writes the shipping state, courier and tracking number into the
 * header. It hands the tracking entries to LogisticsAdapter, which lists them in reverse order and
 * highlights the first row.
 */
package com.evvovo.mall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.SlidingActivity;
import com.evvovo.requestbean.BeanGetOnlineshopOrderLogistics;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetOnlineshopMyorderlist;
import com.evvovo.responbean.GetOnlineshopOrderLogistics;
import com.evvovo.tools.GlideTools;
import com.evvovo.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCheckLogistics  extends SlidingActivity{
 TextView title;
  TextView num;
  TextView textView1;
  TextView textView2;
  TextView back;
  TextView textView3;
  ImageView iamgeView;
  ListView listView;
  /**
   * Stays null when the order extra is missing; onCreate then dereferences it without a check, so
   * callers must pass the extra.
   */
  GetOnlineshopMyorderlist order=null;


  int buleColor;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_logistics);

    if(getIntent().hasExtra("order")){
      order= (GetOnlineshopMyorderlist) getIntent().getSerializableExtra("order");
    }

     title = (TextView) findViewById(R.id.title);
     num = (TextView) findViewById(R.id.num);
     textView1 = (TextView) findViewById(R.id.textView1);
     textView2 = (TextView) findViewById(R.id.textView2);
     textView3 = (TextView) findViewById(R.id.textView3);
     back = (TextView) findViewById(R.id.back);
     iamgeView = (ImageView) findViewById(R.id.iamgeView);
     listView = (ListView) findViewById(R.id.listView);


    // isFrist starts false in each new instance, so the view setup and the request run once per
    // instance.
    if(!isFrist){
      isFrist=true;

      title.setText("查看物流");

      // The image is a square and the count label is as wide as it, each one fifth of the screen
      // width, e.g. 216px on a 1080px screen.
      iamgeView.getLayoutParams().width=ScreenUtil.getScreenWidth(this)/5;
      iamgeView.getLayoutParams().height=ScreenUtil.getScreenWidth(this)/5;
      num.getLayoutParams().width=ScreenUtil.getScreenWidth(this)/5;

      // Reads ordergoods index 0, so the order needs at least one item.
      GlideTools.Glide(this ,order.ordergoods.get(0).goodsimg,iamgeView, R.drawable.moren_icon);

      num.setText(order.ordergoods.size()+"件商品");

      adapter=new LogisticsAdapter();
      listView.setAdapter(adapter);

      buleColor= Color.parseColor("#28A7E1");

      getData();

    }

  }

  void getData(){

    BeanGetOnlineshopOrderLogistics getOnlineshopOrderLogistics=new BeanGetOnlineshopOrderLogistics();

    getOnlineshopOrderLogistics.ordersid=order.ordersid;

    // The parsed reply is delivered to LogisticsListener; null is passed as the third argument.
    App.getInstance().requestOnlineShopJsonData(getOnlineshopOrderLogistics,new LogisticsListener(),null);
  }


boolean isFrist;

  List<GetOnlineshopOrderLogistics.Wuliumsg> data=new ArrayList<>();

  LogisticsAdapter adapter;

 public void back(View v){
  finish();
 }


  class  LogisticsListener  implements Response.Listener<BaseBeanRsp<GetOnlineshopOrderLogistics>>{


    @Override
    public void onResponse(BaseBeanRsp<GetOnlineshopOrderLogistics> response) {

      // A state of 1 means success; any other state shows the response error in a toast.
      if(response.state==1){

        if(response.data!=null&&response.data.size()>0){

          GetOnlineshopOrderLogistics getOnlineshopOrderLogistics=response.data.get(0);

          // Sendstate values other than 0, 1 and 2 leave textView1 as it was.
          switch (getOnlineshopOrderLogistics.sendstate){
              case 0:
                textView1.setText("客官莫急，货物准备中~");
                break;
            case 1:
              textView1.setText(Html.fromHtml("物流信息：<font color=\"#A01F24\">已发货"));
              break;
            case 2:
              textView1.setText(Html.fromHtml("物流信息：<font color='#A01F24'>已签收"));
              break;
          }

          // A null courier or tracking number shows only the label.
          textView2.setText("快递公司："+(getOnlineshopOrderLogistics.logisticscompany!=null?getOnlineshopOrderLogistics.logisticscompany:""));
          textView3.setText("运单编号："+(getOnlineshopOrderLogistics.cardnumber!=null?getOnlineshopOrderLogistics.cardnumber:""));

          // Replaces the list the adapter reads, then refreshes the rows.
          data= response.data.get(0).wuliumsg;

          adapter.notifyDataSetChanged();
        }

      }else {
        Toast.makeText(ActivityCheckLogistics.this,response.error,Toast.LENGTH_SHORT).show();
      }


    }
  }


  private class LogisticsAdapter extends BaseAdapter {

    @Override
    public int getCount() {

      // A null tracking list shows no rows.
      return data!=null?data.size():0;
    }

    // newest entry first
    @Override
    public GetOnlineshopOrderLogistics.Wuliumsg getItem(int position) {

      // With five entries, position 0 reads index 4 and position 4 reads index 0.
      return data.get(data.size()-position-1);
    }

    @Override
    public long getItemId(int position) {

      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder = null;



      if (convertView == null) {

        // Inflated without a parent, so the item root's layout parameters are not applied from the
        // ListView.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_logistics_item, null);

        holder = new ViewHolder();


        holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
        holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
        holder.message = (TextView) convertView.findViewById(R.id.message);

        holder.time = (TextView) convertView.findViewById(R.id.time);



        convertView.setTag(holder);

      } else {
        // Reuses the views cached in the holder instead of looking them up again.
        holder = (ViewHolder) convertView.getTag();
      }

      GetOnlineshopOrderLogistics.Wuliumsg  d = getItem(position);

      holder.message.setText(d.AcceptStation);
      holder.time.setText(d.AcceptTime);


      // Only the top row, the last entry of the list, gets the blue color and a visible textView1;
      // other rows hide textView1.
      if(position==0){
        holder.message.setTextColor(buleColor);
        holder.time.setTextColor(buleColor);

        holder.textView1.setVisibility(View.VISIBLE);

      }else {
        holder.textView1.setVisibility(View.INVISIBLE);

      }

      return convertView;
    }

    private class ViewHolder {
      private TextView textView1,textView2,message,time;
    }


  }

}
