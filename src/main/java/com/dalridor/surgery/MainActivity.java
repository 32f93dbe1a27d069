/*
 * Hosts the game as a single Android activity: onCreate loads saved progress from the "Dentist"
 * preferences into LevelTools' static fields, prepares the full-screen ad, records the screen size
 * in DeviceConfig, installs a ScreenManager as the content view, then lays a semi-transparent
 * banner over it and requests the first interstitial. Static references to the activity, its
 * context and the ad views let other game code save progress, show ads or post to
 * myHandlerDisplayAds without holding an instance. Pause and resume toggle the ScreenManager's
 * interrupt flag, back-key events are handed to it, and exit() saves progress before releasing the
 * screen and finishing. Many small methods only send named analytics events.
 */
package com.dalridor.surgery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.dalridor.surgery.screen.ScreenManager;
import com.dalridor.surgery.tools.DeviceConfig;
import com.dalridor.surgery.tools.LevelTools;

@SuppressLint("HandlerLeak") public class MainActivity extends Activity {
	
	/**
	 * Created in InitApp; onPause, onResume, the back-key handlers and exit() all dereference it,
	 * so they depend on onCreate having reached InitApp.
	 */
	private ScreenManager m_oScreenManager = null;
	public final int RATE_SCORE = 0;
	
	private final String UM_ADMOB = "admob_weight";
	private final String UM_MILK_RUN = "milk_weight";
	private final String UM_LOSE_RUN = "lose_weight";
	
	private int iMilkWeight = 0;
	private int iLoseWeight = 0;
	private int iAdmobWeight = 0;
	
	/** 遊戲專用 廣告Popup Window */
    private int iPopAdsScale = 10;                /** 廣告視窗的比例 */
    private static PopupWindow popupWindow;
    private static View vPopview;                 /** 萬用View */
    private int iPopAdsW = 0;                     /** 廣告寬 */
    private int iPopAdsH = 0;                     /** 廣告高 */
    private Button btnPopDownload;
    private Button btnPopClose;
    private LayoutInflater layoutInflater;

    /** AdMob廣告 */
    private static AdView adView;
	/**
	 * Static so that the static AdMobInterstitialDisplay, and through it myHandlerDisplayAds, can
	 * reach it; null until AdMobInterstitialInit runs in onCreate.
	 */
	private static InterstitialAd interstitial;
	
	/** 評分DialogBox */
	public AlertDialog game_rating;
	
	/** 解析度 */
	public int iScreenW = 0;
	public int iScreenH = 0;

