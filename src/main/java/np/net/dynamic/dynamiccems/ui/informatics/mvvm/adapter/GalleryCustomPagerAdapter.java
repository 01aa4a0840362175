/*
 * Pages through a list of image URLs, inflating one zoomable PhotoView page per position and
 * loading its image with Glide. The root view of each page is also the key object the pager
 * tracks. It is added to the container when the page is created and removed when the page is
 * destroyed.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.utils.photoview.PhotoView;

public class GalleryCustomPagerAdapter extends PagerAdapter {

    private ArrayList<String> stringArrayList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public GalleryCustomPagerAdapter(Context context, ArrayList<String> stringArrayList) {
        this.mContext = context;
        this.stringArrayList = stringArrayList;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stringArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of image_view_item to be a LinearLayout, because
        // instantiateItem returns that root as the page key. Any other root type throws
        // ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.image_view_item, container, false);
        PhotoView imageView = itemView.findViewById(R.id.image_view_item_imageView);
        Glide.with(mContext).load(stringArrayList.get(position)).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);

    }
}
