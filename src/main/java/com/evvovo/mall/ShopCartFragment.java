/*
 * Shows the locally stored shopping cart as a list in which the user ticks rows either to buy them
 * or, in edit mode, to delete them or move them to favorites. Cart rows are read from GoodsCartDao
 * on a background AsyncTask into datas. The ticked rows are kept in tempDatas. The adapter calls
 * back into onChoice, onUnChoice, onDelete and onUpdate, which keep the selection, the price total
 * and the button labels in step. The text of the "other" view decides the mode: "编辑" means buy
 * mode, passed to the adapter as 1, and anything else means edit mode, passed as 0. The cart is
 * reloaded when the view is created, on onStart after an onStop, and on an activity result of 0.
 */
package com.evvovo.mall;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evvovo.App;
import com.evvovo.R;
import com.evvovo.adapter.GoodsCartAdapter;
import com.evvovo.base.BaseFragment;
import com.evvovo.db.table.GoodsCartDao;
import com.evvovo.mine.LoginActivity;
import com.evvovo.requestbean.BeanSetGoodsMoreCollection;
import com.evvovo.responbean.BaseBeanRsp;
import com.evvovo.responbean.GetGoodsCartDetails;
import com.evvovo.responbean.SetGoodsMoreCollection;
import com.evvovo.slidingback.IntentUtils;
import com.evvovo.view.RecycleViewDivider;

import java.util.ArrayList;

public class ShopCartFragment extends BaseFragment implements View.OnClickListener, GoodsCartAdapter.choiceListener{
    private TextView title, other, totalPrice, goBuy, addCollection, goDelete;
    private LinearLayout noData, buyLayout, editLayout;
    private CheckBox allChoice,allSelect;
    /**
     * Sum of groupprice times goodsNum over the ticked rows in buy mode; the code always rebuilds
     * it from scratch rather than adding to it.
     */
    private float totalPriceNum = 0;
	/**
	 * Count of rows ticked in edit mode: onChoice raises it, onUnChoice lowers it, select-all sets
	 * it to the adapter's item count, and a successful delete sets it back to 0.
	 */
	private int totalDeleteNum = 0;
    /**
     * Cart rows from the DAO. readCartDataAsync replaces this list with a new one, so the current
     * list is passed to the adapter again on every refresh.
     */
    private ArrayList<GetGoodsCartDetails> datas = new ArrayList<>();
    /**
     * Ticked rows, shared by the buy, favorite and delete actions. It holds references taken from
     * datas, so removing one of them from datas removes the matching row.
     */
    private ArrayList<GetGoodsCartDetails> tempDatas = new ArrayList<>();
    /**
     * Built with this fragment as its choiceListener, so row events call the onChoice, onUnChoice,
     * onDelete and onUpdate methods below.
     */
    private GoodsCartAdapter adapter = new GoodsCartAdapter(this);
    public static final String FromShopCart = "FromShopCart";
    private GoodsCartDao cartDao;
    private XRecyclerView recyclerView;
    /**
     * Set to false after the first load in onViewCreated so the onStart that follows does not load
     * a second time; onStop sets it back to true so coming back to the fragment reloads the cart.
     */
    boolean needGetData = true;

