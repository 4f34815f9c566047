/*
 * Main hub screen of the keyboard app. It shows a banner ad and keeps an interstitial loaded
 * through the ad manager. It sells or restores a single one-time "remove ads" item through Play
 * Billing. It routes each button to keyboard settings, the input picker, theme screens or web
 * pages, logging most taps to Firebase Analytics. Billing runs in this order: onCreate builds the
 * client, a successful connection runs loadAllSkus, that queries product details and then owned
 * purchases, and new purchases arrive at onPurchasesUpdated and handlePurchase. Once ownership is
 * known, removeAds nulls mAdMgr, which every ad path checks, and replaceBanner shows a pro image.
 * Each onResume warns about low volume or Do Not Disturb.
 */
package com.zennemex.real.keyboard.typing.sound.effect;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.zennemex.admanagerlib.AdManager;
import com.zennemex.admanagerlib.AdManagerCallback;
import com.zennemex.admanagerlib.Constants;
import com.zennemex.real.keyboard.typing.sound.effect.inputmethod.latin.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener
{
    /**
     * Null means ads are off, either because getInstance returned null or because removeAds
     * cleared it once the item was owned; each ad request or display below checks it first.
     */
    AdManager mAdMgr = null;
    /**
     * Holds the view of the most recently loaded banner, set on the UI thread in the banner
     * callback.
     */
    private View mBannerAd = null;
    private String TAG = "MainActivity";
    /**
     * One shared fade from full to half opacity, replayed on whichever button is tapped.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.5F);

    //GooglePlay Billing related
    private PurchasesUpdatedListener mPurchasesUpdatedListener = null;
    /**
     * Created in setupBillingClient and closed in onDestroy.
     */
    private BillingClient mBillingClient = null;
    private boolean bBillingClientReady = false;
    private Button removeAdsBtn;
    /**
     * Product id compared against both the queried product details and the owned purchases.
     */
    private static final String SKU_REMOVE_ADS = "remove_ads";
    /**
     * Set by the owned-purchase query; the banner callback reads it so a banner that finishes
     * loading after ownership is found is not added.
     */
    private boolean mIsOwned = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // If this comes back null, setupAds, onStart and the click handlers skip all ad work.
        mAdMgr = AdManager.getInstance(MainActivity.this, "");
        setupAds();
        setupBillingClient(MainActivity.this);
        removeAdsBtn = findViewById(R.id.removeAdsBtn);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mBillingClient!=null)
        {
            // Releases the Play Billing connection opened in setupBillingClient.
            mBillingClient.endConnection();
        }
    }

    private void setupBillingClient(Context context)
    {
        // setListener(this) routes purchase results to onPurchasesUpdated; the billing library
        // requires enablePendingPurchases before build.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();

        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                int responseCode = billingResult.getResponseCode();
                // Any other response code just ends here, so no product query runs and the
                // remove-ads button keeps its layout state.
                if (responseCode == BillingClient.BillingResponseCode.OK)
                {
                    // loadAllSkus ends up changing removeAdsBtn, so it is moved onto the UI
                    // thread.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            loadAllSkus();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                // Only logs; the connection is not restarted here.
                Log.d(TAG, "Billing Service disconnected");
            }
        });
    }

    private void loadAllSkus()
    {
        List<String> skuList = new ArrayList<>();
        // The list holds one id, so at most one product detail is expected back.
        skuList.add(SKU_REMOVE_ADS);

        Log.d(TAG, "loadAllSkus");
        // Guards against a client that has not connected; in that case nothing is queried.
        if (mBillingClient.isReady())
        {
            // INAPP selects one-time products rather than subscriptions.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener()
            {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
                {
                    Log.d(TAG, "onSkuDetailsResponse");

                    //Process the result
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        // skuDetails is captured as final so the purchase query callback, the
                        // click listener and the price text can all use the same product detail.
                        for (final SkuDetails skuDetails : skuDetailsList)
                        {
                            String sku = skuDetails.getSku();

                            if (sku.equals(SKU_REMOVE_ADS))
                            {
                                Log.d(TAG, "Found our SKU on GooglePlay");
                                // Asks Play which one-time products this account already owns; the
                                // answer decides between restoring the paid state and offering the
                                // purchase.
                                mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener()
                                {
                                    @Override
                                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList)
                                    {
                                        Log.d(TAG, "onQueryPurchasesResponse");

                                        // Reset before each scan so an earlier true cannot carry
                                        // over into this result.
                                        mIsOwned = false;
                                        if(purchasesList==null || purchasesList.isEmpty())
                                        {
                                            Log.d(TAG, "No purchases");
                                        }
                                        else
                                        {
                                            for (Purchase purchase : purchasesList)
                                            {
                                                // Only the first product id of each purchase is
                                                // compared.
                                                String thisSKU = purchase.getSkus().get(0);
                                                Log.d(TAG, "thisSKU:"+thisSKU);
                                                // compareTo returns 0 exactly when the strings
                                                // match, so "remove_ads" against "remove_ads" counts
                                                // as owned.
                                                if(thisSKU.compareTo(SKU_REMOVE_ADS) == 0)
                                                {
                                                    mIsOwned = true;
                                                    // UI work is posted to the main thread; the break
                                                    // that follows stops the scan at the first matching
                                                    // purchase.
                                                    runOnUiThread(new Runnable()
                                                    {
                                                        public void run()
                                                        {
                                                            Log.d(TAG, "User has already purchased");
                                                            removeAdsBtn.setEnabled(false);
                                                            // removeAds leaves the container GONE and empty, so
                                                            // replaceBanner next skips its own removeAllViews,
                                                            // makes the container visible and adds the pro
                                                            // image.
                                                            removeAds();
                                                            replaceBanner();
                                                        }
                                                    });
                                                    break;
                                                }
                                                else
                                                {
                                                    Log.d(TAG, "Not purchased");
                                                }
                                            }
                                        }

                                        // Not owned: enable the button and wire it to start the
                                        // purchase flow for the captured product.
                                        if (!mIsOwned)
                                        {
                                            Log.d(TAG, "SKU not purchased");
                                            removeAdsBtn.setEnabled(true);
                                            removeAdsBtn.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // The flow is built from the product detail returned
                                                    // by Play, which launchBillingFlow requires.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

                                                    if (getActivity() != null)
                                                    {
                                                        // The purchase outcome is not returned here; it
                                                        // arrives later in onPurchasesUpdated.
                                                        mBillingClient.launchBillingFlow(getActivity(), flowParams);
                                                    }
                                                }
                                            });

                                            //Only set the buy button when we are positive that the user CAN make a purchase!
                                            if (skuDetails != null)
                                            {
                                                // getPrice gives Play's formatted price with its
                                                // currency symbol, so a price of $0.99 makes the
                                                // label "Buy Premium $0.99".
                                                String price = skuDetails.getPrice();
                                                removeAdsBtn.setText("Buy Premium " + price);
                                            }
                                        }
                                        else
                                        {
                                            Log.d(TAG, "SKU purchased");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
        else
        {
            Log.d(TAG, "Billing not Ready");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList)
    {
        // Cancelled or failed flows and a null list are ignored, leaving ads and the button
        // unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseList != null)
        {
            for (Purchase purchase : purchaseList)
            {
                handlePurchase(purchase);
            }
        }
    }

    private void handlePurchase(Purchase purchase)
    {
        Log.d(TAG,"handlePurchase");
        // Only the first product id is checked, and only PURCHASED state passes, so a pending
        // purchase changes nothing until Play reports it again as purchased.
        String thisSku = purchase.getSkus().get(0);
        if(thisSku.equals(SKU_REMOVE_ADS) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {

            // Play refunds purchases that are not acknowledged within its time limit, so each new
            // purchase is acknowledged once.
            if (!purchase.isAcknowledged())
            {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // Acknowledgement is asynchronous; only success shows a toast, and a failure is
                // silent.
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener()
                {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult)
                    {
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            Toast.makeText(getActivity(), "Purchase Acknowledged", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            // Ads are removed right away without waiting for the acknowledgement result.
            Toast.makeText(getActivity(), R.string.purchase_done, Toast.LENGTH_LONG).show();
            removeAds();
            replaceBanner();
        }
    }

    /**
     * Empties and hides the banner container, then nulls mAdMgr so onStart stops requesting
     * interstitials and the click handlers stop showing them; mIsOwned is not changed here.
     */
    private void removeAds()
    {
        Log.d(TAG,"RemoveAds");
        FrameLayout frameLayout = findViewById(R.id.banner_container);
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
        mAdMgr = null;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every return to the foreground; createInterstitialAd itself returns early when
        // an interstitial is already ready.
        if (mAdMgr != null)
        {
            createInterstitialAd();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // IronSource expects each onResume to be paired with the onPause call below.
        IronSource.onResume(MainActivity.this);
        mFirebaseAnalytics.logEvent("onResume", null);
        // Checked on every resume, so the warning comes back each time the user returns while the
        // condition still holds.
        if (isVolumeLow())
        {
            Log.d(TAG, "Volume is low");
            Snackbar snackbar = Utils.getInstance(MainActivity.this).getCustomSnackbar(MainActivity.this.getString(R.string.volume_low), Snackbar.LENGTH_INDEFINITE, findViewById(R.id.activity_main));
            // The snackbar helper's result is null-checked before showing.
            if(snackbar!=null)
                snackbar.show();
        }
        if(isDNDturnedOn())
        {
            Log.d(TAG, "DND is ON");
            Snackbar snackbar = Utils.getInstance(MainActivity.this).getCustomSnackbar(MainActivity.this.getString(R.string.dnd_turned_on), Snackbar.LENGTH_INDEFINITE, findViewById(R.id.activity_main));
            if(snackbar!=null)
                snackbar.show();
        }
    }

    /**
     * Puts the pro image in the banner slot; if the container is visible its current views, such
     * as a banner, are cleared first; if it is hidden, removeAds has already emptied it.
     */
    private void replaceBanner() {
        Log.d(TAG, "replaceBanner");
        ImageView replaceImage = new ImageView(getApplicationContext());
        replaceImage.setImageDrawable(getDrawable(R.drawable.pro_banner));
        FrameLayout frameLayout = findViewById(R.id.banner_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (frameLayout.getVisibility() == View.VISIBLE)
            frameLayout.removeAllViews();
        frameLayout.setVisibility(View.VISIBLE);
        // Index 0 with full width and wrap-content height matches how banners are inserted.
        frameLayout.addView(replaceImage, 0, params);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        IronSource.onPause(MainActivity.this);
    }

    public void onEnableKeyboardClicked(View view)
    {
        view.startAnimation(buttonClick);
        mFirebaseAnalytics.logEvent("enable_keyboard_clicked", null);
        // Opens the system input method settings so the user can enable this keyboard.
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    public void onChooseInputClicked(View view)
    {
        view.startAnimation(buttonClick);
        mFirebaseAnalytics.logEvent("choose_input_clicked", null);
        // The picker is only useful once this keyboard is enabled; otherwise a snackbar asks the
        // user to enable it first.
        if (isInputEnabled())
        {
            InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            imeManager.showInputMethodPicker();
        }
        else
        {
            Snackbar.make(findViewById(R.id.activity_main), R.string.enable_keyboard_first, Snackbar.LENGTH_LONG).show();
        }
    }

    public void onChooseThemeClicked(View view)
    {
        view.startAnimation(buttonClick);
        mFirebaseAnalytics.logEvent("choose_theme_clicked", null);
        if (mAdMgr != null && mAdMgr.isInterstitialReady())
        {
            // The theme screen starts before the interstitial is shown, so the user reaches it
            // whether or not an ad is ready.
            startActivity(new Intent(MainActivity.this, ThemeActivity.class));
            mAdMgr.showInterstitial();
        }
        else
        {
            Log.d(TAG, "Interstitial not ready");
            startActivity(new Intent(MainActivity.this, ThemeActivity.class));
        }
    }

    public void onSettingsBtnClicked(View view)
    {
        view.startAnimation(buttonClick);
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, SettingsActivity.class);
        // CLEAR_TOP finishes any activities above an existing SettingsActivity in the task instead
        // of stacking another copy; the "entry" extra tells it where it was opened from.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("entry", "app_icon");
        startActivity(intent);
        // The interstitial is shown only when ads are on and one is ready; settings opens in
        // either case.
        if (mAdMgr != null && mAdMgr.isInterstitialReady())
        {
            mAdMgr.showInterstitial();
        }
    }

    /**
     * Reports low volume when the music stream is below half its maximum. With a maximum of 15, a
     * current volume of 7 is low because 7 < 7.5, and 8 is not. The float math matters: integer
     * division would give 15 / 2 = 7, and 7 would no longer count as low.
     */
    private boolean isVolumeLow()
    {
        boolean bVolumeIsLow = false;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
        {
            float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Log.d(TAG, "Current Volume:" + actualVolume);
            Log.d(TAG, "Max Volume:" + maxVolume);
            if (actualVolume < (maxVolume / 2))
            {
                bVolumeIsLow = true;
            }
        }
        return bVolumeIsLow;
    }

    private boolean isDNDturnedOn()
    {
        boolean bDNDisOn = false;

        NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {

            // Interruption filters exist only from API 23, so older devices always report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Any filter other than ALL, whether priority only, alarms only, none or unknown,
                // counts as Do Not Disturb.
                if (NotificationManager.INTERRUPTION_FILTER_ALL != notificationManager.getCurrentInterruptionFilter())
                {
                    // Interruption filter set to a non-default state
                    bDNDisOn = true;
                }
            }
        }
        return bDNDisOn;
    }

    public void onFeedbackClicked(View view)
    {
        view.startAnimation(buttonClick);
        // startActivity throws when no app can open the link, which leads to the browser toast.
        try
        {
            mFirebaseAnalytics.logEvent("feedback_clicked", null);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://feedback.example/form")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Please check if you have a browser installed.", Toast.LENGTH_LONG).show();
        }
    }

    public void onCustomThemesClicked(View view)
    {
        view.startAnimation(buttonClick);
        mFirebaseAnalytics.logEvent("custom_theme_clicked", null);
        // Custom themes need this keyboard to be both enabled and the current default; the
        // snackbar covers either failure.
        if (isInputEnabled() && isOurKeyboardDefault())
        {
            if (mAdMgr != null && mAdMgr.isInterstitialReady())
            {
                startActivity(new Intent(MainActivity.this, CustomThemeActivity.class));
                mAdMgr.showInterstitial();
            }
            else
            {
                Log.d(TAG, "Interstitial not ready");
                startActivity(new Intent(MainActivity.this, CustomThemeActivity.class));
            }
        }
        else
        {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_main), R.string.enable_and_set_default, Snackbar.LENGTH_LONG);
            // Dark red background marks this snackbar as a blocking requirement.
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.darkred));
            snackbar.show();
        }
    }

    private boolean isOurKeyboardDefault()
    {
        String defaultInputKeyboard;
        boolean isDefault = false;
        // DEFAULT_INPUT_METHOD holds the default keyboard's component id, which begins with its
        // package name, so a substring match on this app's id detects it.
        defaultInputKeyboard = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        Log.d(TAG, "Default Input Method:" + defaultInputKeyboard);

        if (defaultInputKeyboard.contains(BuildConfig.APPLICATION_ID))
        {
            isDefault = true;
        }
        return isDefault;
    }

    public void onPrivacyClicked(View view)
    {
        view.startAnimation(buttonClick);
        try
        {
            mFirebaseAnalytics.logEvent("privacy_clicked", null);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/privacypolicy_keyboard.html?i=1")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Please check if you have a browser installed.", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isInputEnabled()
    {
        boolean bEnabled = false;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each enabled keyboard's id includes its package, so any id containing this app's package
        // means this keyboard is enabled. The loop has no break, but the result is the same.
        List<InputMethodInfo> enabledInputMethods = inputMethodManager.getEnabledInputMethodList();
        for (int i = 0, count = enabledInputMethods.size(); i < count; i++)
        {
            InputMethodInfo inputMethodInfo = enabledInputMethods.get(i);
            Log.d("INPUT ID",String.valueOf(inputMethodInfo.getId()));
            if (inputMethodInfo.getId().contains(getPackageName()))
            {
                bEnabled = true;
            }
        }
        return bEnabled;
    }

    /**
     * Requests a banner and an interstitial only when an ad manager exists.
     */
    private void setupAds()
    {
        if(null == mAdMgr)
        {
            return;
        }
        createBannerAd();
        createInterstitialAd();
    }

    private void createBannerAd() {

        Log.i(TAG, "createBannerAd");

        if (null == mAdMgr) {
            return;
        }
        // The callback can be invoked off the main thread, so view changes are posted with
        // runOnUiThread.
        mAdMgr.requestAd(Constants.AdType.BANNER, new AdManagerCallback() {

            @Override
            public void onAdLoaded(final Object ad) {
                //Return if the user purchased AdFree version
                if (mIsOwned) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onAdLoaded: banner ad");
                        mBannerAd = (View) ad;
                        FrameLayout frameLayout = findViewById(R.id.banner_container);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // When a banner is already showing, it is cleared so only the newest
                        // stays; a hidden container is just made visible.
                        if (frameLayout.getVisibility() == View.VISIBLE)
                            frameLayout.removeAllViews();
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView((View) ad, 0, params);
                        mFirebaseAnalytics.logEvent("banner_ad_loaded", null);
                    }
                });
            }

            @Override
            public void removeAd() {
                // Lets the ad manager take the banner down; the container is emptied and
                // collapsed.
                FrameLayout frameLayout = findViewById(R.id.banner_container);
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
            }
        });
    }

    private void createInterstitialAd() {

        Log.i(TAG, "createInterstitialAd");

        // Skipping when an interstitial is already ready stops each onStart from sending a
        // duplicate request.
        if ((null == mAdMgr) || mAdMgr.isInterstitialReady()) {
            return;
        }
        mAdMgr.requestAd(Constants.AdType.INTERSTITIAL, new AdManagerCallback() {

            @Override
            public void onAdLoaded(Object ad) {
                Log.d(TAG, "onAdLoaded: interstitial ad");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed: interstitial ad");
            }

            @Override
            public void removeAd() {
            }
        });
    }

    /**
     * Inside the anonymous billing listeners, this refers to the listener, so this helper supplies
     * the activity for launchBillingFlow and toasts.
     */
    private Activity getActivity()
    {
        return this;
    }

}
