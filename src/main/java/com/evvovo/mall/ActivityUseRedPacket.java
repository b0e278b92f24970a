/*
 * Lists the red packets given in the "data" intent extra, lets the user choose one and hands it
 * back to the caller. onCreate reads the list and wires the header buttons, afterView gives the
 * adapter that same list, and other() turns the adapter's checked position into the chosen
 * element.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.R;
import com.evvovo.adapter.RedPacketSelectListAdpter;
import com.evvovo.base.BaseAutoLayoutActivity;
import com.evvovo.responbean.GetOnlineshopMyredpacket;

import java.util.ArrayList;

public class ActivityUseRedPacket extends BaseAutoLayoutActivity {
    TextView title, other, back;
    XRecyclerView recyclerview;
    RedPacketSelectListAdpter adapter;
    ArrayList<GetOnlineshopMyredpacket> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_redpacket);
        // Yields null when the extra is absent; other() checks for that before indexing.
        data = getIntent().getParcelableArrayListExtra("data");
        title = (TextView) findViewById(R.id.title);
        other = (TextView) findViewById(R.id.other);
        back = (TextView) findViewById(R.id.back);
        recyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                other();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        afterView();
    }

    void afterView() {
        title.setText("使用红包");
        other.setText("确认");
        other.setVisibility(View.VISIBLE);
        back.setBackground(getResources().getDrawable(R.drawable.btn_back_arrow));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedPacketSelectListAdpter();
        recyclerview.setAdapter(adapter);
        adapter.addData(data);
    }

    /**
     * On confirm the packet goes back under the "data" extra with result code 0, while the back
     * button finishes without setting a result.
     */
    void other() {
        if (data == null || data.size() < 1) {
            Toast.makeText(this, "无可用红包 ~", Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 marks no selection; otherwise the value is a direct index into data, so position 0
        // returns the first packet and the adapter's rows must keep data's order.
        int position = adapter.checkedPosition;
        if (-1 != position) {
            Intent intent = new Intent();
            intent.putExtra("data", data.get(position));
            setResult(0, intent);
            finish();
        } else {
            Toast.makeText(this, "忘选红包啦 ~", Toast.LENGTH_SHORT).show();
        }
    }
}
