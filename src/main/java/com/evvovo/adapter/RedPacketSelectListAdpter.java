/*
 * Shows red-packet entries in a RecyclerView with single-choice selection. checkedPosition holds
 * the chosen row, or -1 for none, and each bind sets that row's CheckBox from it. Tapping an
 * unchecked row moves the choice there and redraws the whole list, which clears the previous row.
 * Callers read checkedPosition directly to learn the choice.
 */
package com.evvovo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.responbean.GetOnlineshopMyredpacket;

import java.util.ArrayList;
import java.util.List;

public class RedPacketSelectListAdpter extends RecyclerView.Adapter<RedPacketSelectListAdpter.ViewHolder> {
    private List<GetOnlineshopMyredpacket> list = new ArrayList<>();
    /**
     * -1 means nothing is selected; addData leaves this value as it is when the list is swapped.
     */
    public int checkedPosition = -1;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_packet_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetOnlineshopMyredpacket getOnlineshopMyredpacket = list.get(position);
        holder.textView1.setText(getOnlineshopMyredpacket.productclass);
        holder.textView2.setText("有效期至：" + getOnlineshopMyredpacket.stoptime);
        holder.textView3.setText("￥" + getOnlineshopMyredpacket.rpmoney);

        // The checkbox is set in both branches because holders are reused; setting only the
        // checked case would leave stale ticks on recycled rows.
        if (checkedPosition == position) {
            holder.checked.setChecked(true);
        } else {
            holder.checked.setChecked(false);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing, so a choice cannot be
                // cleared by tapping. With row 2 checked, tapping row 5 sets checkedPosition to 5,
                // and the full refresh unchecks row 2.
                if (!holder.checked.isChecked()) {
                    checkedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<GetOnlineshopMyredpacket> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView1, textView2, textView3;
        private CheckBox checked;
        private View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.textView1);
            textView2 = itemView.findViewById(R.id.textView2);
            textView3 = itemView.findViewById(R.id.textView3);
            checked = itemView.findViewById(R.id.checked);
            // The whole item view is the click target, not only the CheckBox.
            layout = itemView;
        }
    }
}
