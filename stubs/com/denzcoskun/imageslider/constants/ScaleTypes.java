// Stand-in for the image slider library: how a slide's image fills its place.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    /**
     * Only FIT; the library also has CENTER_CROP and CENTER_INSIDE.
     */
    FIT
}
