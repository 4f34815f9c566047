/*
 * Robolectric tests of the home screen's ad banner, of the interstitial used when leaving for
 * themes or settings, and of the remove_ads purchase. BillingClient.listProduct and
 * completePurchase set up the store, and each is followed by idling the main looper so the app's
 * callbacks run. The banner container and the interstitial's readiness are then read back. Premium
 * comes only from a remove_ads purchase in the PURCHASED state, not a pending one.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import static com.zennemex.real.keyboard.typing.sound.effect.Device.app;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.nextStarted;
import static com.zennemex.real.keyboard.typing.sound.effect.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.zennemex.admanagerlib.AdManager;
import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPurchaseTest {

    /**
     * A free user's banner container holds exactly one TextView reading Ad.
     */
    private static void assertShowsAd(MainActivity home) {
        FrameLayout banner = home.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    /**
     * After premium, the same container holds one ImageView instead.
     */
    private static void assertShowsProBanner(MainActivity home) {
        FrameLayout banner = home.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void bannerShowsAndAReadyInterstitialShowsOnThemesAndSettings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertShowsAd(home);
        AdManager ads = AdManager.getInstance(home, "");
        // An interstitial is ready as soon as the home screen is set up. Tapping choose theme uses
        // it up and then opens ThemeActivity.
        assertTrue(ads.isInterstitialReady());
        tap(home, R.string.choose_theme);
        assertFalse(ads.isInterstitialReady());
        assertEquals(ThemeActivity.class.getName(), nextStarted(home));

        // Going through stop and restart readies a new interstitial, which the settings tap then
        // uses up.
        controller.pause().stop().restart().start().resume();
        assertTrue(ads.isInterstitialReady());
        tap(home, R.string.settings);
        assertFalse(ads.isInterstitialReady());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries entry set to app_icon as an extra.
        assertEquals("app_icon", settings.getStringExtra("entry"));
    }

    @Test
    public void removeAdsPurchaseIsAcknowledgedAndTheProBannerReplacesAds() {
        // The product is listed before the screen starts, so its price is already in the button
        // label.
        BillingClient.listProduct(app(), "remove_ads", BillingClient.SkuType.INAPP, "$1.99");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button removeAds = home.findViewById(R.id.removeAdsBtn);
        assertEquals("Buy Premium $1.99", removeAds.getText().toString());
        assertTrue(removeAds.isEnabled());

        // The click alone grants nothing, and the ads stay until the purchase completes.
        removeAds.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsAd(home);

        // Completing the purchase while the screen is up, then idling, gets it acknowledged, shows
        // the purchase_done toast and swaps in the pro banner.
        Purchase purchase = BillingClient.completePurchase(app(), "remove_ads", Purchase.PurchaseState.PURCHASED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(ShadowToast.showedToast(home.getString(R.string.purchase_done)));
        assertShowsProBanner(home);
        AdManager ads = AdManager.getInstance(home, "");
        // With premium, the theme tap no longer uses the interstitial, so it stays ready.
        tap(home, R.string.choose_theme);
        assertTrue(ads.isInterstitialReady());
        assertEquals(ThemeActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void removeAdsOwnedAtStartDisablesTheButtonAndShowsTheProBanner() {
        BillingClient.listProduct(app(), "remove_ads", BillingClient.SkuType.INAPP, "$1.99");
        // A purchase owned before the screen starts disables the button from the outset.
        BillingClient.completePurchase(app(), "remove_ads", Purchase.PurchaseState.PURCHASED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(((Button) home.findViewById(R.id.removeAdsBtn)).isEnabled());
        assertShowsProBanner(home);
    }

    @Test
    public void aPurchaseOfAnotherProductOrAPendingOneKeepsTheAds() {
        BillingClient.listProduct(app(), "remove_ads", BillingClient.SkuType.INAPP, "$1.99");
        BillingClient.listProduct(app(), "coins", BillingClient.SkuType.INAPP, "$0.99");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both purchases arrive while the screen is up, and neither is acknowledged or shown as
        // done. One is for the wrong product and the other is still PENDING.
        Purchase coins = BillingClient.completePurchase(app(), "coins", Purchase.PurchaseState.PURCHASED);
        Purchase pending = BillingClient.completePurchase(app(), "remove_ads", Purchase.PurchaseState.PENDING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(coins.isAcknowledged());
        assertFalse(pending.isAcknowledged());
        assertFalse(ShadowToast.showedToast(home.getString(R.string.purchase_done)));
        assertShowsAd(home);
    }
}
