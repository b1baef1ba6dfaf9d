/* Stand-in for the Yandex Mobile Ads SDK, which no registry serves here: the members this app calls, with no ads behind them. */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
