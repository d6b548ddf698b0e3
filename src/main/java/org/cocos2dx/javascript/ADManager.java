/*
 * Bridges the game's script layer to Android. Static entry points log, post work to the UI thread,
 * and hand it to ad managers, dialogs, intents and the Zfcm views held in static fields. An
 * instance's setActivity must run before most static methods, because they dereference the shared
 * _activity and the managers it creates. The ad SDK is set up lazily by initADSDK, which is
 * guarded by isSDKInit and reached from both showOpen and onAllInit. Timers supply short delays:
 * 500 ms before the splash screen, and a 500 ms debounce for the YinSiZhengCe pages.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class ADManager {
    /**
     * Shared by every static method that touches Android; only setActivity assigns it, so it holds
     * the last Activity passed there.
     */
    private static Activity _activity = null;
    
    /**
     * Null until setActivity runs; each setActivity call replaces these managers with new
     * instances bound to the new Activity.
     */
    public static ADBannerManager _banner = null;
    public static ADInterstialManager _interstitial = null;
    public static ADRewardVideoManager _rewardvideo = null;
    public static APPListManager _applist = null;
    /**
     * Stays null until initADSDK first runs.
     */
    public static ADCenterManager _adCenter = null;
    
    public static ZfcmJiSuanView _zfcmjisuan = null;
    public static ZfcmXiuXiView _zfcmxiuxi = null;
    public static ZfcmJiaZhangView _zfcmjiazhang = null;
    

    //是否需要请求授权
    public static boolean requestAuthority = false;

    //初始化 广告SDK
    public static boolean isInitADSDK = false;
    public static boolean isNative = false;
    /**
     * Guard for initADSDK, so the ADCenterManager is created and initialized at most once per
     * process.
     */
    public static boolean isSDKInit = false;
    /**
     * Holds either the path built by getSDPictures or the string returned by MediaStore
     * insertImage in savePrintScreen, whichever ran last.
     */
    static String _pic_url;

    public void setActivity(Activity activity) {
        _activity = activity;

        _banner = new ADBannerManager();
        _banner.setActivity(_activity);

        _interstitial = new ADInterstialManager();
        _interstitial.setActivity(_activity);

        _rewardvideo = new ADRewardVideoManager();
        _rewardvideo.setActivity(_activity);
        
        _applist = new APPListManager();
        _applist.setActivity(_activity);
        
         // Only the first call builds the three views, so a later setActivity with a new Activity
         // leaves them bound to the one they were first given.
         if(_zfcmjisuan == null){
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);
            
            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);
            
            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
         }

    }
    
    public static String getSDPictures() {
        // Builds external-files-dir + "/" + package + ".png"; for package pkg this gives something
        // like .../files/pkg.png, and the File is concatenated through its string form.
        _pic_url = _activity.getExternalFilesDir(null)+"/"+_activity.getPackageName() + ".png";

        Log.i("java_", "getSDPictures---" + _pic_url);
        return _pic_url;
    }
    
    public static void savePrintScreen(String pUrl) {
        Log.i("java_", "savePrintScreen---" + pUrl);
        try {
            // insertImage copies the file at pUrl into the gallery, titled with the package name
            // and described as save, and its returned string replaces _pic_url; a
            // FileNotFoundException is logged and returns before any dialog appears.
            _pic_url = MediaStore.Images.Media.insertImage(_activity.getContentResolver(), pUrl, _activity.getPackageName(),  "save");

        } catch (FileNotFoundException e) {
            Log.i("java_", "savePrintScreen failed---" + e.getMessage());
            return;
        }

    
        
        // AlertDialog has to be shown on the UI thread, so it is posted there rather than built on
        // the calling thread.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(_activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Success！").
                    setMessage("The picture has been saved to your Photo Album!").
                    setPositiveButton("Yes", null).show();
            }
        });

    }
    
    public static void sendEmailPrintScreen(String pUrl) {
     
        // The picture goes into the gallery first, and the file itself is attached below.
        savePrintScreen(pUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "E-mail");
        intent.putExtra(Intent.EXTRA_TEXT, "Here is the best app for you!");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + pUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        _activity.startActivity(Intent.createChooser(intent, "E-mail"));
    }

    public static void onCommon() {
        Log.i("java_", "onCommon");
        try {
            Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            _activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Log.i("common", "store no found!");
        }
    }

    public static void showBanner() {
        Log.i("java_", "showBanner");
        // Visibility changes touch views, so they run on the UI thread.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _banner.setVisible(true);
            }
        });
    }

    public static void hideBanner() {
        Log.i("java_", "hideBanner");

        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _banner.setVisible(false);
            }
        });

    } 
    
    public static int getBannerHeight() {
        // Read directly on the calling thread, unlike the show and hide calls, which are posted to
        // the UI thread.
        int _h = _banner.getBannerHeight();
        Log.i("java_", "getBannerHeight---" + _h);

        return _h;
    }

    public static void showAdmobInterstitial() {
        Log.i("inter_ads", "showInterstitial");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("inter_ads", "showInterstitial onRun");
                _interstitial.showInterstial();
            }
        });
    }
    
    /**
     * Behaves exactly like showAdmobInterstitial: both post showInterstial on the one shared
     * interstitial manager.
     */
    public static void showATInterstitial() {
        Log.i("inter_ads", "showInterstitial");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                Log.i("inter_ads", "showInterstitial onRun");
                _interstitial.showInterstial();
            }
        });
    }
    

    public static void showRewardVideo() {
        Log.i("java_", "showRewardVideo");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _rewardvideo.showRewardVideo();
            }
        });
    } 
    
    /**
     * Loads a reward video (without showing it) on the UI thread; onAllInit also calls this load.
     */
    public static void addRewardVideo() {
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _rewardvideo.loadRewardVideo();
            }
        });
    }

    public static void showOpen() {
        initADSDK();

        // The TimerTask runs on the Timer's own background thread, so starting the splash Activity
        // is posted back to the UI thread; cancel after the single run ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                _activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.i("splash_ads", "showSplash");
                        _activity.startActivity(new Intent(_activity, ADSplashActivity.class));
                    }
                });
                timer.cancel();
            }
        }, 500);
    }
    
    public static void showCommon() {
        Log.i("java_", "showCommon");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(_activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Rate this APP").
                    setMessage("Please rate our app if you like it !").
                    setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onCommon();
                        }
                    }).setNegativeButton("No now", null).show();
            }
        });
    }

    /**
     * Shared by both YinSiZhengCe methods, so a call to either one within 500 ms of a previous
     * call is ignored.
     */
    static boolean isDuration = false;

    public static void onYinSiZhengCe() {
        if (isDuration) {
            return;
        }
        isDuration = true;
        // Example: a call at t=0 sets the flag and opens the page, a call at t=200 ms returns
        // early, and the timer clears the flag near t=500 ms so the next call goes through.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isDuration = false;
                timer.cancel();
            }
        }, 500);

        // The URL depends on ADS_KEYS.company_name and stays empty when neither constant matches;
        // the two choices differ only in the p_plat parameter, and p_type is 1 here and 2 in
        // onYinSiZhengCeErTong.
        String url = "";
        if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_TONGSHUO) {
            url = "http://www.privacy-portal.example/port/api/protocal?p_type=1";
        } else if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_BULUDAER) {
            url = "http://www.privacy-portal.example/port/api/protocal?p_plat=partner-b.example&p_type=1";
        }
        YinSiZhengCeActivity.ShowActivity(_activity, url);

    }

    //儿童隐私政策
    public static void onYinSiZhengCeErTong() {
        if (isDuration) {
            return;
        }
        isDuration = true;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isDuration = false;
                timer.cancel();
            }
        }, 500);

        // Same company selection as onYinSiZhengCe, with p_type=2.
        String url = "";
        if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_TONGSHUO) {
            url = "http://www.privacy-portal.example/port/api/protocal?p_type=2";
        } else if (ADS_KEYS.company_name == COMPANY_NAME.COMPANY_NAME_BULUDAER) {
            url = "http://www.privacy-portal.example/port/api/protocal?p_plat=partner-b.example&p_type=2";
        }
        YinSiZhengCeActivity.ShowActivity(_activity, url);

    }

    public static String getCountry() {
        // Country code of the JVM default Locale, such as US, or an empty string when the locale
        // has no country.
        String _country = Locale.getDefault().getCountry();
       
        Log.i("java_", "getCountry---" + _country);
        return _country;
    }
    
    public static String getLanguage() {
        // Language code of the JVM default Locale, such as en.
        String _language = Locale.getDefault().getLanguage();
        Log.i("java_", "getLanguage---" + _language);
        return _language;
    }

    public static void onOpenOther(String uriString) {
        Log.i("java_", "onOpenOther---" + uriString);
        try {
            // Any string Uri.parse accepts is opened with ACTION_VIEW; only
            // ActivityNotFoundException is caught, so other startActivity failures propagate to
            // the caller.
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("common", "store no found!");
        }
    }
    
    //手动申请权限
    public static void showAuthority() {
        // The flag is also written under the key requestAuthority in Cocos2dx local storage so it
        // outlives this process; the cast requires _activity to be an AppActivity, otherwise a
        // ClassCastException is thrown.
        requestAuthority = true;
        Cocos2dxLocalStorage.setItem("requestAuthority", "true");
        ((AppActivity) _activity).showAuthority();
    }
    
    public static void getAppList() {
        // Marks authority as requested before the app list is fetched through the APPListManager
        // created in setActivity.
        requestAuthority = true;
        _applist.getAppList();
    }

    public static void onAllInit() {
        // SDK setup runs synchronously on the calling thread, so ADCenterManager exists before the
        // banner, reward video and interstitial loads run on the UI thread.
        initADSDK();
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                _banner.initBanner();
                _rewardvideo.loadRewardVideo();
                _interstitial.loadInterstial();
            }
        });
    }

    public static void initADSDK() {
        // Later calls return at once, so repeated showOpen or onAllInit calls never create a
        // second ADCenterManager.
        if (isSDKInit) {
            return;
        }
        isSDKInit = true;
        
        _adCenter = new ADCenterManager();
        _adCenter.init_with_active(_activity);


    }
    
    public static void showExit() {

        _activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(_activity).setTitle("").
                    setMessage("是否退出游戏?").
                    setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // System.exit(0) ends the whole process rather than just finishing the
                            // Activity.
                            System.exit(0);
                        }
                    }).setNegativeButton("否", null).show();
            }
        });
    }
    
    /**
     * Each Zfcm show, hide and text method posts its work to the UI thread and skips the call when
     * its view is null.
     */
    public static void ShowZfcmJiaZhang(){
        Log.i("Zfcm", "ShowZfcmJiaZhang");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmjiazhang!=null){
                _zfcmjiazhang.show();
            }
            }
        });
    }
    
    public static void ShowZfcmJiSuan(){
        Log.i("Zfcm", "ShowZfcmJiSuan");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmjisuan!=null){
                _zfcmjisuan.show();
            }
            }
        });
    }
    
    public static void ShowZfcmXiuXi(){
        Log.i("Zfcm", "ShowZfcmXiuXi");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmxiuxi!=null){
                
                _zfcmxiuxi.show();
            }
            }
        });
    }
    
    public static void HideZfcmJiSuan(){
        Log.i("Zfcm", "HideZfcmJiSuan");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmjisuan!=null){
                _zfcmjisuan.hide();
            }
            }
        });
    }
    
    public static void HideZfcmXiuXi(){
        Log.i("Zfcm", "HideZfcmXiuXi");
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmxiuxi!=null){
                _zfcmxiuxi.hide();
            }
            }
        });
    }
    
    public static void TextZfcmXiuXi(String pStr){
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmxiuxi!=null){
                _zfcmxiuxi.Text_set(pStr);
            }
            }
        });
    }
    
    public static void DaoJiShiZfcmXiuXi(){
        _activity.runOnUiThread(new Runnable() {
            public void run() {
            if(_zfcmjiazhang!=null){
                _zfcmjiazhang.daojishi2();
            }
            }
        });
    }
    
    
    
    public static void ChangeLanguage_en(){
        Log.i("Zfcm_Language", "ChangeLanguage_en");
        
        // Builds the three views if setActivity has not done so yet, so the language can be set
        // before any show call.
        if(_zfcmjisuan == null){
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);
            
            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);
            
            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
         }
        
        // Only _zfcmjiazhang receives the language code: en here and cn in ChangeLanguage_cn.
        if(_zfcmjiazhang!=null){
			_zfcmjiazhang.changeLanguage("en");
		}
        
        
    }
    
    public static void ChangeLanguage_cn(){
        Log.i("Zfcm_Language", "ChangeLanguage_cn");
        
        if(_zfcmjisuan == null){
            _zfcmjisuan = new ZfcmJiSuanView();
            _zfcmjisuan.setActivity(_activity);
            
            _zfcmxiuxi = new ZfcmXiuXiView();
            _zfcmxiuxi.setActivity(_activity);
            
            _zfcmjiazhang = new ZfcmJiaZhangView();
            _zfcmjiazhang.setActivity(_activity);
         }
        
        if(_zfcmjiazhang!=null){
			_zfcmjiazhang.changeLanguage("cn");
		}
        
        
    }
    
    

   



}
