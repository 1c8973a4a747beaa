/* Stand-in for the auto image slider library (no registry here serves it): indicator animations. */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
