// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the request settings that
// MainActivity builds. No ad is served here, so the test device ids are not kept.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
