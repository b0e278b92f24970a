/*
 * Binds short-video entries into a horizontally scrolling row, where each item takes its natural
 * width, shows the title and loads a rounded cover image. Horizontal padding is worked out from
 * the item's position, so the outer edges get a full spacing and neighbouring items share half a
 * spacing each.
 */
package cmj.app_news.adapter;

import android.view.ViewGroup;

import cmj.app_news.R;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewsSmallVideoListAdapter extends BaseQuickAdapter<GetNewsListResult.VideoBean, BaseViewHolder> {
    /**
     * Pixel size of the base_dp_15 dimension, loaded on the first bind and cached; zero means it
     * has not been read yet.
     */
    private int itemSpacing;

    public NewsSmallVideoListAdapter() {
        super(R.layout.news_layout_news_small_video_inner_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetNewsListResult.VideoBean bean) {
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (itemSpacing == 0) {
            itemSpacing = (int) mContext.getResources().getDimension(R.dimen.base_dp_15);
        }
        // With 30 px spacing, the first item gets 30 left and 15 right, middle items 15 on each
        // side, and the last item 15 left and 30 right, so every gap is 30. A one-item list
        // matches the first branch only, giving 30 left and 15 right.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.setPadding(itemSpacing, 0, itemSpacing / 2, 0);
        } else if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.itemView.setPadding(itemSpacing / 2, 0, itemSpacing, 0);
        } else {
            holder.itemView.setPadding(itemSpacing / 2, 0, itemSpacing / 2, 0);
        }
        holder.setText(R.id.mVideoTitle, bean.title);
        ImageLoader.loadRoundedImage(mContext, bean.mainimg, holder.getView(R.id.mImageView), ImageLoader.ImageType.XINWENLIEBIAO, 6);
    }
}
