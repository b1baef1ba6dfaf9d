/*
 * Opens one store page named by a string resource, choosing the Amazon, custom or Google Play form
 * by MarketHelper's checks in that order, then records the link with EventTracker under the Market
 * category.
 */
package com.Telsalor.dinosaur;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1617030905_adedf3dede
{

	public void runIntent(Context context)
	{
		String uri = context.getApplicationContext().getResources().getString(R.string.Googleplay_1617030905_adedf3dede_sublink);
		String qs = null;
		if (MarketHelper.isAmazonMarket())
		{
			qs = MarketHelper.getAmazonQuery(uri);
			// An empty Amazon query shows a short toast and opens and records nothing.
			if (qs.length() > 0)
			{
				uri = "amzn://apps/" + qs;
				MarketHelper.openLink(context, uri, "http://www.amazon.com/gp/mas/dl/" + qs);
				EventTracker.trackEvent("Market", uri, null);
			}
			else
			{
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		}
		else if (MarketHelper.isCustomMarket())
		{
			String url = MarketHelper.getCustomMarketUrl(context, uri);
			// A null or empty custom URL ends the call with nothing opened, recorded or shown.
			if (url != null && !url.equals(""))
			{
				MarketHelper.openLink(context, url, url);
				EventTracker.trackEvent("Market", url, null);
			}
		}
		else
		{
			String gpLink = null;
			if (uri.startsWith("details?") || uri.startsWith("developer?"))
			{
				gpLink = "http://play.google.com/store/apps/" + uri;
			}
			else if (uri.startsWith("dev?"))
			{
				gpLink = "https://play.google.com/store/apps/" + uri;
			}
			else
			{
				gpLink = "http://play.google.com/store/" + uri;
			}
			uri = "market://" + uri;
			MarketHelper.openLink(context, uri, gpLink);
			EventTracker.trackEvent("Market", uri, null);
		}
	}
}
