// Stand-in for the glide-slider library: fades a slide's description in when the slide comes up.
package com.glide.slider.library.Animations;

import android.view.View;

import com.glide.slider.library.SliderTypes.BaseSliderView;

public class DescriptionAnimation {

    public void onNextItemAppear(View slide) {
        View description = slide.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description == null) return;
        description.setAlpha(0f);
        description.animate().alpha(1f).setDuration(500);
    }
}
