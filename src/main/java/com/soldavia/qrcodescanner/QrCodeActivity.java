/*
 * Runs a scanning screen for Wi-Fi QR codes, reading them either from the live camera preview or
 * from a picture picked in the gallery. Each decoded text goes to process_qrcode, which parses the
 * WIFI: payload, tries to join the network, adds a history entry and opens ResultActivity. The
 * camera is opened only when permission is held and a preview surface exists. onResume and the
 * surface callbacks race for that moment, and onPause stops the decode handler before closing the
 * camera driver. onCreate also sets up native ads, a drop-down menu, a first-run dialog and a
 * rating prompt. The menu layout and the consent-reset offer depend on TCF consent values kept in
 * the default shared preferences.
 */
package com.soldavia.qrcodescanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.kobakei.ratethisapp.RateThisApp;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.soldavia.qrcodescanner.camera.CameraManager;
import com.soldavia.qrcodescanner.decode.CaptureActivityHandler;
import com.soldavia.qrcodescanner.decode.DecodeImageCallback;
import com.soldavia.qrcodescanner.decode.DecodeImageThread;
import com.soldavia.qrcodescanner.decode.DecodeManager;
import com.soldavia.qrcodescanner.decode.InactivityTimer;
import com.soldavia.qrcodescanner.nativetemplates.TemplateView;
import com.soldavia.qrcodescanner.view.QrCodeFinderView;
import com.xw.repo.BubbleSeekBar;

import java.io.InputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import me.drakeet.support.toast.ToastCompat;

