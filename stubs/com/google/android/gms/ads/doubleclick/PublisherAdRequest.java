// Stand-in for Google Mobile Ads (the ad service is not rebuilt here); see README.md.
package com.google.android.gms.ads.doubleclick;

/**
 * A request for an ad. The stand-in's request carries nothing.
 */
public class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    /**
     * The stub offers only build(); the real Builder also adds targeting such as keywords and test
     * devices.
     */
    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