	/** 收到訊息時載入全螢幕廣告 */
	@SuppressLint("HandlerLeak") public static Handler myHandlerDisplayAds = new Handler()
	{
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg)
		{
			// The message content is ignored: any message posted here starts a new interstitial
			// request on this handler's thread, and the listener set in AdMobInterstitialInit
			// shows the ad once it loads.
			MainActivity.AdMobInterstitialDisplay();
		}
	};
	
	@SuppressLint("HandlerLeak") public Handler myHandlerMoreGame = new Handler()
	{
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg)
		{
		}
	};
	
	/** 主程式 */
	public static  MainActivity m_oMainActivity = null;
	private static Context      m_oContext      = null;
			
	/**
	 * INVISIBLE rather than GONE keeps the banner's space in the layout; adView is null until
	 * AddAdmobBanner has run, so an earlier call throws NullPointerException.
	 */
	public static void SetAdmobBannerVisibility(boolean bVisiFlg)
	{
		if (bVisiFlg) 
		{
			adView.setVisibility(View.VISIBLE);
		}else
		{
			adView.setVisibility(View.INVISIBLE);
		}
	}
	
	/** 在MainAvtivity 加入 AdMob的Banner */
	@SuppressLint("NewApi") public void AddAdmobBanner()
	{
		
		// Each call builds a new AdView and adds it with addContentView, so it sits on top of the
		// ScreenManager view that InitApp installed before it.
		adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");   /** Admob Banner屬性 */
        adView.setAdSize(AdSize.BANNER);                                 /** 廣告尺吋 */
        
        /** 發出AD Request */
        AdRequest adRequest = new AdRequest.Builder().build();
        /** 準備載入廣告 */
        adView.loadAd(adRequest); 
        /** 將Param 加到contentVies */
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 設置 這段代使為了增加AdMob Banner的透明度
        if(android.os.Build.VERSION.SDK_INT >= 11)
        {
        	// View.setAlpha exists only from API level 11, so older devices skip this call and
        	// show the banner fully opaque.
        	adView.setAlpha(0.6f);
        }
        
        addContentView(adView, adLayoutParams);
	}
	
	/** AdMob全螢幕廣告相關 */
	
	
	public void AdMobInterstitialInit()
	{
		 // Only creates and configures the ad; nothing loads until AdMobInterstitialDisplay runs,
		 // and the listener then shows the ad as soon as a load succeeds, so every load request
		 // ends in a full-screen ad.
		 interstitial = new InterstitialAd(this); 
	     interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");        
	     interstitial.setAdListener(new AdListener()
	     {
	    	  @Override
	    	  public void onAdLoaded()
	    	  {
	    	  	if (interstitial.isLoaded())
	    	  		{ 
	    	  		     interstitial.show();
	    	  		 }
                  }
	     });
	}              
	
	public static  void AdMobInterstitialDisplay()
	{
		 // A fresh request is built on every call; interstitial must already have been set by
		 // AdMobInterstitialInit.
		 AdRequest adRequestInter = new AdRequest.Builder().build();
		 interstitial.loadAd(adRequestInter);         
	}

	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		/** 更新線上參數 */
        MobclickAgent.updateOnlineConfig(this);
		
		 /** 抓到螢幕的解析度 */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Kept as activity fields; InitApp reads the same metrics again into DeviceConfig for the
        // rest of the game.
        iScreenW = dm.widthPixels;
        iScreenH = dm.heightPixels;
        
        //讀取檔案狀態
		LoadingData();
		
		/** 廣告初始 */
		AdMobInterstitialInit();
        
		// Must run before AddAdmobBanner: setContentView here sets the base view, and the banner
		// is then added over it instead of being replaced by it.
		InitApp();			
		
		AddAdmobBanner();

		
		// Requests the first interstitial at launch; onAdLoaded shows it when it arrives.
		AdMobInterstitialDisplay();
		
    }
    //讀取檔案
    private void LoadingData()
    {
    	// Missing keys take the defaults given here: every level state 0, the help, music and
    	// vibration flags on, and both rate flags off.
    	SharedPreferences readFile = getSharedPreferences("Dentist",Context.MODE_PRIVATE);
		LevelTools.setsFirstIn(readFile.getInt("isFirstIn", 0));
		LevelTools.setsState_1(readFile.getInt("state1", 0));
		LevelTools.setsState_2(readFile.getInt("state2", 0));
		LevelTools.setsState_3(readFile.getInt("state3", 0));
		LevelTools.setsState_4(readFile.getInt("state4", 0));
		LevelTools.setsState_5(readFile.getInt("state5", 0));
		LevelTools.setsState_6(readFile.getInt("state6", 0));
		LevelTools.setsState_7(readFile.getInt("state7", 0));
		LevelTools.setsState_8(readFile.getInt("state8", 0));
		LevelTools.setsState_9(readFile.getInt("state9", 0));
		LevelTools.setsState_10(readFile.getInt("state10", 0));
		LevelTools.setsState_11(readFile.getInt("state11", 0));
		LevelTools.setsState_12(readFile.getInt("state12", 0));
		LevelTools.setbInsertToothHelpFlag(readFile.getBoolean("bInsertToothHelpFlag", true));
		LevelTools.setbFirstHelpFlag(readFile.getBoolean("bFirstHelpFlag", true));
		LevelTools.setbFirstRateFlag(readFile.getBoolean("bFirstRateFlag", false));
		LevelTools.setbMusicFlag(readFile.getBoolean("bMusicFlag", true));
		LevelTools.setbRateFlag(readFile.getBoolean("bRateFlag",false));
        LevelTools.setbVibratorFlag(readFile.getBoolean("bVibratorFlag", true));
        
        // isFirstIn 0 means the file has never been written; the first run stores isFirstIn 1 and
        // state1 -1 both in the file and in LevelTools, so state1 starts different from the other
        // states' 0.
        if(LevelTools.getsFirstIn()==0){
        	//第一次儲存資料
        	SharedPreferences Data = getSharedPreferences("Dentist",Context.MODE_PRIVATE);
        	SharedPreferences.Editor editor = Data.edit();
        	editor.putInt("isFirstIn", 1);
        	editor.putInt("state1", -1);
        	editor.commit();  
        	
        	LevelTools.setsFirstIn(1);
        	LevelTools.setsState_1(-1);
         }
         
    	
    }
    
    //儲存資料
    public static void StorageData(){
    	
    	// Static and reached through m_oMainActivity, so it only works after InitApp has set that
    	// field; it writes every key LoadingData reads except isFirstIn, which keeps its stored
    	// value.
    	SharedPreferences Data = m_oMainActivity.getSharedPreferences("Dentist",Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = Data.edit();
    	editor.putInt("state1",LevelTools.sState_1);
		editor.putInt("state2",LevelTools.sState_2);
		editor.putInt("state3",LevelTools.sState_3);
		editor.putInt("state4",LevelTools.sState_4);
		editor.putInt("state5",LevelTools.sState_5);
		editor.putInt("state6",LevelTools.sState_6);
		editor.putInt("state7",LevelTools.sState_7);
		editor.putInt("state8",LevelTools.sState_8);
		editor.putInt("state9",LevelTools.sState_9);
		editor.putInt("state10",LevelTools.sState_10);
		editor.putInt("state11",LevelTools.sState_11);
		editor.putInt("state12",LevelTools.sState_12);
		
		editor.putBoolean("bInsertToothHelpFlag",LevelTools.bInsertToothHelpFlag);
		editor.putBoolean("bFirstHelpFlag",LevelTools.bFirstHelpFlag);
		editor.putBoolean("bFirstRateFlag",LevelTools.bFirstRateFlag);
		
		editor.putBoolean("bMusicFlag",LevelTools.bMusicFlag );
		editor.putBoolean("bRateFlag",LevelTools.bRateFlag );
		editor.putBoolean("bVibratorFlag",LevelTools.bVibratorFlag );
		
    	
		// commit blocks until the write finishes, so progress is on disk before exit() finishes
		// the activity.
		editor.commit();
    }
    
    @Override
    protected void onStart() {
    	
		super.onStart();
	}
    
    @Override
	protected void onStop() {
		super.onStop();
	}
        
    @Override
	protected void onPause() {
		super.onPause();
		
		// Raises the ScreenManager's interrupt flag while the activity is out of the foreground;
		// onResume lowers it again.
		m_oScreenManager.setInterrupt(true);
		// Paired with MobclickAgent.onResume so the analytics library can time each session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
        
		super.onResume();
		m_oScreenManager.setInterrupt(false);
		MobclickAgent.onResume(this);	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Left empty so a back press never finishes the activity by default; back key events reach the
	 * ScreenManager through onKeyDown and onKeyUp instead.
	 */
	@Override
	public void onBackPressed() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is forwarded and then consumed by returning true, so the system never acts on it;
		// all other keys take the default path.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			// 通知畫面管理器傳入事件
			m_oScreenManager.onKeyDown(keyCode, event);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			// 通知畫面管理器傳入事件
			m_oScreenManager.onKeyUp(keyCode, event);
			return true;
		}
		return super.onKeyUp(keyCode, event);
    }
		

	private void InitApp()
	{
		DisplayMetrics tmp_oDM = new DisplayMetrics();
		
		// 取得螢幕解析度
		getWindowManager().getDefaultDisplay().getMetrics(tmp_oDM);
		// 解析度
		DeviceConfig.WIDTH       = tmp_oDM.widthPixels;
		DeviceConfig.HEIGHT      = tmp_oDM.heightPixels;
		// Shifting right by one halves and rounds down, e.g. 1280 gives 640 and an odd 801 gives
		// 400.
		DeviceConfig.WIDTH_HALF  = DeviceConfig.WIDTH  >> 1;
		DeviceConfig.HEIGHT_HALF = DeviceConfig.HEIGHT >> 1;

		
		// 手機畫面
		m_oMainActivity = this;
		// The static references are set here, so StorageData, exit and getActivityContext need
		// InitApp to have run first.
		m_oContext = this;
		m_oScreenManager = new ScreenManager(this, null);
		// 設定成手機畫面
		setContentView(m_oScreenManager);
	}
	/**
	 * Saves progress before releasing the screen; finish goes through m_oMainActivity, which
	 * InitApp set.
	 */
	public void exit()
	{
		//システム終了処理
		StorageData();
		m_oScreenManager.ScreenRelease();
		m_oMainActivity.finish();
	}
	
	public static Context getActivityContext()
	{
		return m_oContext;
	}
	
   /** 按下另一個APP的下載鈕 Instaframe */
	public void TouchDownloadBtnInstaframe()
	{
		 // This method and the five after it each only report one analytics event id; none of them
		 // changes game state.
		 MobclickAgent.onEvent(this,"instaframe_download");
	}

	/** 按下另一個APP的關閉英  Instaframe */
	public void TouchCloseBtnInstaframe()
	{
		 MobclickAgent.onEvent(this,"instaframe_close"); 
	}
	
	
	/** 按下另一個APP的下載鈕 */
	public void TouchDownloadBtnEvent()
	{
		 MobclickAgent.onEvent(this,"touch_ads_download");
	}

	/** 按下另一個APP的關閉英 */
	public void TouchAdsCloseBtnEvent()
	{
		 MobclickAgent.onEvent(this,"touch_ads_close"); 
	}
	
	/** 按下後 發生的事件 */
	public void TouchRateBtnEvent()
	{
		 MobclickAgent.onEvent(this,"rate_button"); 
	}
	
	/** 開啟遊戲時用之說明動畫開關事件 */
	public void TouchRateHelpEvent()
	{
		 MobclickAgent.onEvent(this,"help_button"); 
	}

	/** 評分DialogBox: OK opens the market page and is remembered, so it never asks again */
	public void ShowRateDialog()
	{
		game_rating = new AlertDialog.Builder(this)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// bRateFlag is set before StorageData so the saved file already records
						// the rating; OpenMarketPage comes last because it opens another app.
						DialogRateOk();
						LevelTools.bRateFlag = true;
						StorageData();
						OpenMarketPage();
					}
				})
				.setNegativeButton(R.string.rate_no, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Declining only logs an event; bRateFlag is left untouched and nothing is
						// saved.
						DialogRateNo();
					}
				})
				.create();
		game_rating.show();
	}

	/** Opens the game's market page; with no app store on the device nothing happens. */
	public void OpenMarketPage()
	{
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalridor.surgery")));
		} catch (ActivityNotFoundException e) {
			// No app store on the device.
		}
	}

	/** 按下後 發生的事件 */
	public void DialogRateOk()
	{
		 MobclickAgent.onEvent(this,"dialog_rate_ok");
	}
	
	/** 按下後 發生的事件 */
	public void DialogRateNo()
	{
		 MobclickAgent.onEvent(this,"dialog_rate_No"); 
	}
	/**進入各關卡的要素*/
	public void InLevelCont(int iLevel)
	{		
		// Levels 1 to 12 map to event ids in_level1 to in_level12; any other value, such as 0 or
		// 13, sends nothing.
		switch(iLevel)
		{
			case 1:
				 MobclickAgent.onEvent(this,"in_level1");
			break;
			case 2:
				 MobclickAgent.onEvent(this,"in_level2"); 
			break;
			case 3:
				 MobclickAgent.onEvent(this,"in_level3"); 
			break;
			case 4:
				 MobclickAgent.onEvent(this,"in_level4");
			break;
			case 5:
				 MobclickAgent.onEvent(this,"in_level5"); 
			break;
			case 6:
				 MobclickAgent.onEvent(this,"in_level6");
			break;
			case 7:
				 MobclickAgent.onEvent(this,"in_level7");
			break;
			case 8:
				 MobclickAgent.onEvent(this,"in_level8"); 
			break;
			case 9:
				 MobclickAgent.onEvent(this,"in_level9"); 
			break;
			case 10:
				 MobclickAgent.onEvent(this,"in_level10");
			break;
			case 11:
				 MobclickAgent.onEvent(this,"in_level11"); 
			break;
			case 12:
				 MobclickAgent.onEvent(this,"in_level12");
			break;
			default:
		     break;
				
		}
	}

	
	
}
