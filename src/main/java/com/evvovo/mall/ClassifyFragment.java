/*
 * Builds the category screen: a left column of radio buttons filled from the server's category
 * list, and a content area holding a ClassifyItemFragment. onViewCreated adds that fragment once,
 * wires the search button and sends the category request; goodsClassifyListener then calls
 * addRadioButton for each returned category. The search button opens MallSearchActivity with
 * isfromsearch set to true.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Response;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.base.BaseFragment;
import com.evvovo.requestbean.BeanGetGoodsClassify;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsClassify;

public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
    private RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.search).setOnClickListener(this);
        radioGroup = (RadioGroup) view.findViewById(R.id.classfyRadioGroup);
        // The item fragment, unless already present, is added under the tag "ClassifyItemFragment"
        // before the category request is sent.
        if (getFragmentManager().findFragmentByTag("ClassifyItemFragment") == null) {
            getFragmentManager().beginTransaction().add(R.id.contentClassify, new ClassifyItemFragment(), "ClassifyItemFragment").commit();
        }
        // Sent after radioGroup is assigned, because the reply handler adds buttons into it.
        getLeftData();
    }

    void getLeftData() {
        BeanGetGoodsClassify classify = new BeanGetGoodsClassify();
        App.getInstance().requestOnlineShopJsonData(classify, new goodsClassifyListener(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                getActivity().startActivity(new Intent(getActivity(), MallSearchActivity.class).putExtra("isfromsearch", true));
                break;
        }
    }

    /**
     * Appends one category button followed by a divider, so the group's children alternate button,
     * divider, button.
     */
    private void addRadioButton(GetGoodsClassify data) {
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setText(data.name);
        radioButton.setTextColor(getResources().getColorStateList(R.color.shop_classify_rb_color));
        radioButton.setBackgroundResource(R.drawable.shop_classify_rb_background);
        radioButton.setButtonDrawable(android.R.color.transparent);
        // The view id is classid plus 100, e.g. classid 7 gives id 107.
        radioButton.setId(data.classid + 100);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(14);
        radioButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.classify_left_btn), null, null, null);
        // Pre-checks the category whose name equals the literal here; RadioGroup.addView then
        // makes it the group's checked button, so if several matched, the last one added would
        // win.
        radioButton.setChecked(data.name.equals("热门推荐"));
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        radioButton.setLayoutParams(params);
        radioGroup.addView(radioButton);

        View view = new View(getActivity());
        // One-pixel-high grey line with alpha 200, spanning the full width below the button.
        view.setBackgroundColor(Color.argb(200, 192, 192, 192));
        view.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        radioGroup.addView(view);
    }

    private class goodsClassifyListener implements Response.Listener<BaseBeanRsp<GetGoodsClassify>> {
        @Override
        public void onResponse(BaseBeanRsp<GetGoodsClassify> rsp) {
            // A null reply, a state other than 1 or an empty list adds nothing and shows no
            // message; every accepted reply appends its buttons after any already present.
            if (rsp != null) {
                if (rsp.state == 1) {
                    if (rsp.data != null && rsp.data.size() > 0) {
                        for (GetGoodsClassify data : rsp.data) {
                            addRadioButton(data);
                        }
                    }
                }
            }
        }
    }
}
