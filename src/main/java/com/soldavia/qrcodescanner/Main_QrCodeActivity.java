/*
 * A full-screen Android activity that scans QR codes, either from a live camera preview with
 * flashlight and zoom controls or from a picked gallery image, and acts on what it decodes. WiFi
 * codes are split into network name, password, security type and hidden flag. The password is
 * copied to the clipboard, the app tries to join the network, the scan is added to a history set
 * in preferences, and a result screen opens; any other code opens a separate screen instead.
 * Camera setup follows the lifecycle: onResume checks permission, prepares the camera manager and
 * installs the surface callback; surfaceCreated or a window-focus gain opens the camera driver and
 * creates the shared capture handler; onPause stops that handler and then closes the driver. The
 * activity also loads two native ads, gated by consent values that the TCF framework stores in the
 * default shared preferences, and drives a drop-down menu of secondary actions.
 */
package com.soldavia.qrcodescanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.zxing.Result;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.soldavia.qrcodescanner.camera.CameraManager;
import com.soldavia.qrcodescanner.decode.CaptureActivityHandler;
import com.soldavia.qrcodescanner.decode.DecodeImageCallback;
import com.soldavia.qrcodescanner.decode.DecodeImageThread;
import com.soldavia.qrcodescanner.decode.DecodeManager;
import com.soldavia.qrcodescanner.nativetemplates.TemplateView;
import com.soldavia.qrcodescanner.view.QrCodeFinderView;
import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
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

import me.drakeet.support.toast.ToastCompat;

/**
 * Acts as its own click listener, used only for the flashlight icon, and as the callback of the
 * preview surface's holder, so camera open and close track the surface's lifetime.
 */
public class Main_QrCodeActivity extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback {

    private static final String TAG = "ContentValues";

    private final DecodeManager mDecodeManager = new DecodeManager();
    private SurfaceView mSurfaceView;
    private QrCodeFinderView mQrCodeFinderView;
    private ImageView mIvFlashLight;
    private View mLlFlashLight;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; reload_preview installs the surface
     * callback only while this is false, and surfaceCreated opens the camera only on the
     * false-to-true change.
     */
    private boolean mHasSurface;
    private BubbleSeekBar zoomlevel;
    private boolean mPlayBeep;
    private boolean mVibrate;
    private MediaPlayer mMediaPlayer;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    private boolean mPermissionOk;
    /**
     * True means the next tap on the flashlight icon turns the light on; turnFlashlightOn and
     * turnFlashLightOff flip it along with the icon.
     */
    private boolean mNeedFlashLightOpen = true;

    /**
     * Created lazily by initCamera and set back to null by onPause, so each resume gets a fresh
     * handler; the zoom listener, restartPreview and surfaceChanged all skip their work while it
     * is null.
     */
    private CaptureActivityHandler mCaptureActivityHandler;
    public static final int MSG_DECODE_SUCCEED = 1;
    public static final int MSG_DECODE_FAIL = 2;

    private Context mApplicationContext;
    private Executor mQrCodeExecutor;
    private static final int REQUEST_SYSTEM_PICTURE = 0;
    private static final int REQUEST_PICTURE = 1;
    private static final int SELECT_PHOTO = 12855;
    /**
     * This key and the one below name the extras of the result intent set through setResult: the
     * decoded text on success, the failure reason on an image-decode error.
     */
    private final String GOT_RESULT = "com.soldavia.wifiqrcodepasswordscanner.got_qr_scan_relult";
    private final String ERROR_DECODING_IMAGE = "com.soldavia.wifiqrcodepasswordscanner.error_decoding_image";

    private final String LOGTAG = "QRScannerQRCodeActivity";

    private static Intent createIntent(Context context) {
        return new Intent(context, Main_QrCodeActivity.class);
    }

