/*
 * Shows a product's comments in two tabs, all comments and comments with images. Each tab is a
 * GoodsCommentListFragment added to the child fragment manager under a tag built from its radio
 * button's id. With a zero total, only the no-data layout is shown and no tab handling is
 * registered. Otherwise the counts label the tabs and the all-comments child is placed on a fresh
 * start. Each tab switch hides both children, then shows the chosen one, creating it on first use
 * with isimg set to 0 or 1.
 */
package com.evvovo.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.evvovo.R;
import com.evvovo.base.BaseFragment;

import java.lang.reflect.Field;

public class GoodsCommentsFragment extends BaseFragment {
    Fragment allComment, imgComment;
    Bundle bundle;
    /**
     * Read from the arguments. The two counts only label the tabs and decide whether the no-data
     * layout appears.
     */
    int goodsid, totalcomment, imgcomment;
    private RadioGroup radioGroup;
    private RadioButton rb0;
    private RadioButton rb1;
    private RelativeLayout noData;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsid = getArguments().getInt("goodsid");
        totalcomment = getArguments().getInt("totalcomment");
        imgcomment = getArguments().getInt("imgcomment");
        // bundle is the same object as this fragment's arguments, and each child gets its own
        // copy of it. isimg is rewritten just before each child is created.
        bundle = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_comments, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup= (RadioGroup) view.findViewById(R.id.radioGroup);
        rb0=(RadioButton) view.findViewById(R.id.rb0);
        rb1=(RadioButton) view.findViewById(R.id.rb1);
        com.zhy.autolayout.utils.AutoUtils.auto(rb0);
        com.zhy.autolayout.utils.AutoUtils.auto(rb1);
        noData= (RelativeLayout) view.findViewById(R.id.noData);
        // With no comments the radio group gets no listener, so tapping a tab does nothing.
        if (totalcomment==0){
            noData.setVisibility(View.VISIBLE);
        }else{
            rb0.setText("全部评价("+totalcomment+")");
            rb1.setText("有图("+imgcomment+")");
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Children are found by tag rather than through the fields, so the lookup also
                    // finds children the framework restored after recreation.
                    allComment = fragmentManager.findFragmentByTag(String.valueOf(rb0.getId()));
                    imgComment = fragmentManager.findFragmentByTag(String.valueOf(rb1.getId()));
                    // Both are hidden before one is shown or added, so exactly one child is
                    // visible once the transaction commits.
                    if (allComment != null) {
                        transaction.hide(allComment);
                    }
                    if (imgComment != null) {
                        transaction.hide(imgComment);
                    }
                    switch (checkedId) {
                        case R.id.rb0:
                            // First visit to this tab: the child is created and tagged with rb0's
                            // id. Later visits only show it again.
                            if (allComment == null) {
                                if (bundle.containsKey("isimg")) {
                                    bundle.remove("isimg");
                                }
                                // isimg 0 tells the child list to request all comments.
                                bundle.putInt("isimg", 0);
                                allComment = new GoodsCommentListFragment();
                                allComment.setArguments(new Bundle(bundle));
                                transaction.add(R.id.content, allComment, String.valueOf(rb0.getId()));
                            } else {
                                transaction.show(allComment);
                            }
                            break;
                        case R.id.rb1:
                            if (imgComment == null) {
                                if (bundle.containsKey("isimg")) {
                                    bundle.remove("isimg");
                                }
                                // isimg 1 tells the child list to request only comments that carry
                                // images.
                                bundle.putInt("isimg", 1);
                                imgComment = new GoodsCommentListFragment();
                                imgComment.setArguments(new Bundle(bundle));
                                transaction.add(R.id.content, imgComment, String.valueOf(rb1.getId()));
                            } else {
                                transaction.show(imgComment);
                            }
                            break;
                    }
                    transaction.commit();
                }
            });
            // On a fresh start the all-comments child is placed under rb0's tag, so the tab
            // listener later finds it instead of creating a duplicate. After recreation the
            // restored children are reused.
            if (savedInstanceState==null){
                if (bundle.containsKey("isimg")) {
                    bundle.remove("isimg");
                }
                bundle.putInt("isimg", 0);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                allComment = new GoodsCommentListFragment();
                allComment.setArguments(new Bundle(bundle));
                transaction.replace(R.id.content, allComment, String.valueOf(rb0.getId()));
                transaction.commit();
            }

        }


    }
    @Override
    public void onDetach() {
        super.onDetach();
        // clear the child fragment manager so a re-attach does not reuse a stale one
        try {
            // The private field is looked up by name on the support Fragment class. If it is
            // missing or cannot be set, the error is rethrown unchecked, so onDetach fails rather
            // than carrying on silently.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
