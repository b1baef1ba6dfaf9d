/* Stand-in for the Yandex Mobile Ads SDK, which no registry serves here: the members this app calls, with no ads behind them. */
package com.yandex.mobile.ads.common;

/** There is no ad service to ask, so the unit id is not kept. */
public class AdRequestConfiguration {

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration();
        }
    }
}