    /**
     * Starts this activity from any context through an explicit intent with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    public void onCreate(Bundle icicle) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
        setContentView(R.layout.main_activity_scanner);

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        initView();
        mApplicationContext = getApplicationContext();
        // This file holds the first-run flag and the scan history set.
        pref = getApplicationContext().getSharedPreferences("QRPref", MODE_PRIVATE);
        myhandler = new Handler(Looper.getMainLooper());

        // Initialisation is started with an empty completion callback, and the ad loads further
        // down are issued without waiting for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

        // The order of addItem calls sets the position numbers that onMenuItemClickListener
        // switches on, so inserting or moving an item means renumbering the cases there.
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem(getString(R.string.open_photo), false, R.drawable.insert_photo_black_36dp))
                .addItem(new PowerMenuItem(getString(R.string.wifi_scan_history), false, R.drawable.baseline_history_black_24dp))
                .addItem(new PowerMenuItem("Generate QrCode", false, R.drawable.qrcodeblack))
                .addItem(new PowerMenuItem(getString(R.string.rate_me), false, R.drawable.heart_black))
                .addItem(new PowerMenuItem("Router & WiFi info", false, R.drawable.icon_anyrouter))
                .addItem(new PowerMenuItem("For Windows", false, R.drawable.baseline_computer_black_24))
                .addItem(new PowerMenuItem(getString(R.string.about_us), false, R.drawable.info_black_24dp))
                .setAnimation(MenuAnimation.ELASTIC_TOP_RIGHT)
                .setMenuRadius(20f)
                .setMenuShadow(20f)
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

        // Consent gathering starts before either ad request is built below.
        LoadConsent_EEA();

        // Small native ad: the template is made visible and filled only when an ad arrives.
        TemplateView template = findViewById(R.id.ad_native_small);
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        }).forNativeAd(
                nativeAd -> {
                    template.setVisibility(View.VISIBLE);
                    template.setNativeAd(nativeAd);

                }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                if (adError.toString().contains("3") && isfromEEA() && !canShowAds()) {
                    template.setVisibility(View.VISIBLE);
                    View.OnClickListener resetConsentListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            googleMobileAdsConsentManager.ResetConsent();
                            Toast.makeText(Main_QrCodeActivity.this, "Consent Reset..", Toast.LENGTH_SHORT).show();
                            // After the reset, the whole consent flow in LoadConsent_EEA runs
                            // again.
                            LoadConsent_EEA();
                        }
                    };
                    template.setnoad(resetConsentListener);
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The larger native ad is only stored here; onBackPressed shows it in the exit sheet, and
        // a failure shows its message in a toast.
        adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000").withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Toast.makeText(Main_QrCodeActivity.this, loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).forNativeAd(
                nativeAd -> nativeAd_big = nativeAd).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // A one-shot timer fires after 50 ms and cancels itself; the welcome dialog opens on the
        // UI thread only if the activity is not finishing or destroyed by then. Only the confirm
        // button writes firstRun=false, so a dialog closed any other way appears again on the next
        // start.
        if (isFirstTime()) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            runOnUiThread(() -> new SweetAlertDialog(Main_QrCodeActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Welcome !")
                                    .setContentText(getString(R.string.firstrun))
                                    .setConfirmText("OK")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            SharedPreferences.Editor editor = pref.edit();
                                            editor.putBoolean("firstRun", false);
                                            editor.apply();
                                            sDialog.dismissWithAnimation();
                                        }
                                    }).show());
                        }
                    });
                }
            }, 50);
        }
    }

    /**
     * Each case matches an item by its addItem position in onCreate; the menu is dismissed after
     * every click, whatever the case.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            switch (position) {
                // Picks an image through the system picker; the result arrives in onActivityResult
                // under SELECT_PHOTO, and a missing picker only shows a toast.
                case 0:
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.addFlags(0);
                    try {
                        startActivityForResult(intent, SELECT_PHOTO);
                    } catch (Exception e1) {
                        ToastCompat.makeText(mApplicationContext, "Cant find photo picker!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    startActivity(new Intent(getApplicationContext(), Activity_History.class));
                    break;
                case 2:
                    startActivity(new Intent(getApplicationContext(), Activity_Generate_Qrcode.class));
                    break;
                // Opens the store page through a market: URI and falls back to the web page when
                // no store app handles that scheme; viewInBrowser itself does nothing if no
                // browser resolves the link.
                case 3:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        viewInBrowser(Main_QrCodeActivity.this, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    }
                    break;
                case 4:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mobiledirection.easyanyrouteradmin192")));
                    } catch (ActivityNotFoundException anfe) {
                        viewInBrowser(Main_QrCodeActivity.this, "https://play.google.com/store/apps/details?id=com.mobiledirection.easyanyrouteradmin192");
                    }
                    break;
                case 5:
                    viewInBrowser(Main_QrCodeActivity.this, "http://app-site.example/desktop.html");
                    break;
                case 6:
                    startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                    break;
                default:
                    powerMenu.dismiss();
            }
            powerMenu.dismiss();
        }
    };

    /**
     * Toggles the drop-down: a tap while it shows hides it, otherwise it opens anchored under the
     * tapped view.
     */
    public void onmenu(View view) {

        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            if (powerMenu != null)
                powerMenu.showAsDropDown(view);
        }
    }

    /**
     * Sets mPermissionOk, which onResume reads. Without a camera the activity finishes; with a
     * camera but no permission, the permission reminder view replaces the finder overlay.
     */
    private void checkPermission() {
        if (checkCameraHardWare(Main_QrCodeActivity.this)) {
            // Open camera, need to check permission if needed.
            if (!hasCameraPermission()) {
                View permissionReminder = findViewById(R.id.qr_code_view_background);
                permissionReminder.setVisibility(View.VISIBLE);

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
     * Callback for DecodeImageThread, which onActivityResult runs on mQrCodeExecutor for the
     * REQUEST_SYSTEM_PICTURE path.
     */
    private DecodeImageCallback mDecodeImageCallback = new DecodeImageCallback() {

        @Override
        public void decodeSucceed(Result result) {
            // Success stores the text as the activity's result and then handles it like a camera
            // scan.
            Log.d(LOGTAG, "Decoded the image successfully :" + result.getText());
            Intent resultintent = new Intent();
            resultintent.putExtra(GOT_RESULT, result.getText());
            setResult(RESULT_OK, resultintent);
            process_qrcode(result.getText());
        }

        @Override
        public void decodeFail(int type, String reason) {
            // Failure stores the reason as a cancelled result, finishes the activity and shows a
            // toast.
            Log.d(LOGTAG, "Something went wrong decoding the image :" + reason);
            Intent resultintent = new Intent();
            resultintent.putExtra(ERROR_DECODING_IMAGE, reason);
            setResult(RESULT_CANCELED, resultintent);
            finish();
            ToastCompat.makeText(mApplicationContext, "Error, Not a WiFi QrCode.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Binds views and their listeners once, from onCreate; camera-dependent views stay as laid out
     * until initCamera makes them visible.
     */
    private void initView() {
        mIvFlashLight = findViewById(R.id.qr_code_iv_flash_light);

        mQrCodeFinderView = findViewById(R.id.qr_code_view_finder);
        mSurfaceView = findViewById(R.id.qr_code_preview_view);
        mLlFlashLight = findViewById(R.id.qr_code_ll_flash_light);
        zoomlevel = findViewById(R.id.zoomseekBar);

        mHasSurface = false;
        mIvFlashLight.setOnClickListener(this);

        FloatingActionButton openSetting = findViewById(R.id.open_setting);
        FloatingActionButton openHistory = findViewById(R.id.open_history);
        FloatingActionButton fab = findViewById(R.id.fab_load);
        // Tries the explicit WiFi settings screen of the system settings app first and falls back
        // to the generic WiFi-settings action if that component is missing.
        openSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN, null);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Main_QrCodeActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException err) {
                    // still no dice? Open settings (need a better plan if nothing is present.
                    Main_QrCodeActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }
        });

        openHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Activity_History.class);
                startActivity(intent);
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.addFlags(0);

                try {
                    startActivityForResult(intent, SELECT_PHOTO);
                } catch (Exception e1) {
                    ToastCompat.makeText(mApplicationContext, "Cant find photo picker!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Each change of the seek bar sets the camera zoom to the bar's integer progress and, when
        // a capture handler exists, asks for a new autofocus with R.id.auto_focus as its message
        // id.
        if (zoomlevel != null) {
            zoomlevel.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                    if (zoomlevel != null) {
                        CameraManager.get().setzoomlevel(progress);

                        if (mCaptureActivityHandler != null) {
                            CameraManager.get().requestAutoFocus(mCaptureActivityHandler, R.id.auto_focus);
                        }
                    }
                }
            });
        }

    }

    /**
     * Runs on every resume, so the camera manager is initialised again and a new single-thread
     * executor replaces the old one each time.
     */
    private void initData() {

        // Initialize the CameraManager
        CameraManager.init(this);

        // Create an executor that executes tasks in a background thread.

        mQrCodeExecutor = Executors.newSingleThreadExecutor();
    }

    // Whether has camera permission.
    private boolean hasCameraPermission() {
        PackageManager packageManager = getPackageManager();
        int permission = packageManager.checkPermission(Manifest.permission.CAMERA, getPackageName());
        return (permission == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Beeping is turned on only when the ringer mode is normal (silent or vibrate turns it off),
     * and vibration is always turned on. initBeepSound must run after mPlayBeep is set, because it
     * builds the player only when beeping is on.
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

    SharedPreferences pref;
    SharedPreferences sharedPrefs;
    PowerMenu powerMenu;
    private NativeAd nativeAd_big;

    /**
     * Receives a camera decode result. Beep and vibration happen before the null check, so a
     * failed read still gives feedback.
     */
    public void handleDecode(Result result) {


        playBeepSoundAndVibrate();

        // A null result shows the could-not-read dialog, whose refresh action restarts the preview
        // and decoding.
        if (result == null) {
            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
                @Override
                public void refresh() {
                    restartPreview();
                }
            });
        } else {
            // process_qrcode always returns text ending in two newlines and the raw content, so on
            // this path handleResult never receives an empty string.
            handleResult(process_qrcode(result.getText()));
        }
    }

    /**
     * Last parsed WiFi fields, kept public on the activity; process_qrcode resets all four to
     * "None" before each WiFi parse.
     */
    public String password = "None", encryption = "None", wifiname = "None", hidden = "None";

    /**
     * Parses one decoded string and sends it on. A WiFi code fills the fields, copies the
     * password, tries to connect, adds a history entry and opens ResultActivity; anything else
     * opens NotWiFiResult. The returned summary is the field listing, or nothing for non-WiFi
     * codes, followed by two newlines and the raw content.
     */
    public String process_qrcode(String qrContent) {
        String result = "";
        // Only the test for "wifi:" ignores case; the field prefixes "P:", "S:", "T:" and "H:" must
        // match exactly.
        if (qrContent.toLowerCase().startsWith("wifi:")) {
            // Fields are split on ';' with surrounding whitespace trimmed, and each value is the
            // text after its field's prefix; a field left out reads "None".
            password = encryption = wifiname = hidden = "None";
            // Example: "WIFI:S:Home; T:WPA ;P:abc1;;" splits into "WIFI:S:Home", "T:WPA" and
            // "P:abc1"; split drops the trailing empty pieces. The first piece still holds the
            // "WIFI:" prefix, but the "S:" test finds the name inside it.
            String[] parts = qrContent.split("\\s*;\\s*");
            for (String part : parts) {

                // Each piece is tested for "P:", then "S:", "T:" and "H:", and only the first
                // match counts, so a piece holding both "S:" and "P:" is read as the password. The
                // value is everything after the first occurrence of the matched prefix.
                if (part.contains("P:")) {
                    password = part.substring(part.indexOf("P:") + 2);
                    // The password goes to the clipboard as soon as it is parsed; a
                    // SecurityException from setPrimaryClip is swallowed, so parsing goes on
                    // without the copy.
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Copied Password!", password);
                    try {
                        clipboard.setPrimaryClip(clipData);
                    } catch (SecurityException e) {
                    }

                } else if (part.contains("S:")) {
                    wifiname = part.substring(part.indexOf("S:") + 2);

                } else if (part.contains("T:")) {
                    encryption = part.substring(part.indexOf("T:") + 2);
                    // Any type value containing "nopass" is replaced by a display label.
                    if (encryption.contains("nopass")) {
                        encryption = "Free/Open !";
                    }
                } else if (part.contains("H:")) {
                    hidden = part.substring(part.indexOf("H:") + 2);
                }
            }
            result = ("WiFi Name:\n" + wifiname + "\nPassword:\n" + password + "\nAlgorithm:\n" + encryption + "\nHidden WiFi ?\n" + hidden);

            // Runs before the result screen starts. With no "P:" piece the password is still
            // "None", which autoconnect treats as an open network.
            autoconnect(wifiname, password);

            Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
            intent.putExtra("name", wifiname);
            intent.putExtra("password", password);
            intent.putExtra("algo", encryption);
            intent.putExtra("hidden", hidden);
            intent.putExtra("fullstring", qrContent);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The set returned by getStringSet must not be modified in place, so a new TreeSet
            // copy receives the entry and is written back; an entry identical to an existing one
            // is not added twice.
            Set<String> history = pref.getStringSet("Stringset", new TreeSet<String>());
            Set<String> copiedSetString = new TreeSet<>(history);
            // One comma-joined record: name, password, type, hidden flag, the timestamp from
            // get_date_time, the raw content and a fixed "Note.." field. Values containing commas
            // make the field count vary for any reader that splits on commas.
            String entry = wifiname + "," + password + "," + encryption + "," + hidden + "," + get_date_time() + "," + qrContent + ",Note..";

            copiedSetString.add(entry);
            copiedSetString.addAll(history);

            pref.edit().putStringSet("Stringset", copiedSetString).apply();
            startActivity(intent);

        } else {
            ToastCompat.makeText(this, "This is not a WiFi QRCode !", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), NotWiFiResult.class);
            intent.putExtra("fullstring", qrContent);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        result = result + "\n\n" + qrContent;
        return result;
    }

    /**
     * Builds a WiFi configuration from the name and password, registers it with the WiFi manager,
     * then on a new thread disconnects, enables the returned network id with priority over other
     * networks, and reconnects.
     */
    public void autoconnect(String ssidName, String ssidPassword) {
        WifiConfiguration conf = new WifiConfiguration();
        // The configuration needs the SSID and key wrapped in double quotes to mark them as text:
        // name Home gives "Home".
        conf.SSID = String.format("\"%s\"", ssidName);
        // A code with no password is an open network, joined with no key.
        if (ssidPassword.isEmpty() || ssidPassword.equals("None")) {
            conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            conf.preSharedKey = String.format("\"%s\"", ssidPassword);
        }
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int netId = wifiManager.addNetwork(conf);
        Thread thread = new Thread() {
            @Override
            public void run() {
                wifiManager.disconnect();
                try {
                    // A NullPointerException from enabling is swallowed, so reconnect still runs.
                    wifiManager.enableNetwork(netId, true);
                } catch (NullPointerException e) {
                }
                wifiManager.reconnect();
            }
        };
        thread.start();
    }

    /**
     * Opens the camera driver on the surface, then shows the finder, preview, flashlight and zoom
     * controls and hides the permission reminder. An IOException means no usable camera and
     * finishes the activity. Any other runtime failure shows the permission-denied dialog and
     * leaves the views as they were.
     */
    @SuppressLint("MissingPermission")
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

        View permissionReminder = findViewById(R.id.qr_code_view_background);
        permissionReminder.setVisibility(View.GONE);

        // The handler is created only once per resume; onPause clears it so the next open makes a
        // new one.
        if (mCaptureActivityHandler == null) {
            mCaptureActivityHandler = new CaptureActivityHandler(this);
        }
    }

    /**
     * Does nothing until initCamera has created the capture handler.
     */
    private void restartPreview() {
        if (mCaptureActivityHandler != null) {
            mCaptureActivityHandler.restartPreviewAndDecode();
        }
    }

    private boolean checkCameraHardWare(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Every focus gain calls initCamera again, for example after a dialog or another activity
     * closes over this one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            initCamera(mSurfaceView.getHolder());
        }
    }


    /**
     * A size or format change restarts preview and decoding, but only when a capture handler
     * exists.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCaptureActivityHandler != null) {
            mCaptureActivityHandler.restartPreviewAndDecode();
        }
    }

    /**
     * Only the first creation after a destroy opens the camera, and the open is posted to the main
     * looper rather than run inside the callback.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initCamera(holder);
                }
            });

        }
    }

    /**
     * Clearing the flag lets the next surfaceCreated open the camera again; closing the driver is
     * posted to myhandler, so onDestroy drops it if it has not run yet.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;

        myhandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != CameraManager.get()) {
                    CameraManager.get().closeDriver();
                }
            }
        });


    }

    /**
     * Returns null between onPause and the next initCamera.
     */
    public Handler getCaptureActivityHandler() {
        return mCaptureActivityHandler;
    }

    /**
     * Builds the beep player at most once, and only when beeping is on: the raw beep resource is
     * loaded at volume 0.10 on both channels onto the music stream, which the hardware volume keys
     * are also pointed at. On an IOException the half-built player is released and the field
     * reset, so a later call can try again.
     */
    private void initBeepSound() {
        if (mPlayBeep && mMediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(mBeepListener);

            // try-with-resources closes the resource descriptor after prepare, whether or not it
            // succeeds.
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

    /**
     * Beep sound play handler
     */
    private final MediaPlayer.OnCompletionListener mBeepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start in playBeepSoundAndVibrate plays the beep
            // from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Play beep sound and vibrate
     */
    private void playBeepSoundAndVibrate() {
        // The beep plays only if beeping is on and the player was built; the 200 ms vibration does
        // not depend on the beep setting.
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void onClick(View v) {
        // Other views registered with this listener are ignored; only the flashlight icon toggles,
        // based on mNeedFlashLightOpen.
        if (v.getId() == R.id.qr_code_iv_flash_light) {
            if (mNeedFlashLightOpen) {
                turnFlashlightOn();
            } else {
                turnFlashLightOff();
            }
        }


    }

    /**
     * The flag, the icon and the camera light change together, so the icon always reflects what
     * the next tap will do.
     */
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
     * An empty string shows the could-not-read dialog with a preview restart. Otherwise the text
     * is stored as the activity's RESULT_OK result.
     */
    private void handleResult(String resultString) {

        if (TextUtils.isEmpty(resultString)) {
            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
                @Override
                public void refresh() {
                    restartPreview();
                }
            });
        } else {
            Log.d(LOGTAG, "Got scan result from user loaded image :" + resultString);
            Intent resultintent = new Intent();
            resultintent.putExtra(GOT_RESULT, resultString);
            setResult(RESULT_OK, resultintent);
        }
    }


    /**
     * Prepares the preview on resume. Without a live surface it registers this activity as the
     * surface callback, so surfaceCreated opens the camera, and restarts decoding if a capture
     * handler is left over. The flashlight is reset to off either way.
     */
    private void reload_preview() {

        final SurfaceHolder surfaceHolder = mSurfaceView.getHolder();

        if (!mHasSurface) {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Sets the surface type before the surface is created.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            Handler handler = getCaptureActivityHandler();
            if (handler != null) {
                restartPreview();
            }
        }

        // A RuntimeException from the camera manager while switching the light off is swallowed,
        // so the resume continues.
        try {
            turnFlashLightOff();
        } catch (RuntimeException e) {
        }

    }


    /**
     * Without permission, onResume shows the denied dialog and returns before the camera manager,
     * executor, surface callback or beep are set up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
        if (!mPermissionOk) {
            mDecodeManager.showPermissionDeniedDialog(this);
            return;
        } else {
            if (mSurfaceView == null) {
                initCamera(mSurfaceView.getHolder());
            }

        }

        // CameraManager.init is called here, ahead of the preview reload that leads to
        // CameraManager.get() calls; playbeep then builds the beep player for this resume.
        initData();
        reload_preview();
        playbeep();

    }

    @Override
    protected void onPause() {
        // Quit the scan, release the camera
        // The decode handler is stopped synchronously before the camera driver is closed, so no
        // decode runs against a closed camera.
        if (mCaptureActivityHandler != null) {
            mCaptureActivityHandler.quitSynchronously();
            // Clearing the reference makes the zoom listener and restartPreview no-ops until
            // initCamera creates a new handler.
            mCaptureActivityHandler = null;
        }
        // The driver close is posted to myhandler and so runs after onPause returns.
        myhandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != CameraManager.get()) {
                    CameraManager.get().closeDriver();
                }
            }

        });

        super.onPause();
    }


    /**
     * Releases the beep player and drops any close-driver runnables still queued on myhandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (myhandler != null) {
            myhandler.removeCallbacksAndMessages(null); // Remove all callbacks
        }
    }

    /**
     * Main-looper handler created in onCreate; onPause and surfaceDestroyed post camera closes to
     * it.
     */
    private Handler myhandler;

    /**
     * Click handler that posts a camera restart to the main looper.
     */
    public void onmreload(View view) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                CameraManager.get().restartcam();
            }
        });
    }

    /**
     * Results other than RESULT_OK are ignored before any request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SYSTEM_PICTURE:
                // Resolves the picked image to a file path and, when one is found and the executor
                // exists, decodes it on the background executor; the outcome comes back through
                // mDecodeImageCallback.
                String imagePath = getPathFromUri(data.getData());
                if (!(imagePath == null || TextUtils.isEmpty(imagePath))) {
                    if (mQrCodeExecutor != null) {
                        mQrCodeExecutor.execute(new DecodeImageThread(imagePath, mDecodeImageCallback));
                    }
                }
                break;
            // For this request a successful return finishes the activity.
            case REQUEST_PICTURE:
                finish();
                break;

            case SELECT_PHOTO:
                // On activity result is basically a callback after the select image activity returns an image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            // Load the bitmap from the URI
                            Bitmap bMap = Save_ImageHelper.preprocessBitmap(MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage));
                            // Get the QR code content
                            String qrContent = Save_ImageHelper.scanQRCodeFromBitmap(bMap);
                            // A decoded string goes through process_qrcode; a null one or any
                            // IOException or RuntimeException while loading or scanning leaves the
                            // activity open and shows a toast.
                            if (qrContent != null) {
                                process_qrcode(qrContent);
                                Log.d("QRCodeContent", "QR Code Content: " + qrContent);
                            } else {
                                ToastCompat.makeText(mApplicationContext, "No Valid Qr Code in the image.\n " + qrContent, Toast.LENGTH_LONG).show();
                                Log.d("QRCodeContent", "No QR code found in the image");
                            }
                        } catch (IOException | RuntimeException e) {
                            Log.e("QRCodeScanner", "Error loading image from URI", e);
                            ToastCompat.makeText(mApplicationContext, "No Valid Qr Code in the image.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Maps a picked-image URI to a file path with two queries. The first reads column 0 of the
     * URI's first row as a document id and keeps the text after its last colon, e.g. "image:42"
     * becomes "42". The second finds the MediaStore image row with that _ID and returns its DATA
     * column.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Formats the current local time as day/month/year, a newline, then 24-hour
     * hours:minutes:seconds; the newline is a quoted literal in the pattern, so history entries
     * carry the date and time on two lines.
     */
    public String get_date_time() {
        return new SimpleDateFormat("dd/MM/yyyy'\n'HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Starts the view intent only when some activity resolves it; otherwise nothing happens and no
     * message is shown.
     */
    public static void viewInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (null != intent.resolveActivity(context.getPackageManager())) {
            context.startActivity(intent);
        }
    }

    /**
     * When the large native ad has loaded, back shows the exit bottom sheet with that ad instead
     * of leaving; the sheet decides what happens next.
     */
    @Override
    public void onBackPressed() {
        if (nativeAd_big == null) {
            finish();
            super.onBackPressed();
        } else {
            ExitBottomSheetFragment bottomSheet = ExitBottomSheetFragment.newInstance();
            bottomSheet.setNativeAd(nativeAd_big);
            bottomSheet.show(getSupportFragmentManager(), "ExitBottomSheetFragment");
        }

    }

    /**
     * Removes the stored TC String once its creation time is more than 365 days old.
     */
    public void deleteTCStringIfOutdated(Context context) {
        // Retrieve the TC String (Transparency and Consent String) from shared preferences
        String tcString = sharedPrefs.getString("IABTCF_TCString", "AAAAAAA");
        // The TC String is base64url text; characters 1 to 6 are read as six base-64 digits,
        // each one its index in the alphabet below, giving the 36-bit creation time in tenths of a
        // second.
        String source = tcString.substring(1, 7);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        long num = 0;
        for (int i = 0; i < source.length(); i++) {
            num = 64 * num + alphabet.indexOf(source.charAt(i));
        }
        // Example: a source of "AAAABA" gives digits 0,0,0,0,1,0, so num = 1×64 = 64 tenths of a
        // second, and times 100 gives 6,400 ms since the epoch.
        long date = num * 100;

        long currentDate = System.currentTimeMillis();
        // Integer division by 86,400,000 ms per day truncates, so 365.9 days counts as 365 and the
        // string is kept.
        long differenceInDays = ((currentDate - date) / (1000 * 60 * 60 * 24));

        if (differenceInDays > 365) {
            // Remove the TC String entry from shared preferences
            sharedPrefs.edit().remove("IABTCF_TCString").apply();
        }
    }

    // Function to check if the user is from a GDPR-regulated region and if ads can be shown to them
    public boolean isfromEEA() {

        // Retrieve the GDPR applies flag from shared preferences.(matching section 3 of the IAB Europe Transparency & Consent Framework (TCF) Policies.)
        int gdprApplies = sharedPrefs.getInt("IABTCF_gdprApplies", 0);

        // Any positive stored value counts as GDPR applying; a missing key reads as 0 and counts
        // as not applying.
        if (gdprApplies > 0)
            return true;
        else

            return false;
    }


    /**
     * Checks the stored TCF bit strings. Purpose 1 needs consent, and vendor 755 must also have
     * consent. Each of purposes 2, 7, 9 and 10 needs either its legitimate-interest bit with the
     * vendor's legitimate-interest bit, or its consent bit with the vendor's consent bit. A
     * missing string reads as "" and fails every check.
     */
    public boolean canShowAds() {
        // Retrieve the purpose consents and vendor consents from shared preferences
        String purposeConsent = sharedPrefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsent = sharedPrefs.getString("IABTCF_VendorConsents", "");
        String vendorLI = sharedPrefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLI = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "");

        // Define the vendor IDs
        int googleId = 755;
        // The vendor's bits are read once and passed into both purpose checks.
        boolean hasGoogleVendorConsent = hasAttribute(vendorConsent, googleId);
        boolean hasGoogleVendorLI = hasAttribute(vendorLI, googleId);

        // Specify the minimum required purposes for displaying ads
        List<Integer> minimumPurposesConsent = new ArrayList<>();
        minimumPurposesConsent.add(1);

        List<Integer> minimumPurposesLI = new ArrayList<>();
        minimumPurposesLI.add(2);
        minimumPurposesLI.add(7);
        minimumPurposesLI.add(9);
        minimumPurposesLI.add(10);

        // Check if the user has consent or legitimate interest for all the required purposes
        return hasConsentFor(minimumPurposesConsent, purposeConsent, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(minimumPurposesLI, purposeConsent, purposeLI, hasGoogleVendorConsent, hasGoogleVendorLI);
    }


    // Function to check if an attribute (purpose or vendor) has consent
    private boolean hasAttribute(String input, int index) {
        // Positions are 1-based: index n reads character n-1 and is true only when it is '1'. With
        // input "1011", index 1 and 3 are true, 2 is false, and 5 is false because the string is
        // too short.
        if (input == null) {
            return false;
        }

        // If the input has consent for the specified index, return true; otherwise, return false
        return (input.length() >= index && input.charAt(index - 1) == '1');
    }

    // Function to check if the user has consent for all the specified purposes
    private boolean hasConsentFor(List<Integer> purposes, String purposeConsent, boolean hasVendorConsent) {
        // Fails at the first purpose whose bit is not set, logging its number; if all purposes
        // pass, the vendor consent flag alone decides the result.
        for (Integer purpose : purposes) {
            if (!hasAttribute(purposeConsent, purpose)) {
                Log.e(TAG, "hasConsentFor: denied for purpose #" + purpose);
                return false;
            }
        }
        return hasVendorConsent;
    }

    // Function to check if the user has consent or legitimate interest for all the specified purposes
    private boolean hasConsentOrLegitimateInterestFor(List<Integer> purposes, String purposeConsent, String purposeLI, boolean hasVendorConsent, boolean hasVendorLI) {
        // Each purpose may pass on a different basis, legitimate interest for one and consent for
        // another; the first purpose that passes neither way ends the check with false.
        for (Integer purpose : purposes) {
            boolean purposeAllowed = (hasAttribute(purposeLI, purpose) && hasVendorLI) || (hasAttribute(purposeConsent, purpose) && hasVendorConsent);
            if (!purposeAllowed) {
                Log.e(TAG, "hasConsentOrLegitimateInterestFor: denied for #" + purpose);
                return false;
            }
        }
        return true;
    }

    // Function to initialize and manage Ad consent
    private void LoadConsent_EEA() {
        // The outdated TC String is removed before the consent manager is built, so the consent
        // flow starts without it.
        deleteTCStringIfOutdated(this);
        // Called from onCreate and from the consent-reset action, and each call builds a new
        // consent manager that replaces the field.
        googleMobileAdsConsentManager = new GoogleMobileAdsConsentManager(this);
        googleMobileAdsConsentManager.gatherConsent(
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }
                    // Check if an ad request can be made.
                    googleMobileAdsConsentManager.canRequestAds();
                    // Check if the privacy options entry point is required and update the UI.
                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        invalidateOptionsMenu();
                    }
                });
        // Consent information is read right away; the lines below do not wait for gatherConsent's
        // callback.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // When the manager already reports that ads may be requested, the privacy options form is
        // shown as well.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            googleMobileAdsConsentManager.showPrivacyOptionsForm(
                    this,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {
                            consentInformation.getConsentStatus();
                        }
                    });
        }

    }

    // Private fields
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private ConsentInformation consentInformation;

    /**
     * Reads firstRun, true when the key is absent; only the welcome dialog's confirm button sets
     * it to false.
     */
    private boolean isFirstTime() {
        pref.edit().apply();
        return pref.getBoolean("firstRun", true);
    }

}
