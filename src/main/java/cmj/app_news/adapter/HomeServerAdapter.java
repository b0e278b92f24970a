/*
 * Binds each channel entry to a grid cell, putting its title in the text view and loading its icon
 * as a square image.
 */
package cmj.app_news.adapter;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeServerAdapter extends BaseQuickAdapter<GetChannelResult, BaseViewHolder> {
    public HomeServerAdapter() {
        super(R.layout.news_layout_home_server_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetChannelResult result) {
        holder.setText(R.id.mTextView, result.getTitle());
        ImageLoader.loadImage(mContext, result.getIcon(), holder.getView(R.id.mImageView), ImageLoader.ImageType.SQUARE);
    }
}