    public ShopCartFragment() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // goBuy starts SubmitOrderActivity with request code 0. A result code of 0 is also
        // Activity.RESULT_CANCELED, so returning with back or cancel reloads the cart as well.
        if (resultCode == 0) {
            new readCartDataAsync().execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button works only when the arguments carry isFromGoodsDetails == 1; otherwise
        // it is made INVISIBLE, which keeps its space in the layout.
        if(getArguments() != null){
            if(getArguments().getInt("isFromGoodsDetails", 0) == 1) {
                view.findViewById(R.id.back).setOnClickListener(this);
            }else view.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        }else view.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("购物车(0)");
        other = (TextView) view.findViewById(R.id.other);
        other.setText("编辑");
        other.setVisibility(View.VISIBLE);
        totalPrice = (TextView) view.findViewById(R.id.totalPrice);
        goBuy = (TextView) view.findViewById(R.id.goBuy);
        addCollection = (TextView) view.findViewById(R.id.addCollection);
        goDelete = (TextView) view.findViewById(R.id.goDelete);
        noData = (LinearLayout) view.findViewById(R.id.noData);
        buyLayout = (LinearLayout) view.findViewById(R.id.buyLayout);
        editLayout = (LinearLayout) view.findViewById(R.id.editLayout);
        allChoice = (CheckBox) view.findViewById(R.id.allChoice);
        allSelect = (CheckBox) view.findViewById(R.id.allSelect);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.line)));
        allChoice.setOnClickListener(new buyAllChoice());
        allSelect.setOnClickListener(new deleteAllChoice());
        other.setOnClickListener(this);
        goBuy.setOnClickListener(this);
        addCollection.setOnClickListener(this);
        goDelete.setOnClickListener(this);
        // First load of the cart; needGetData is cleared next so onStart does not repeat it.
        new readCartDataAsync().execute();
        needGetData = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needGetData) {
            new readCartDataAsync().execute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needGetData = true;
    }

    /**
     * Adds up quantities, not rows: two rows with goodsNum 2 and 3 give 5.
     */
    int getGoodsSize()
	{
		int num = 0;
		for(GetGoodsCartDetails gcd : datas)
		{
			num += gcd.goodsNum;
		}
		return num;
	}
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hands result 0 to the host activity's caller before closing it.
                getActivity().setResult(0);
                getActivity().finish();
                break;
            case R.id.other:
                other();
                break;
            case R.id.goBuy:
                goBuy();
                break;
            case R.id.addCollection:
                addCollection();
                break;
            case R.id.goDelete:
                goDelete();
                break;
        }
    }

    void goDelete() {
        // A delete runs only when at least one row is ticked.
        if (tempDatas != null && tempDatas.size() != 0) {
            new deleteMoreCartDataAsync().execute();
        } else Toast.makeText(getActivity(), "未选择商品", Toast.LENGTH_SHORT).show();
    }

    void addCollection() {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
        } else {
            if (tempDatas != null && tempDatas.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (GetGoodsCartDetails d : tempDatas) {
                    // Builds a comma-joined id list, for example ids 5 and 8 give "5,8,". The list
                    // is known to be non-empty at this point, so lastIndexOf always finds the
                    // trailing comma, which is then removed to give "5,8".
                    sb.append(d.goodsid + ",");
                }
                sb.deleteCharAt(sb.lastIndexOf(","));
                BeanSetGoodsMoreCollection param = new BeanSetGoodsMoreCollection();
                param.goodsids = sb.toString();
                param.siteid = 10003;
                param.userid = App.getInstance().getUser_2().userid;
                // Sent only for a logged-in user; the reply is handled by moreCollectionListener.
                App.getInstance().requestOnlineShopJsonData(param, new moreCollectionListener(), null);
            } else Toast.makeText(getActivity(), "未选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    private class moreCollectionListener implements Response.Listener<BaseBeanRsp<SetGoodsMoreCollection>> {
        @Override
        public void onResponse(BaseBeanRsp<SetGoodsMoreCollection> response) {
            // Treated as success only when state is 1 and data holds at least one entry. The first
            // entry's msg is shown and both labels lose their count. The selection and
            // totalDeleteNum are left as they are.
            if (null != response && 1 == response.state && response.data != null && response.data.size() > 0) {
                Toast.makeText(getActivity(), response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                goDelete.setText("删除");
                addCollection.setText("移到收藏夹");
            }
        }
    }

    void goBuy() {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(getActivity(), new Intent(getActivity(), LoginActivity.class));
        } else {
            // The ticked rows travel as a parcelable list with the FromShopCart flag set. Request
            // code 0 ties in with onActivityResult, which reloads the cart.
            if (tempDatas != null && tempDatas.size() >= 1) {
                Intent intent = new Intent(getActivity(), SubmitOrderActivity.class);
                intent.putParcelableArrayListExtra("INTENT_CARTS", tempDatas);
                intent.putExtra(FromShopCart, true);
                startActivityForResult(intent, 0);
            } else Toast.makeText(getActivity(), "您还没有选择商品哟!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches mode by the current label. Entering edit mode unticks the delete-all box and shows
     * editLayout. Leaving it unticks the buy-all box and shows "¥0". The adapter then gets mode 1
     * for buy or 0 for edit, and tempDatas is emptied because a selection does not carry over
     * between modes.
     */
    void other() {
        if (other.getText().equals("编辑")) {
            other.setText("完成");
			allSelect.setChecked(false);
            editLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            goDelete.setText("删除");
            addCollection.setText("移到收藏夹");
        } else {
            other.setText("编辑");
			allChoice.setChecked(false);
            editLayout.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            totalPrice.setText("¥0");
        }
        adapter.notifyData(datas, other.getText().equals("编辑") ? 1 : 0, false);
        tempDatas.clear();
    }

	@Override
	public void onChoice(int type, int postion) {
		// postion indexes datas. The row is added to tempDatas without a check for duplicates.
		GetGoodsCartDetails c = datas.get(postion);
		tempDatas.add(c);
		
        // Type 0 updates the delete counters; with a count of 3 the labels read "删除(3)" and
        // "移到收藏夹(3)", and with 0 they carry no brackets.
        if (type == 0) {
            totalDeleteNum++;
            goDelete.setText("删除" + (totalDeleteNum > 0 ? "(" + totalDeleteNum + ")" : ""));
            addCollection.setText("移到收藏夹" + (totalDeleteNum > 0 ? "(" + totalDeleteNum + ")" : ""));
            // The all box is ticked once every row is ticked.
            if (tempDatas.size() == datas.size()) allSelect.setChecked(true);
        } else {
			// The total is recomputed from every ticked row. For example, rows at 9.9 × 2 and 5 ×
			// 1 give 24.8, which is shown through float-to-string concatenation as "¥24.8".
			totalPriceNum = 0f;
			for(GetGoodsCartDetails d : tempDatas)
			{
				totalPriceNum += d.groupprice * d.goodsNum;
			}
            if (tempDatas.size() == datas.size()) allChoice.setChecked(true);
            totalPrice.setText("¥" + totalPriceNum);
        }
	}

	@Override
	public void onUnChoice(int type, int postion) {
		GetGoodsCartDetails c = datas.get(postion);
		// Removes the first element of tempDatas equal to that row.
		tempDatas.remove(c);
        if (type == 0) {
            totalDeleteNum--;
            goDelete.setText("删除" + (totalDeleteNum > 0 ? "(" + totalDeleteNum + ")" : ""));
            addCollection.setText("移到收藏夹" + (totalDeleteNum > 0 ? "(" + totalDeleteNum + ")" : ""));
			// Unticking any row unticks the all box.
			allSelect.setChecked(false);
        } else {
			totalPriceNum = 0f;
			for(GetGoodsCartDetails d : tempDatas)
			{
				totalPriceNum += d.groupprice * d.goodsNum;
			}
            allChoice.setChecked(false);
            totalPrice.setText("¥" + totalPriceNum);
        }
	}
	
	@Override
	public void onDelete(int position)
	{
		// Deletes the row at this position from the DAO on a background thread; the list is
		// changed only after success.
		new deleteCartDataAsync(position).execute();
	}

	@Override
	public void onUpdate(GetGoodsCartDetails c) 
	{
		// Writes the changed row back to the DAO. The price total is not recomputed here.
		new updateCartDataAsync(c).execute();
	}
	
    private class deleteMoreCartDataAsync extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(String... strings) {
            // The DAO is created lazily on first use by whichever task runs first, and every task
            // then shares it.
            if (cartDao == null) cartDao = new GoodsCartDao(getActivity());
            boolean success = false;
            // Deleting stops at the first failure. Rows deleted before that point are already gone
            // from datas, but the result is that of the last attempt, so on failure onPostExecute
            // leaves the screen unchanged.
            if (tempDatas != null && tempDatas.size() > 0) {
                for (GetGoodsCartDetails d : tempDatas) {
					success = cartDao.delete(d);
                    if (success)
                        datas.remove(d);
                    else break;
                }
            } else Toast.makeText(getActivity(), "请选择要删除的商品~", Toast.LENGTH_SHORT).show();
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // On success the selection and counter are cleared and the list is redrawn. An empty
            // cart then shows noData and hides the edit bar and the mode button.
            if (success) {
                tempDatas.clear();
                totalDeleteNum = 0;
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                adapter.notifyData(datas, other.getText().equals("编辑")?1:0, false);
                goDelete.setText("删除");
                addCollection.setText("移到收藏夹");
                if(datas != null && datas.size() >= 1){
                    // Here the title shows the number of rows.
                    title.setText("购物车(" + datas.size() + ")");
                }else{
                    noData.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    other.setVisibility(View.GONE);
                    title.setText("购物车(0)");
                }
            }
        }
    }
	/**
	 * Keeps the index given at creation. The DAO delete runs in the background, and the row leaves
	 * datas on the UI thread only if that delete succeeded.
	 */
	private class deleteCartDataAsync extends AsyncTask<String, Integer, Boolean>
	{
		int position = 0;
		public deleteCartDataAsync(int p)
		{
			position = p;
		}


		@Override
		protected Boolean doInBackground(String... strings)
		{
            if (cartDao == null) cartDao = new GoodsCartDao(getActivity());
            boolean success = cartDao.delete(datas.get(position));
			return success;
		}

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Removes by index, because position is an int.
                datas.remove(position);
                // notifyData below unchecks every row, so the selection and its total start again.
                tempDatas.clear();
                totalDeleteNum = 0;
                // A float 0 is shown as "¥0.0".
                totalPriceNum = 0f;
                totalPrice.setText("¥" + totalPriceNum);
                allChoice.setChecked(false);
                adapter.notifyData(datas, other.getText().equals("编辑")?1:0, false);
                goDelete.setText("删除");
                addCollection.setText("移到收藏夹");
                if(datas != null && datas.size() >= 1){
                    title.setText("购物车(" + datas.size() + ")");
                }else{
                    noData.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    other.setVisibility(View.GONE);
                    title.setText("购物车(0)");
                }
            }
        }
    }

	private class updateCartDataAsync extends AsyncTask<String, Integer, Boolean>
	{
		GetGoodsCartDetails cart;
		public updateCartDataAsync(GetGoodsCartDetails c)
		{
			cart = c;
		}

		@Override
		protected Boolean doInBackground(String... strings)
		{
            if (cartDao == null) cartDao = new GoodsCartDao(getActivity());
            // The update's outcome is not used: this always returns false and onPostExecute does
            // nothing.
            cartDao.update(cart);
			return false;
		}

        @Override
        protected void onPostExecute(Boolean success) {
        }
    }

    private class readCartDataAsync extends AsyncTask<String, Integer, String> {


        @Override
        protected String doInBackground(String... strings) {
			if(cartDao == null) cartDao = new GoodsCartDao(getActivity());
            // Replaces datas with a new list. The cast needs queryAll to return an ArrayList, or a
            // ClassCastException is thrown.
            datas = (ArrayList<GetGoodsCartDetails>) cartDao.queryAll();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A non-empty cart shows the action bar that belongs to the current mode.
            if(datas != null && datas.size() >= 1){
                noData.setVisibility(View.GONE);
                other.setVisibility(View.VISIBLE);
                editLayout.setVisibility(other.getText().equals("编辑") ? View.GONE : View.VISIBLE);
                buyLayout.setVisibility(other.getText().equals("编辑") ? View.VISIBLE : View.GONE);
            }else{
                noData.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                other.setVisibility(View.GONE);
                buyLayout.setVisibility(View.GONE);
            }
            title.setText("购物车(" + (datas != null ? getGoodsSize() : 0) + ")");
            adapter.notifyData(datas, other.getText().equals("编辑")?1:0, true);
            // In buy mode, every row starts out ticked after a load: tempDatas becomes the whole
            // cart and the total covers all rows.
            if(other.getText().equals("编辑")){
                totalPriceNum = 0f;
                for(GetGoodsCartDetails d : datas)
                {
                    totalPriceNum += d.groupprice * d.goodsNum;
                }
                totalPrice.setText("¥" + totalPriceNum);
                if(tempDatas != null && tempDatas.size() > 0) tempDatas.clear();
                tempDatas.addAll(datas);
            }
            // Ticks the all box of the current mode.
            if(other.getText().equals("编辑"))allChoice.setChecked(true); else allSelect.setChecked(true);
        }
    }
	
    /**
     * Handles the edit-mode all box. Its labels always include brackets: with 4 items they read
     * "删除(4)", and when unticked they read "删除()".
     */
    private class deleteAllChoice implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CheckBox sb = (CheckBox) v;
            boolean fillChoice = sb.isChecked();
            adapter.setAllChoice(fillChoice);
            if (fillChoice) {
                totalDeleteNum = 0;
                // The count comes from the adapter's item count, not from datas.
                totalDeleteNum = adapter.getItemCount();
                goDelete.setText("删除(" + (totalDeleteNum > 0 ? totalDeleteNum : "") + ")");
                addCollection.setText("移到收藏夹(" + (totalDeleteNum > 0 ? totalDeleteNum : "") + ")");
                if(tempDatas != null && tempDatas.size() > 0) tempDatas.clear();
                tempDatas.addAll(datas);
            } else {
                totalDeleteNum = 0;
                goDelete.setText("删除(" + (totalDeleteNum > 0 ? totalDeleteNum : "") + ")");
                addCollection.setText("移到收藏夹(" + (totalDeleteNum > 0 ? totalDeleteNum : "") + ")");
                tempDatas.clear();
            }
        }
    }

    /**
     * Handles the buy-mode all box. Ticking it totals every row and selects all of them, and
     * unticking it sets the total and the selection back to empty.
     */
    private class buyAllChoice implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CheckBox sb = (CheckBox) v;
            boolean fillAll = sb.isChecked();
            adapter.setAllChoice(fillAll);
            if (fillAll) {
                totalPriceNum = 0;
                for(GetGoodsCartDetails gcd : datas)
				{
                    totalPriceNum += gcd.groupprice * gcd.goodsNum;
				}
                totalPrice.setText("¥" + totalPriceNum);
                if(tempDatas != null && tempDatas.size() > 0) tempDatas.clear();
                tempDatas.addAll(datas);
            } else {
                totalPriceNum = 0;
                totalPrice.setText("¥" + totalPriceNum);
                tempDatas.clear();
            }
        }
    }
}