public class QrCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Request codes that onActivityResult switches on. They share values with the MSG_ codes
     * below, but those are Message.what values and are never compared with request codes.
     */
    private static final int REQUEST_SYSTEM_PICTURE = 0x0;
    private static final int REQUEST_PICTURE = 0x1;

    /**
     * Message.what values read by WeakHandler.handleMessage. With a success message, obj is
     * expected to be a zxing Result or null.
     */
    public static final int MSG_DECODE_SUCCEED = 0x1;  // 图片识别成功
    public static final int MSG_DECODE_FAIL = 0x2;     // 图片识别失败

    /**
     * Shows the dialogs for an unreadable code, a denied permission and a decoded result, so the
     * activity needs no dialog code of its own.
     */
    private final DecodeManager mDecodeManager = new DecodeManager();
    /**
     * Extra keys for the intent passed to setResult: GOT_RESULT carries decoded text and
     * ERROR_DECODING_IMAGE carries a failure reason.
     */
    private final String GOT_RESULT = "com.soldavia.wifiqrcodepasswordscanner.got_qr_scan_relult";
    private final String ERROR_DECODING_IMAGE = "com.soldavia.wifiqrcodepasswordscanner.error_decoding_image";
    private final String LOGTAG = "QRScannerQRCodeActivity";
    /**
     * Default preferences holding the IABTCF_ keys that the consent checks read. It is assigned
     * first in onCreate, before any of those checks can run.
     */
    SharedPreferences sharedPrefs;
    private CaptureActivityHandler mCaptureActivityHandler;

    private SurfaceView mSurfaceView;
    private QrCodeFinderView mQrCodeFinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume reads it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean mHasSurface;
    /**
     * True means the next tap on the flash icon turns the light on. turnFlashlightOn and
     * turnFlashLightOff flip it and swap the icon with it.
     */
    private boolean mNeedFlashLightOpen = true;
    private View mLlFlashLight;
    private ImageView mIvFlashLight;

    private Context mApplicationContext;
    /**
     * A single-thread executor, so queued image decodes run one at a time in submission order, off
     * the main thread.
     */
    private Executor mQrCodeExecutor;

    private MediaPlayer mMediaPlayer;
    /**
     * Both flags are set anew in playbeep on every resume. Beeping is turned off when the ringer
     * mode is not normal, while vibration is always turned on.
     */
    private boolean mPlayBeep;
    private boolean mVibrate;
    private InactivityTimer mInactivityTimer;
    /**
     * BEEP_VOLUME is applied to both the left and right channels of the beep player.
     * VIBRATE_DURATION is in milliseconds.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * The request code shared by the toolbar button and menu item 0. Its result is handled in the
     * SELECT_PHOTO branch of onActivityResult.
     */
    private static final int SELECT_PHOTO = 12855;
    private boolean mPermissionOk;
    private BubbleSeekBar zoomlevel;
    /**
     * Private "QRPref" preferences holding the firstRun flag and the "Stringset" scan history.
     */
    SharedPreferences pref;
    private FrameLayout adContainerView;
    private AdView adView;
    private boolean initialLayoutComplete = false;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private String adserror = "";
    private ConsentInformation consentInformation;
    /**
     * Replaced with a new instance on every LoadConsent_EEA call, so the menu item and the
     * ad-failure reset button act on the latest instance.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    PowerMenu powerMenu;
    /**
     * Set when the second native ad loads. onBackPressed shows the exit sheet only once this is
     * non-null.
     */
    private NativeAd nativeAd_big;
    /**
     * Hold the last parsed Wi-Fi fields. process_qrcode resets all four to "None" before parsing,
     * so any field missing from a payload reads "None".
     */
    public String password = "None";
    public String encryption = "None";
    public String wifiname = "None";
    public String hidden = "None";

    /**
     * Positions follow the order in which items were added to the builder: 0 picks a photo, 1
     * rates the app, 2 opens the router app listing, 3 opens About, and 4, Reset consent, exists
     * only in the second menu variant.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            switch (position) {
                case 0:
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.addFlags(0);
                    try {
                        // The picked image comes back to onActivityResult under SELECT_PHOTO. Any
                        // failure to start the picker only shows a toast.
                        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                    } catch (Exception e) {
                        ToastCompat.makeText(mApplicationContext, "Cant find photo picker!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    try {
                        // The market: scheme needs a store app. When no activity handles it, the
                        // web listing is opened through viewInBrowser, which does nothing if no
                        // browser resolves either.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        viewInBrowser(QrCodeActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    }
                    break;
                case 2:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.routeradmin")));
                    } catch (ActivityNotFoundException e) {
                        viewInBrowser(QrCodeActivity.this, "https://play.google.com/store/apps/details?id=com.example.routeradmin");
                    }
                    break;
                case 3:
                    startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                    break;
                case 4:
                    // The reset runs only after the first-run dialog has been confirmed.
                    // LoadConsent_EEA then builds a new manager and gathers consent again.
                    if (!isFirstTime()) {
                        googleMobileAdsConsentManager.ResetConsent();
                        LoadConsent_EEA();
                    }
                    break;
                default:
                    powerMenu.dismiss();
                    break;
            }
            // Runs for every position, so the menu closes after any item is picked.
            powerMenu.dismiss();
        }
    };


    public QrCodeActivity() {
    }

    /**
     * An explicit intent for this activity, used by launch.
     */
    private static Intent createIntent(Context context) {
        return new Intent(context, QrCodeActivity.class);
    }

    /**
     * 启动二维码扫描页面
     *
     * @param context receiver
     */
    public static void launch(Context context) {
        context.startActivity(createIntent(context));
    }

    /**
     * 启动扫描页面
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is added, so this call
        // precedes super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // initView and initData run before mApplicationContext and pref are assigned. Their
        // listeners read those fields only later, when clicked.
        initView();
        initData();
        mApplicationContext = getApplicationContext();
        pref = getApplicationContext().getSharedPreferences("QRPref", MODE_PRIVATE);

        // The completion listener is empty, and the ad loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        // The four-item menu is built only when both consent checks pass and GDPR is not marked as
        // applying. Every other case gets a fifth "Reset consent" item, at position 4 of the click
        // listener.
        if (canShowPersonalizedAds(this) && canShowAds() && !isfromEEA()) {
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem(getString(R.string.open_photo), false, R.drawable.insert_photo_black_36dp)) // add an item.
                    .addItem(new PowerMenuItem(getString(R.string.rate_me), false, R.drawable.heart_black)) // aad an item list.
                    .addItem(new PowerMenuItem("Router & WiFi info", false))
                    .addItem(new PowerMenuItem(getString(R.string.about_us), false)) // aad an item list.
                    .setAnimation(MenuAnimation.ELASTIC_TOP_RIGHT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(20f) // sets the corner radius.
                    .setMenuShadow(20f) // sets the shadow.
                    .setTextColor(ContextCompat.getColor(this, R.color.black))
                    .setTextGravity(Gravity.START)
                    .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                    .setMenuColor(Color.WHITE)
                    .setWidth(580)
                    .setPadding(2)
                    .setIconPadding(-4)
                    .setIconSize(16)
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
        } else {
            powerMenu = new PowerMenu.Builder(this)
                    .addItem(new PowerMenuItem(getString(R.string.open_photo), false, R.drawable.insert_photo_black_36dp)) // add an item.
                    .addItem(new PowerMenuItem(getString(R.string.rate_me), false, R.drawable.heart_black)) // aad an item list.
                    .addItem(new PowerMenuItem("Router & WiFi info", false))
                    .addItem(new PowerMenuItem(getString(R.string.about_us), false)) // aad an item list.
                    .addItem(new PowerMenuItem("Reset consent", false)) // aad an item list.
                    .setAnimation(MenuAnimation.ELASTIC_TOP_RIGHT) // Animation start point (TOP | LEFT).
                    .setMenuRadius(20f) // sets the corner radius.
                    .setMenuShadow(20f) // sets the shadow.
                    .setTextColor(ContextCompat.getColor(this, R.color.black))
                    .setTextGravity(Gravity.START)
                    .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                    .setMenuColor(Color.WHITE)
                    .setWidth(580)
                    .setPadding(2)
                    .setIconPadding(-4)
                    .setIconSize(16)
                    .setOnMenuItemClickListener(onMenuItemClickListener)
                    .build();
        }
        // Assigns googleMobileAdsConsentManager, which menu item 4 and the ad-failure reset
        // handler both rely on.
        LoadConsent_EEA();
        // The first loader fills the small template shown in the layout.
        TemplateView template = findViewById(R.id.ad_native_small);
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        // The template becomes visible only when an ad arrives, and it is bound to that ad.
        builder.forNativeAd(
                (NativeAd nativeAd) -> {
                    // Show the ad.
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(nativeAd);
                });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // If the error text contains "3", and GDPR applies while canShowAds is false, the
                // template is shown anyway with a reset-consent click handler instead of an ad.
                if (loadAdError.toString().contains("3")) {
                    if (isfromEEA() && !canShowAds()) {
                        template.setVisibility(View.VISIBLE);
                        View.OnClickListener resetConsentListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                googleMobileAdsConsentManager.ResetConsent();
                                Toast.makeText(QrCodeActivity.this, "Consent Reset..", Toast.LENGTH_SHORT).show();
                                LoadConsent_EEA();
                            }
                        };
                        // offer a consent reset in place of the missing ad
                        template.setnoad(resetConsentListener);

                    }

                }

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


        // The second loader keeps its ad in nativeAd_big for the exit sheet instead of showing it
        // here.
        builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
        builder.forNativeAd(
                (NativeAd nativeAd) -> {
                    // Keep the ad for the exit sheet.
                    nativeAd_big = nativeAd;
                });

        adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());


        // On first run, the welcome dialog appears one second after creation. The timer cancels
        // itself on its first run, so its thread ends.
        if (isFirstTime()) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // TimerTask runs on the timer's background thread, so the dialog is built
                    // through runOnUiThread, and only while the activity is not destroyed.
                    if (!isDestroyed()) {
                        runOnUiThread(() -> new SweetAlertDialog(QrCodeActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Welcome !")
                                .setContentText(getString(R.string.firstrun))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        SharedPreferences.Editor editor = pref.edit();
                                        // Only the confirm button clears firstRun, so the dialog
                                        // keeps coming back on later launches until it is
                                        // confirmed.
                                        editor.putBoolean("firstRun", false);
                                        editor.apply();
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show());
                    }
                }
            }, 1000);
        }
        // Records this launch with the rating library before the config is set and the conditional
        // rating prompt is requested.
        RateThisApp.onCreate(this);
        //Set Custom config
        RateThisApp.Config config = new RateThisApp.Config(5, 8);
        RateThisApp.init(config);
        RateThisApp.showRateDialogIfNeeded(this);


    }

    /**
     * Click handler that receives the anchor view: it closes the menu if it is open, otherwise
     * drops it down below the view.
     */
    public void onmenu(View view) {
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            powerMenu.showAsDropDown(view);
        }
    }

    /**
     * 设置扫描背景
     */
    private void checkPermission() {
        // Has three outcomes. Without camera hardware the activity finishes. Without permission
        // the placeholder background is shown and the finder hidden. Otherwise mPermissionOk is
        // set. It only checks the permission and never requests it.
        if (checkCameraHardWare(this)) {
            if (!hasCameraPermission()) {
                findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
                mQrCodeFinderView.setVisibility(View.GONE);
                mPermissionOk = false;
            } else {
                mPermissionOk = true;
            }
        } else {
            mPermissionOk = false;
            finish();

        }
    }

    /**
     * 初始化界面
     */

    private void initView() {
        mIvFlashLight = findViewById(R.id.qr_code_iv_flash_light);
        mQrCodeFinderView = findViewById(R.id.qr_code_view_finder);
        mSurfaceView = findViewById(R.id.qr_code_preview_view);
        mLlFlashLight = findViewById(R.id.qr_code_ll_flash_light);
        zoomlevel = findViewById(R.id.zoomseekBar);
        // Starts with no surface, so onResume registers the surface callback and waits instead of
        // opening the camera.
        mHasSurface = false;
        mIvFlashLight.setOnClickListener(this);
        FloatingActionButton myFabSrc = findViewById(R.id.open_setting);
        FloatingActionButton history = findViewById(R.id.open_history);
        myFabSrc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // open the system Wi-Fi settings screen
                try {
                    Intent panelIntent = new Intent(Intent.ACTION_MAIN, null);
                    panelIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                    panelIntent.setComponent(cn);
                    panelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(panelIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                }
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent panelIntent = new Intent(getApplicationContext(), Activity_History.class);
                startActivity(panelIntent);
            }
        });
        FloatingActionButton fab = findViewById(R.id.fab_load);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                photoPickerIntent.addFlags(0);
                try {
                    startActivityForResult(photoPickerIntent, SELECT_PHOTO);
                } catch (Exception e) {
                    ToastCompat.makeText(mApplicationContext, "Cant find photo picker!", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Sends every integer progress value to the camera zoom, whether or not the user made the
        // change, since fromUser is not checked.
        zoomlevel.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                CameraManager.get().setzoomlevel(progress);
            }
        });
    }

    /**
     * 初始化相机
     */
    private void initData() {
        // Later callbacks call CameraManager.get() (zoom, flash, surface and pause), so it is
        // initialized once during creation.
        CameraManager.init(this);

        // The executor created here serves only the REQUEST_SYSTEM_PICTURE decode path.
        mInactivityTimer = new InactivityTimer(this);
        mQrCodeExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 是否有相机权限
     *
     * @return 相机权限
     */
    private boolean hasCameraPermission() {
        // Queries the package's granted state instead of requesting anything, so it returns false
        // until the user grants access elsewhere.
        return getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Called on each resume. mPlayBeep ends up true only in normal ringer mode, and initBeepSound
     * then creates the player at most once.
     */
    public void playbeep() {
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }
        initBeepSound();
        mVibrate = true;
    }

    /**
     * Entry point for a camera scan result. The inactivity timer is touched and the beep and
     * vibration fire even when the result is null. In that case a dialog offers to restart the
     * preview.
     */
    public void handleDecode(Result rawResult) {
        mInactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        if (rawResult == null) {
            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
                @Override
                public void refresh() {
                    restartPreview();
                }
            });
        } else {
            // process_qrcode returns text that is never empty, so handleResult always takes the
            // RESULT_OK branch on this path.
            handleResult(process_qrcode(rawResult.getText()));
        }
    }

    /**
     * Parses a WIFI: payload. For example, "WIFI:S:Home; T:WPA;P:abc;;" becomes
     * "WIFI:S:Home;T:WPA;P:abc;;". split drops the trailing empty pieces, giving
     * ["WIFI:S:Home","T:WPA","P:abc"], which yields wifiname "Home", encryption "WPA", password
     * "abc" and hidden "None". Each piece is tested for P:, S:, T: and H: in that order, and the
     * first match takes everything after that marker.
     */
    public String process_qrcode(String result) {
        String fullv = "";
        String text = "";
        // The prefix check ignores case. A non-Wi-Fi text shows a toast, restarts the preview
        // after 2000 ms, and returns only "\n\n" followed by the raw text.
        if (!result.toLowerCase().startsWith("wifi:")) {
            ToastCompat.makeText(QrCodeActivity.this, "This is not a WiFi QRCode !", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            restartPreview();
                        }
                    },
                    2000);
        } else {


            password = encryption = wifiname = hidden = "None";
            // Removes whitespace on either side of each semicolon, so that the field markers sit
            // at the start of each piece.
            String safe_res = result.replaceAll("\\s*;\\s*", ";");
            final String[] parts = safe_res.split(";");
            for (String part : parts) {

                if (part.contains("P:")) {
                    // The password is also placed on the clipboard. A SecurityException from the
                    // clipboard is swallowed, so parsing continues.
                    password = part.substring(part.indexOf("P:") + 2);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Password!", password);
                    try {
                        clipboard.setPrimaryClip(clip);
                    } catch (SecurityException ignored) {
                    }
                } else if (part.contains("S:")) {
                    wifiname = part.substring(part.indexOf("S:") + 2);
                } else if (part.contains("T:")) {
                    encryption = part.substring(part.indexOf("T:") + 2);
                    if (encryption.contains("nopass")) {
                        // A type value containing "nopass" is replaced by a readable open-network
                        // label before it is displayed and stored.
                        encryption = "Free/Open !";
                    }

                } else if (part.contains("H:")) {
                    hidden = part.substring(part.indexOf("H:") + 2);
                }
            }
            text += "WiFi Name:" + "\n" + wifiname + "\n" + "Password:" + "\n" + password + "\n" + "Algorithm:" + "\n" + encryption + "\n" + "Hidden WiFi ?" + "\n" + hidden;
            // Tries to join the network before the result screen is opened. The join runs on its
            // own thread, so it does not delay the next lines.
            autoconnect(wifiname, password);
            Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
            intent.putExtra("name", wifiname);
            intent.putExtra("password", password);
            intent.putExtra("algo", encryption);
            intent.putExtra("hidden", hidden);
            intent.putExtra("fullstring", result);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The set returned by getStringSet is copied into a new TreeSet before editing,
            // because that returned set must not be modified in place. Entries join the fields
            // with commas and end with the raw payload.
            Set<String> history = pref.getStringSet("Stringset", new TreeSet<String>());
            Set<String> copiedSetString = new TreeSet<String>(history);

            // TreeSet removes an entry that is identical to an existing one and orders entries by
            // text, so history sorts by network name first. The timestamp usually keeps repeated
            // scans distinct.
            copiedSetString.add(wifiname + "," + password + "," + encryption + "," + hidden + "," + get_date_time() + "," + result);
            copiedSetString.addAll(history);
            pref.edit().putStringSet("Stringset", copiedSetString).apply();
            startActivity(intent);
            fullv += text;


        }


        // Every path returns the raw payload after a blank line. A Wi-Fi code gets the formatted
        // field summary before it.
        fullv += "\n\n" + result;
        return fullv;
    }

    /**
     * Builds a network configuration and adds it. For SSID Home and password abc, the config gets
     * "\"Home\"" and preSharedKey "\"abc\"". An empty password, or "None", marks the network as
     * open with KeyMgmt.NONE.
     */
    public void autoconnect(String ssidName, String ssidPassword) {
        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = String.format("\"%s\"", ssidName);
        if (ssidPassword.isEmpty() || ssidPassword.equals("None")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = String.format("\"%s\"", ssidPassword);
        }
        WifiManager wifiManager = (WifiManager) this.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final int netId = wifiManager.addNetwork(conf);
        // Disconnect, enable and reconnect run on a new thread, so the caller returns at once. A
        // NullPointerException from enableNetwork is swallowed so that reconnect still runs.
        final Thread thread = new Thread() {
            public void run() {

                wifiManager.disconnect();
                try{
                    wifiManager.enableNetwork(netId, true);}
                catch (NullPointerException e)
                {

                }
                wifiManager.reconnect();
            }
        };
        thread.start();
    }

    /**
     * Opening the driver can fail in two ways. An IOException shows a toast and finishes the
     * activity. A RuntimeException shows the permission dialog. In both cases the preview views
     * stay hidden.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ToastCompat.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            mDecodeManager.showPermissionDeniedDialog(this);
            return;
        }

        mQrCodeFinderView.setVisibility(View.VISIBLE);
        mSurfaceView.setVisibility(View.VISIBLE);
        mLlFlashLight.setVisibility(View.VISIBLE);
        zoomlevel.setVisibility(View.VISIBLE);
        findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);

        // Created only when null. onPause clears it, so each resume that opens the camera gets a
        // fresh handler.
        if (mCaptureActivityHandler == null) {
            mCaptureActivityHandler = new CaptureActivityHandler(this);
        }
    }

    /**
     * Returns null before the camera opens and after onPause, so callers must handle null.
     */
    public Handler getCaptureActivityHandler() {
        return mCaptureActivityHandler;
    }

    /**
     * Does nothing while no handler exists, such as after onPause, so delayed restarts are
     * harmless then.
     */
    private void restartPreview() {
        if (mCaptureActivityHandler != null) {
            mCaptureActivityHandler.restartPreviewAndDecode();
        }
    }

    private boolean checkCameraHardWare(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        }
        return false;
    }

    // surface related

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The flag makes sure the camera is opened once per surface. Posting to the main looper
        // defers opening until after this callback returns.
        if (!mHasSurface) {
            mHasSurface = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCamera(holder);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag lets the next surfaceCreated open the camera again.
        mHasSurface = false;
    }

    // Prepares the beep player once, only when beeping is enabled
    private void initBeepSound() {
        // Builds the player once, and only while beeping is enabled. If the beep resource fails to
        // load, the player is released and nulled, so playBeepSoundAndVibrate skips the sound.
        if (mPlayBeep && mMediaPlayer == null) {
            // Makes the volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(mBeepListener);

            // Try-with-resources closes the descriptor after prepare. Offset and length are passed
            // because the raw resource is a slice of a larger file.
            try (AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep)) {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    private final MediaPlayer.OnCompletionListener mBeepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding on completion lets the next start() replay the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 播放声音和震动
     */
    private void playBeepSoundAndVibrate() {
        // Both the flag and a prepared player are needed, since beep setup may have failed or been
        // skipped in silent modes.
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the flash icon registers this activity as its click listener, so other ids are
        // ignored.
        if (view.getId() == R.id.qr_code_iv_flash_light) {
            if (mNeedFlashLightOpen) {
                turnFlashlightOn();
            } else {
                turnFlashLightOff();
            }
        }
    }

    private void turnFlashlightOn() {
        mNeedFlashLightOpen = false;
        mIvFlashLight.setBackgroundResource(R.drawable.baseline_flash_on_black_24);
        CameraManager.get().setFlashLight(true);
    }

    private void turnFlashLightOff() {
        mNeedFlashLightOpen = true;
        mIvFlashLight.setBackgroundResource(R.drawable.baseline_flash_off_black_24);
        CameraManager.get().setFlashLight(false);
    }

    /**
     * An empty result shows the retry dialog. Otherwise the text is stored as RESULT_OK under
     * GOT_RESULT, but the activity is not finished here.
     */
    private void handleResult(String rawResult) {

        if (TextUtils.isEmpty(rawResult)) {
            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
                @Override
                public void refresh() {
                    restartPreview();
                }
            });
        } else {
            Log.d(LOGTAG, "Got scan result from user loaded image :" + rawResult);
            Intent intent = new Intent();
            intent.putExtra(GOT_RESULT, rawResult);
            setResult(RESULT_OK, intent);
        }

    }

    /**
     * 识别图片
     */
    // Decodes the image in background
    private DecodeImageCallback mDecodeImageCallback = new DecodeImageCallback() {
        @Override
        public void decodeSucceed(final Result result) {
            Log.d(LOGTAG, "Decoded the image successfully :" + result.getText());
            Intent intent = new Intent();
            intent.putExtra(GOT_RESULT, result.getText());
            setResult(Activity.RESULT_OK, intent);
            process_qrcode(result.getText());
        }

        @Override
        public void decodeFail(int type, String reason) {
            Log.d(LOGTAG, "Something went wrong decoding the image :" + reason);
            Intent intent = new Intent();
            intent.putExtra(ERROR_DECODING_IMAGE, reason);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
            ToastCompat.makeText(mApplicationContext, "Error, Not a WiFi QrCode.", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The permission check runs before any camera work. When it fails, the denied dialog is
        // shown and the rest of resume is skipped.
        checkPermission();
        if (!mPermissionOk) {
            mDecodeManager.showPermissionDeniedDialog(this);
            return;
        }

        /**
         * 处理SurfaceView
         */
        final SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        // If the surface survived from earlier, the camera opens at once through a post. Otherwise
        // surfaceCreated opens it once the callback fires.
        if (mHasSurface) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCamera(surfaceHolder);
                }
            });
        } else {
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS marks the surface as fed by the camera preview.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        /**
         * 关闭闪光灯
         */

        try {
            // Resets both the flash and its icon on every resume. A RuntimeException from the
            // camera is ignored, so resume continues.
            turnFlashLightOff();
        } catch (RuntimeException re) {
        }

        /**
         * 初始化声音
         */
        playbeep();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The decode handler quits synchronously before the driver is closed, so no decode is
        // running when the camera goes away.
        if (mCaptureActivityHandler != null) {
            mCaptureActivityHandler.quitSynchronously();
            mCaptureActivityHandler = null;
        }

        // The close is posted to the main looper, so it runs after the work already queued there,
        // including any pending initCamera post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CameraManager.get().closeDriver();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Both are null-checked, since creation or beep setup may not have completed.
        if (mInactivityTimer != null)
            mInactivityTimer.shutdown();
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other non-OK result, is ignored without feedback.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_PICTURE:
                finish();
                break;
            case REQUEST_SYSTEM_PICTURE:
                // 从相册返回的数据

                String path = getPathFromUri(data.getData());

                if (path == null || TextUtils.isEmpty(path)) {
                    return;
                }

                if (mQrCodeExecutor != null) {
                    mQrCodeExecutor.execute(new DecodeImageThread(path, mDecodeImageCallback));
                }
                break;
            case SELECT_PHOTO:
                String noQrCodeMessage = "No Valid Qr Code in the image.";
                if (data == null) {
                    return;
                }
                // The bitmap is decoded and scanned on the main thread. If decodeStream returns
                // null for an unreadable image, the NullPointerException from scanQRImage lands in
                // the catch below and shows the same toast.
                Uri selectedImage = data.getData();
                Bitmap bmap;


                try (InputStream in = getApplicationContext().getContentResolver().openInputStream(selectedImage)) {
                    bmap = BitmapFactory.decodeStream(in);
                    String textvalue = scanQRImage(bmap);

                    if (textvalue != null) {
                        process_qrcode(textvalue);
                    } else {
                        ToastCompat.makeText(mApplicationContext, noQrCodeMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (SecurityException | IOException | NullPointerException e) {
                    e.printStackTrace();
                    ToastCompat.makeText(mApplicationContext, noQrCodeMessage, Toast.LENGTH_LONG).show();
                } catch (RuntimeException e) {

                    e.printStackTrace();
                    ToastCompat.makeText(mApplicationContext, noQrCodeMessage, Toast.LENGTH_LONG).show();
                }

        }
    }



    /**
     * Reads column 0 of the first row of the given URI and keeps the text after its last colon as
     * an image id, for example "image:42" gives "42". It then looks up that id in the external
     * images table and returns its DATA column.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String id = cursor.getString(0);
        id = id.substring(id.lastIndexOf(":") + 1);

        cursor.close();

        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , null
                , MediaStore.Images.Media._ID + " = ? "
                , new String[]{id}, null);

        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    @Override
    public void onBackPressed() {
        // The exit sheet is shown only once the second native ad has loaded. Until then, back
        // simply finishes.
        if (nativeAd_big == null) {
            finish();
        } else {
            BottomSheetDialogFragment bottomSheetDialogFragment = new ExitBottomSheetFragment(QrCodeActivity.this, nativeAd_big);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
        }
    }

    /**
     * Works out the banner width in dp from the container width, or from the window width while
     * the container has no width. For example, 1080 px at density 2.75 gives 392.7, which is cast
     * to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        int adWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            float adWidthPixels = adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
            float density = getResources().getDisplayMetrics().density;
            adWidth = (int) (adWidthPixels / density);
        } else {
            // Before API 30, the width comes from the default display metrics, less decorations.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Copies the ARGB pixels into an int array and binarizes them. Every supported barcode format
     * is tried. A 4000x3000 image needs 12,000,000 ints, about 48 MB. Any decode exception is
     * logged and returns null.
     */
    public static String scanQRImage(Bitmap bMap) {
        String contents = null;

        int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
        //copy pixel data from the Bitmap into the 'intArray' array
        bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());

        LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        Reader reader = new MultiFormatReader();
        try {

            Result result = reader.decode(bitmap);
            contents = result.getText();
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
        }
        return contents;
    }


    /**
     * Formats the current time in the default locale and time zone, with a literal newline between
     * the date and the time.
     */
    public String get_date_time() {
        return new SimpleDateFormat("dd/MM/yyyy'\n'HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Starts the view intent only when some activity resolves it. Otherwise it does nothing,
     * without a toast or an exception.
     */
    public static void viewInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (null != intent.resolveActivity(context.getPackageManager())) {
            context.startActivity(intent);
        }

    }

    /**
     * Reads characters 1 to 6 of the stored string as base-64 digits, using each character's index
     * in the alphabet shown. For example, "BC" would give 1*64+2 = 66. A character outside the
     * alphabet adds -1. The count is multiplied by 100 to get milliseconds. The key is removed
     * when more than 365 whole days have passed since then, for example when the gap is
     * 34,560,000,000 ms, which is 400 days.
     */
    public void deleteTCStringIfOutdated(Context context) {
        String tcString = sharedPrefs.getString("IABTCF_TCString", "AAAAAAA").substring(1, 7);
        long tcStringTenths = 0;
        for (int i = 0; i < tcString.length(); i++) {
            tcStringTenths = tcStringTenths * 64 + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".indexOf(tcString.charAt(i));
        }

        long currentTime = System.currentTimeMillis();
        long tcStringTime = tcStringTenths * 100;

        long daysSinceTCStringUpdate = (currentTime - tcStringTime) / (1000 * 60 * 60 * 24);

        if (daysSinceTCStringUpdate > 365) {
            sharedPrefs.edit().remove("IABTCF_TCString").apply();
        }
    }

    /**
     * A missing value reads as 0, so the result is false until the consent SDK has stored a
     * positive value.
     */
    public boolean isfromEEA() {
        int fromEU = sharedPrefs.getInt("IABTCF_gdprApplies", 0);
        return fromEU > 0;
    }

    /**
     * Requires purpose 1 consent and vendor 755 consent. Then each of purposes 2, 7, 9 and 10
     * needs either consent paired with vendor consent or legitimate interest paired with vendor
     * legitimate interest. Missing strings default to "", so every check fails.
     */
    public boolean canShowAds() {
        String purposeConsents = sharedPrefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = sharedPrefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = sharedPrefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean vendorConsent = hasAttribute(vendorConsents, 755);
        boolean vendorLegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);
        List<Integer> purposeConsentsList = new ArrayList<>();
        purposeConsentsList.add(1);

        List<Integer> purposeLegitimateInterestsList = new ArrayList<>();
        purposeLegitimateInterestsList.add(2);
        purposeLegitimateInterestsList.add(7);
        purposeLegitimateInterestsList.add(9);
        purposeLegitimateInterestsList.add(10);

        return hasConsentFor(purposeConsentsList, purposeConsents, vendorConsent)
                && hasConsentOrLegitimateInterestFor(purposeLegitimateInterestsList, purposeConsents, purposeLegitimateInterests, vendorConsent, vendorLegitimateInterest);
    }

    /**
     * The same test as canShowAds, but purposes 3 and 4 must also carry consent.
     */
    public boolean canShowPersonalizedAds(Context context) {
        String purposeConsents = sharedPrefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = sharedPrefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = sharedPrefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean vendorConsent = hasAttribute(vendorConsents, 755);
        boolean vendorLegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);
        List<Integer> purposeConsentsList = new ArrayList<>();
        purposeConsentsList.add(1);
        purposeConsentsList.add(3);
        purposeConsentsList.add(4);

        List<Integer> purposeLegitimateInterestsList = new ArrayList<>();
        purposeLegitimateInterestsList.add(2);
        purposeLegitimateInterestsList.add(7);
        purposeLegitimateInterestsList.add(9);
        purposeLegitimateInterestsList.add(10);

        return hasConsentFor(purposeConsentsList, purposeConsents, vendorConsent)
                && hasConsentOrLegitimateInterestFor(purposeLegitimateInterestsList, purposeConsents, purposeLegitimateInterests, vendorConsent, vendorLegitimateInterest);
    }

    /**
     * Treats the input as a 1-based string of '0' and '1'. With "1011", index 3 reads charAt(2),
     * which is '1', and returns true. Index 5 exceeds the length of 4 and returns false.
     */
    private boolean hasAttribute(@Nullable String input, int index) {
        if (input == null) {
            return false;
        }
        if (input.length() >= index) {
            return input.charAt(index - 1) == '1';
        } else {
            return false;
        }
    }

    /**
     * Every listed purpose must be consented. The first one that is not gets logged and returns
     * false, and otherwise the result equals the vendor consent flag.
     */
    private boolean hasConsentFor(List<Integer> purposes, @Nullable String purposeConsent, boolean hasVendorConsent) {
        for (int i : purposes) {
            if (!hasAttribute(purposeConsent, i)) {
                Log.e("ContentValues", "hasConsentFor: denied for purpose #" + i);
                return false;
            }
        }
        return hasVendorConsent;
    }

    /**
     * Each purpose passes through either the consent pair or the legitimate-interest pair. The
     * first purpose that passes neither is logged and returns false.
     */
    private boolean hasConsentOrLegitimateInterestFor(List<Integer> purposes, @Nullable String purposeConsent, @Nullable String purposeLegitimateInterests, boolean vendorConsent, boolean vendorLegitimateInterest) {
        for (int i : purposes) {
            boolean purposeLegitimateInterest = hasAttribute(purposeLegitimateInterests, i) && vendorLegitimateInterest;
            boolean purposeConsentBol = hasAttribute(purposeConsent, i) && vendorConsent;
            boolean hasConsentOrLegitimateInterest = purposeLegitimateInterest || purposeConsentBol;
            if (!hasConsentOrLegitimateInterest) {
                Log.e("ContentValues", "hasConsentOrLegitimateInterestFor: denied for #" + i);
                return false;
            }
        }
        return true;
    }

    private void LoadConsent_EEA() {
        // Clears an outdated TC string before consent is gathered, so the consent flow does not
        // see the old value.
        deleteTCStringIfOutdated(this);
        googleMobileAdsConsentManager =
                new GoogleMobileAdsConsentManager(this);
        googleMobileAdsConsentManager.gatherConsent(
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("ContentValues", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }

                    googleMobileAdsConsentManager.canRequestAds();


                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                }
        );
        // Assigned before the form can be shown, because the dismiss listener below reads it.
        consentInformation =
                UserMessagingPlatform.getConsentInformation(this);

        // The privacy options form is shown only when ads can already be requested at this moment.
        // The result of the gathering started above can arrive later.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            googleMobileAdsConsentManager
                    .showPrivacyOptionsForm(
                            this,
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    consentInformation.getConsentStatus();
                                }
                            });
        }
    }


    /**
     * Returns true until the welcome dialog's confirm button stores firstRun as false.
     */
    private boolean isFirstTime() {
        pref.edit().apply();
        return pref.getBoolean("firstRun", true);
    }

    /**
     * Holds the activity through a WeakReference, so pending messages do not keep it alive. A
     * cleared reference gives null, which is passed on unchanged to DecodeManager. It uses its own
     * DecodeManager instance.
     */
    private static class WeakHandler extends Handler {
        private DecodeManager mDecodeManager = new DecodeManager();
        private WeakReference<QrCodeActivity> mWeakQrCodeActivity;

        public WeakHandler(QrCodeActivity qrCodeActivity) {
            mWeakQrCodeActivity = new WeakReference<>(qrCodeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            QrCodeActivity qrCodeActivity = mWeakQrCodeActivity.get();
            // Any other message code falls through to the base Handler.
            switch (msg.what) {
                case MSG_DECODE_SUCCEED:
                    Result result = (Result) msg.obj;
                    if (null == result) {
                        mDecodeManager.showCouldNotReadQrCodeFromPicture(qrCodeActivity);
                    } else {
                        handleResult(result.getText());
                    }
                    break;
                case MSG_DECODE_FAIL:
                    mDecodeManager.showCouldNotReadQrCodeFromPicture(qrCodeActivity);
                    break;
            }
            super.handleMessage(msg);
        }

        /**
         * Shows the decoded text in a dialog whose button only dismisses it. Nothing is parsed or
         * stored on this path.
         */
        private void handleResult(String resultString) {
            QrCodeActivity qrCodeActivity = mWeakQrCodeActivity.get();
            mDecodeManager.showResultDialog(qrCodeActivity, resultString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }


}
