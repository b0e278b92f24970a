/*
 * Shows a one-row header on the gold screen from two inputs. upDateUserInformation supplies the
 * member record, with gold, family gold and whether the user has signed. upDateSignState pushes in
 * a sign-in result directly. Both store fields and call notifyDataSetChanged, and onBindViewHolder
 * reads those fields each time the row is bound, so either call may come first.
 */
package com.evvovo.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.mine.SigninActivity;
import com.evvovo.responbean.GetMemberInformation;

/**
 * The gold mall's head row: the user's gold, the family account's gold and today's sign-in, which
 * opens the sign-in screen until the user has signed today.
 */
public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {
    GetMemberInformation information;
    boolean isSigned;

    public void upDateUserInformation(GetMemberInformation information) {
        this.information = information;
        // The OR keeps an earlier true. For example, isSigned true with issign 0 stays true, and
        // isSigned false with issign 1 becomes true. Only upDateSignState can set the flag back to
        // false.
        isSigned = isSigned || information.issign == 1;
        notifyDataSetChanged();
    }

    public void upDateSignState(boolean isSigned) {
        this.isSigned = isSigned;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coin_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (information != null) {
            holder.gold.setText("当前金币:" + information.gold);
            // An empty string blanks the family gold when homeid is 0 or less.
            holder.homegold.setText(information.homeid > 0 ? "家庭金币:" + information.homegold : "");
        }
        holder.sign.setText(isSigned ? "今日已签到" : "签到领金币");
        // A null listener replaces the one left from an earlier bind, so once the user has signed,
        // taps on the text do nothing.
        holder.sign.setOnClickListener(isSigned ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), SigninActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even before any member record arrives; until then only
        // the sign text is set.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView gold, homegold, sign;

        ViewHolder(View itemView) {
            super(itemView);
            gold = (TextView) itemView.findViewById(R.id.gold);
            homegold = (TextView) itemView.findViewById(R.id.homegold);
            sign = (TextView) itemView.findViewById(R.id.sign);
        }
    }
}
