// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    final Bundle extras = new Bundle();

    @Override
    public String toString() {
        return "AdRequest" + extras;
    }

    public static class Builder {
        final AdRequest request = new AdRequest();

        /**
         * Ignores adapterClass; the SDK keeps extras per adapter class.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            request.extras.putAll(networkExtras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
