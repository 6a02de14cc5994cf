/*
 * Binds a Show to a picture cell: hides the description when empty, sizes the ScaleImageView to
 * the adapter's column width and to a height scaled by the show's height-to-width ratio, then
 * loads the first picture URL.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.waterfall.PLA.alternative.widget.ScaleImageView;

class ShowViewHolder {


    private ScaleImageView showImage;
    private TextView descriptionView;
    final ShowAdapter adapter;

    public ShowViewHolder(ShowAdapter adapter,View root) {
        this.adapter=adapter;
        showImage = (ScaleImageView) root.findViewById(R.id.iv_show);
        descriptionView = (TextView) root.findViewById(R.id.tv_description);
    }

    public void bind(Show show, Context context) {
        // INVISIBLE keeps the text's space, so cells without a description keep the same layout;
        // the placeholder text is set but not seen.
        descriptionView.setVisibility(TextUtils.isEmpty(show.description) ? View.INVISIBLE : View.VISIBLE);
        descriptionView.setText(TextUtils.isEmpty(show.description) ? "没有描述哦" : show.description);
        // The cast to float avoids integer division: width 178 with a 600x800 show gives 178 *
        // 1.333, truncated to 237.
        int viewHeight = (int) (adapter.calculateItemWidth(context) * ((float) show.height.intValue() / show.width.intValue()));
        showImage.setImageHeight(viewHeight);
        showImage.setImageWidth(adapter.calculateItemWidth(context));
        ImageLoader.loadPicture(showImage, show.picUrls[0]);
    }
}
