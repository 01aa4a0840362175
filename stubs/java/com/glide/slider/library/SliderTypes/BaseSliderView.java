// Stand-in for the glide-slider library: one slide, a description and an image loaded with Glide.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {

    /** Tag of the view that shows the description, for the slide animations. */
    public static final String DESCRIPTION_TAG = "description";

    protected final Context context;
    private String description;
    private String url;
    private RequestOptions requestOptions;
    private Bundle bundle;
    private View view;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** The slide's view, made once. */
    public View getView() {
        // This stub builds the view once and reuses it; the library's slides inflate a fresh view
        // on each getView call.
        if (view == null) view = createView();
        return view;
    }

    protected abstract View createView();

    protected void bindImage(ImageView imageView) {
        RequestBuilder<?> request = Glide.with(context).load(url);
        if (requestOptions != null) request = request.apply(requestOptions);
        request.into(imageView);
    }
}
