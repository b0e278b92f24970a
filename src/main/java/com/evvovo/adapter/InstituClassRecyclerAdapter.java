/*
 * Lists GetInstitutionsClasslistRsp classes as single text rows. Entries with isCheck set get a
 * white background, R.color.redtext text and a trailing zw_jglb drawable; the others get the
 * cf7f7f7 background, newsDescrip text and no drawable. Taps pass the row position to Listener.
 * check(cid) recomputes isCheck for every entry and hands the list back to setList.
 */
package com.evvovo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.evvovo.R;
import com.evvovo.base.MyBaseRecyclerAdapter;
import com.evvovo.responbean.GetInstitutionsClasslistRsp;

public class InstituClassRecyclerAdapter extends MyBaseRecyclerAdapter<GetInstitutionsClasslistRsp> {
	Listener mListener;
	
	public InstituClassRecyclerAdapter(Context context,Listener listener) {
		super(context);
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_institu_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
		final ViewHolder holder = (ViewHolder) holder1;
		GetInstitutionsClasslistRsp e = mList.get(position);
		holder.name.setText(e.classname);
		// Background, text color and drawable are set on both branches because rows are recycled
		// and a formerly checked row must lose its look.
		holder.name.setBackgroundResource(e.isCheck ? android.R.color.white:R.color.cf7f7f7);
		Resources resources = mContext.getResources();
		holder.name.setTextColor(e.isCheck ? resources.getColor(R.color.redtext):resources.getColor(R.color.newsDescrip));
		if (e.isCheck) {
			holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.zw_jglb),
					null);
		} else {
			holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		holder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the bind-time position is passed, so the listener has to look up the entry
				// itself.
				mListener.onClick(position);
			}
		});
	}
	
	
	public void check(int cid){
		for (GetInstitutionsClasslistRsp e : mList) {
			// Every entry whose cid equals the argument under == becomes checked and all others
			// are cleared; if nothing matches, every entry ends up unchecked.
			e.isCheck = e.cid == cid;
		}
		// Passes the same list, now updated, back to the base class's setList.
		setList(mList);
		for(int i=0;i<mList.size();i++){
			// Logs each entry's classname, cid and isCheck under the "CH" tag after the update.
			Log.d("CH","classname"+mList.get(i).classname);
			Log.d("CH","cid"+mList.get(i).cid);
			Log.d("CH","isCheck"+mList.get(i).isCheck);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		TextView name;
		public ViewHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			name = (TextView) itemView.findViewById(R.id.classname);
		}
	}
	
	public interface Listener{
		void onClick(int position);
	}
}
