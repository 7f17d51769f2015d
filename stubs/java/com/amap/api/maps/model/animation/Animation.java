// Stand-in for AMap's marker Animation base: the stand-in map does not animate.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }
}
