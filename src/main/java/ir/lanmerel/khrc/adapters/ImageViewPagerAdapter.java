/*
 * Pages through a list of image strings in a ViewPager. For each position it inflates one page
 * layout and loads the image into it with Glide, showing a placeholder until the image arrives.
 * instantiateItem adds the page to the container and returns the view itself as the page's key.
 * isViewFromObject compares that key by identity, and destroyItem removes the same view.
 */
package ir.lanmerel.khrc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.lanmerel.khrc.R;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {
    private Activity mContext;
    private ArrayList<String> mResources;
    /**
     * Default page layout, replaced by the three-argument constructor. Any layout used must
     * contain an imageSlide view.
     */
    private int layId = R.layout.fragment_image_slider;

    public ImageViewPagerAdapter(Activity context, ArrayList<String> resources) {
        mContext = context;
        this.mResources = resources;
    }

    public ImageViewPagerAdapter(Activity context, ArrayList<String> mResources, int layoutId) {
        mContext = context;
        this.mResources = mResources;
        layId = layoutId;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires each page's root view to be a LinearLayout; any other root type throws
        // ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(layId, container, false);

        ImageView imageView = view.findViewById(R.id.imageSlide);

        String res = mResources.get(position);

        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.banner_holder))
                .load(res)
                .into(imageView);

        // The page must be added to the container here, because the pager only gets the returned
        // key back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((LinearLayout) object));
    }
}
