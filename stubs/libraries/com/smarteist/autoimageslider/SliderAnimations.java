/* Stand-in for the auto image slider library (no registry here serves it): the page transforms. */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
