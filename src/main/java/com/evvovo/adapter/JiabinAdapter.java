/*
 * Shows a list of guests, each row pairing a head image with intro text. The owning screen hands
 * over the whole list through addData, which replaces the current one and rebinds every row.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetLiveDetialRsp;
import com.evvovo.tools.GlideTools;

import java.util.ArrayList;

public class JiabinAdapter extends RecyclerView.Adapter<JiabinAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty so the list shows no rows before addData is called.
     */
    ArrayList<GetLiveDetialRsp.GuestlistBean> array = new ArrayList<>();
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured once from the first parent and reused for every later image load.
        if(context==null)
            context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jiabin,parent,false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads the guest's head image through GlideGif, passing banner_default as the fallback
        // resource.
        GlideTools.GlideGif(context, array.get(position).headimage,holder.img,R.drawable.banner_default);
        holder.content.setText(array.get(position).intro);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when addData has been given null, so a null list shows no rows instead of
        // throwing.
        return array!=null?array.size():0;
    }

    public void addData(ArrayList<GetLiveDetialRsp.GuestlistBean> array){
        // Keeps the caller's list object rather than copying it, then refreshes every row.
        this.array = array;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
