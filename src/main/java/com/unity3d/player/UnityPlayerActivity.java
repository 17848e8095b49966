/*
 * Hosts the Unity player inside an Android activity and connects it to a channel platform SDK, a
 * crash reporter and an analytics logger. onCreate builds the player, then starts crash reporting
 * and analytics. Each lifecycle, input, configuration and result callback is forwarded to the
 * player, the platform SDK singleton, or both. Public methods take JSON or plain strings, turn
 * them into SDK calls or Android intents, and return results as plain or '#'-joined strings. SDK
 * outcomes come back through the inner listener, which sends event codes and '#'-joined payloads
 * to Unity through UnityCommunicator.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.EventBean;
import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.InitResult;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.UserExtraData;
import com.tencent.bugly.crashreport.CrashReport;

import common.EventEnum;
import common.UnityCommunicator;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	/**
	 * Log tag shared by every Log call in this activity and by the analytics logger set up in
	 * onCreate.
	 */
	private static final String TAG = "zombies_activity";

	/**
	 * Application context set in onCreate; InstallAPK reads the package name from it and passes it
	 * to FileProvider, so InstallAPK must not run before onCreate.
	 */
	Context mContext;

	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

	// Override this in your custom UnityPlayerActivity to tweak the command line arguments passed to the Unity Android Player
	// The command line arguments are passed as a string, separated by spaces
	// UnityPlayerActivity calls this from 'onCreate'
	// @param cmdLine the current command line arguments, may be null
	// @return the modified command line string or null
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Android only accepts window features before content is added, so this must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		mContext = getApplicationContext();

		// The "unity" extra is rewritten before the player is built, so the player sees the
		// adjusted arguments; a null result is stored back as null.
		String cmdLine =updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		// The activity is both the host context and the lifecycle-events listener, which is how
		// onUnityPlayerUnloaded and onUnityPlayerQuitted get called.
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// bugly
		String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

// 设置是否为上报进程
		boolean isReportProcess = false;
// 初始化bugly
		CrashReport.initCrashReport(getApplicationContext(), BUGLY_APPID, isReportProcess);


		// Initialization
		InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "ixdevel");
		config.setUriConfig(0);
		// Analytics log output goes to Log.d under this activity's TAG.
		config.setLogger((tag, throwable) -> Log.d(TAG, tag, throwable));
		config.setEnablePlay(true);
		config.setAbEnable(true);
		config.setAutoStart(true);

		// Analytics starts here, which is why onPause and onResume also report to AppLog.
		AppLog.init(this, config);


	}


	/**
	 * When the player unloads, the task moves to the background and the activity stays alive.
	 */
	@Override public void onUnityPlayerUnloaded() {
		moveTaskToBack(true);
	}

	/**
	 * When the player quits, the whole process is killed, not just this activity finished.
	 */
	@Override public void onUnityPlayerQuitted() {
		Process.killProcess(Process.myPid());
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// 要支援 deep linking 需更新 intent 否則需要讓 getIntent 引用新 intent
		setIntent(intent);
		// The player receives the new intent only after setIntent, so getIntent already returns
		// it.
		mUnityPlayer.newIntent(intent);
		Log.d(TAG, "MainActivity onNewIntent");
		CHPlatform.getInstance().onNewIntent(intent);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is destroyed before the platform SDK is told and before super.onDestroy runs.
		mUnityPlayer.destroy();
		Log.d(TAG, "MainActivity onDestroy");
		CHPlatform.getInstance().onDestroy(this);
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		// super runs first, then the player pauses, then the SDK and analytics are told; onResume
		// uses the same order.
		super.onPause();
		mUnityPlayer.pause();
		Log.d(TAG, "MainActivity onPause");
		CHPlatform.getInstance().onPause(this);

		AppLog.onPause(this);

	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();

		Log.d(TAG, "MainActivity onResume");
		CHPlatform.getInstance().onResume(this);

		AppLog.onResume(this);

	}

	@Override protected void onStart()
	{
		super.onStart();
		Log.d(TAG, "MainActivity onStart");
		CHPlatform.getInstance().onStart(this);

	}

	@Override protected void onRestart()
	{
		super.onRestart();
		Log.d(TAG, "MainActivity onRestart");
		CHPlatform.getInstance().onRestart(this);

	}

	@Override protected void onStop()
	{
		super.onStop();

		Log.d(TAG, "MainActivity onStop");
		CHPlatform.getInstance().onStop(this);

	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	// Trim Memory   Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the running-critical level reaches the player; other trim levels go to super alone.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "MainActivity onActivityResult");
		CHPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CHPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// Pass configuration changes onto unity
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
		Log.d(TAG, "MainActivity onConfigurationChanged");
		CHPlatform.getInstance().onConfigurationChanged(newConfig);

	}

	// Pass focus changes to unity
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// As we are passing KeyEvents directly in "dispatchKeyEvent", we don't need to forward such KeyEvents to the other handlers
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events are injected here. Other actions go through super, which
		// calls onKeyDown or onKeyUp, and those inject the event, so no event is injected twice.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);

		return super.dispatchKeyEvent(event);
	}

	// Pass KeyEvents to Unity    Unity
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// Pass KeyEvents to Unity    Unity
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// Pass touch events to Unity
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	// Pass Generic MotionEvents to Unity    Unity
	@Override public boolean onGenericMotionEvent(final MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Builds "type#connected#extra". Type is 1 for Wi-Fi, 2 for mobile and -1 otherwise. Connected
	 * is 1 or -1. Extra is the network's extra info.
	 */
	public String getNetWorkType() {
		ConnectivityManager connManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		int type = -1;
		int connected = -1;
		String extraInfo = "";

		// With no active network, or one that is not available, every field keeps its default.
		if(networkInfo != null && networkInfo.isAvailable()) {
			//网络类型
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				type = 1;
			else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				type = 2;

			//是否连接
			if (networkInfo.isConnected()) {
				connected = 1;
			}

			//运营商
			extraInfo = networkInfo.getExtraInfo();
		}


		// For example, connected Wi-Fi with extra info "x" gives "1#1#x", and no network gives
		// "-1#-1#". A null extra info prints as "null".
		return String.format("%s#%s#%s", type, connected, extraInfo);

	}

	public void OpenUrl(String url)
	{
		// Any failure, such as no app handling the URI, is logged and ignored, so the caller never
		// sees an exception.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
		catch (Exception e)
		{
			Log.d(TAG, "-----------------url非法无法打开:" + url + ",exception:" + e.toString());
		}
	}

	/**
	 * Starts the system installer for the file at the given path. Every failure is caught and
	 * logged only.
	 */
	public void InstallAPK(String path)
	{
		try {
			Log.d(TAG, "-----------------开始安装apk:" + path);
			Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
			// A new-task flag lets the installer start as its own task.
			installAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			File file = new File(path);
			Uri uri;

			// Below API 24 a plain file URI is used. From API 24 a content URI from FileProvider
			// is used, with a read grant on the intent.
			if ( Build.VERSION.SDK_INT < 24 )
			{
				uri = Uri.fromFile(file);
			}
			else
			{
				// The authority is the package name plus ".fileProvider". It must match the
				// provider declared for this app, or getUriForFile throws and the install is only
				// logged.
				String fileProviderAuthority = mContext.getPackageName() + ".fileProvider";
				uri = FileProvider.getUriForFile(mContext, fileProviderAuthority, file);
				installAPKIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			installAPKIntent.setDataAndType(uri, "application/vnd.android.package-archive");

			PackageManager pm = getPackageManager();
			List<ResolveInfo> resolveLists = pm.queryIntentActivities(installAPKIntent, PackageManager.MATCH_DEFAULT_ONLY);

			// Each activity that can handle the intent gets explicit read and write grants on the
			// URI before the intent is started.
			for (ResolveInfo resolveInfo : resolveLists)
			{
				String packageName = resolveInfo.activityInfo.packageName;
				grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}

			startActivity(installAPKIntent);
		}
		catch (Exception e)
		{
			Log.d(TAG, "-----------------安装apk失败:" + path + ",exception:" + e.toString());
		}
	}

	/**
	 * Replaces the primary clip with a plain-text clip that has no label. This assumes the
	 * clipboard service is present.
	 */
	public void CopyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, text);
		clipboard.setPrimaryClip(clip);
	}

	// 取得剪貼簿內容
	public String GetClipBoard()
	{
		// Returns "" when there is no clipboard service, no clip item or the item holds no text.
		String text = "";
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (null != clipboard)
		{
			ClipData clipData = clipboard.getPrimaryClip();
			if ( null != clipData
					&& clipData.getItemCount() > 0
					&& null != clipData.getItemAt(0)
					&& null != clipData.getItemAt(0).getText())
			{
				text = clipData.getItemAt(0).getText().toString();
			}
		}
		return text;
	}

	/**
	 * Returns the string form of the app-level meta-data value for the key, so an integer 5 gives
	 * "5". The result is "" when the bundle or the key is missing or the package lookup fails.
	 */
	public String GetAppMetaData(String key)
	{
		String value = "";
		PackageManager packageManager = getPackageManager();
		try
		{
			ApplicationInfo app = packageManager.getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Object data = app.metaData != null ? app.metaData.get(key) : null;
			if (data != null)
				value = data.toString();
		}
		catch (PackageManager.NameNotFoundException ex)
		{
			ex.printStackTrace();
			Log.d(TAG, "找不到app metadata, key:" + key);
		}

		return value;
	}

	public void BindPhone()
	{
	}

	/**
	 * Back goes through the same exit path as ExitGame: the platform's own exit when it supports
	 * one, otherwise doGameExit.
	 */
	@Override
	public void onBackPressed() {
		Log.d(TAG, "MainActivity onBackPressed");
		CHPlatform platform = CHPlatform.getInstance();
		if (platform.isSupportMethod(CHMethod.Exit)) {
			platform.exit(true);
		} else {
			doGameExit();
		}
	}

	/**
	 * Builds role data for the SDK from Unity's JSON. All eight keys, from "serverID" to "extra",
	 * are required. A missing or non-string key makes getString throw, and the method returns
	 * null, so callers must check for null.
	 */
	private UserExtraData createExtraDataByJson(int extraType, String json)
	{
		JSONObject jsonData;
		UserExtraData extraData = new UserExtraData();
		// The data type is set before parsing and separates callers: EnterGame passes 2 and Event
		// passes 3.
		extraData.setDataType(extraType);
		try
		{

			jsonData = new JSONObject(json);
			extraData.setServerID(jsonData.getString("serverID"));
			extraData.setServerName(jsonData.getString("serverName"));
			extraData.setRoleID(jsonData.getString("userID"));
			extraData.setRoleName(jsonData.getString("userName"));
			extraData.setRoleLevel(jsonData.getString("roleLevel"));
			extraData.setGameBalance(jsonData.getString("money"));
			extraData.setPower(jsonData.getString("power"));
			extraData.setExtra(jsonData.getString("extra"));
			//写死的信息
			extraData.setVipLevel("0");
			extraData.setPartyName("无敌联盟");
			extraData.setRoleCreateTime("1473141432");
			extraData.setPartyId("1100");
			extraData.setGameRoleGender("男");
			extraData.setGameRolePower("38");
			extraData.setPartyRoleId("11");
			extraData.setPartyRoleName("帮主");
			extraData.setProfessionId("38");
			extraData.setProfession("法师");
			extraData.setFriendlist("无");
		}
		catch (JSONException e)
		{
			e.printStackTrace();

			return null;
		}

		return extraData;
	}

	/**
	 * Sets up the platform SDK. The listener is set before init so init's result reaches
	 * SdkListener, which tells Unity OnInitSuccess.
	 */
	public void SDKInit() {
		Log.d(TAG, "MainActivity initSdk");
		CHPlatform platform = CHPlatform.getInstance();
		platform.setSDKListener(new SdkListener());
		platform.init(this);
		// The platform's onCreate is called here, after init, not from the activity's onCreate.
		platform.onCreate(this);
	}

	public void Login() {
		Log.d(TAG, "草花sdk登录!!!");
		CHPlatform platform = CHPlatform.getInstance();
		platform.login(this);
	}

	/**
	 * Sends the role info to the platform only when the JSON parsed; bad JSON is dropped quietly
	 * after the stack trace.
	 */
	public void EnterGame(String extraData) {
		UserExtraData extra = createExtraDataByJson(2, extraData);
		if (extra != null) {
			CHPlatform.getInstance().setRoleInfo(extra);
		}
	}

	/**
	 * Maps Unity's payment JSON onto PayParams and starts payment. The first missing or wrongly
	 * typed key throws, so nothing is sent and the error is logged.
	 */
	public void Pay(String payParams) {
		try
		{

			PayParams payParam = new PayParams();

			JSONObject jsonData = new JSONObject(payParams);
			payParam.setProductId(jsonData.getString("productID"));
			payParam.setProductDesc(jsonData.getString("productDesc"));
			// getInt throws JSONException for values that cannot be read as numbers, which sends
			// the whole payment to the catch block.
			payParam.setBuyNum(jsonData.getInt("buyCount"));
			payParam.setBalance(jsonData.getInt("balance"));
			// The ratio is read from the key "productRadio" exactly as spelled.
			payParam.setRatio(jsonData.getInt("productRadio"));
			payParam.setServerId(jsonData.getString("serverID"));
			payParam.setServerName(jsonData.getString("serverName"));
			payParam.setRoleId(jsonData.getString("userID"));
			payParam.setRoleName(jsonData.getString("userName"));
			payParam.setRoleLevel(jsonData.getInt("userLevel"));
			payParam.setVip(jsonData.getString("vipLevel"));
			payParam.setOrderID(jsonData.getString("orderID"));
			payParam.setExtension(jsonData.getString("extension"));
			payParam.setPrice(jsonData.getInt("price"));
			payParam.setProductName(jsonData.getString("productName"));
			payParam.setPayNotifyUrl(jsonData.getString("callbackUrl"));

			CHPlatform platform = CHPlatform.getInstance();
			platform.pay(payParam);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			Log.e(TAG, "Pay param error:" + payParams);
		}
	}

	/**
	 * Does nothing when the platform does not report SwitchLogin support; otherwise the result
	 * arrives later through onSwitchLogin.
	 */
	public void SwitchLogin() {
		Log.d(TAG, "MainActivity switchLogin");
		CHPlatform platform = CHPlatform.getInstance();
		if (!platform.isSupportMethod(CHMethod.SwitchLogin)) {
			return;
		}
		platform.switchLogin();
	}

	/**
	 * Like SwitchLogin, this is a no-op without platform support; success is reported through
	 * onLogout.
	 */
	public void Logout() {
		Log.d(TAG, "MainActivity logout");
		CHPlatform platform = CHPlatform.getInstance();
		if (!platform.isSupportMethod(CHMethod.Logout)) {
			return;
		}
		platform.logout();
	}

	public void ExitGame() {
		Log.d(TAG, "MainActivity exit");
		CHPlatform platform = CHPlatform.getInstance();
		if (platform.isSupportMethod(CHMethod.Exit)) {
			platform.exit(true);
		} else {
			doGameExit();
		}
	}

	/**
	 * Parsing stops at the first missing key. Fields set before it stay set, and the event is
	 * still passed on.
	 */
	public void Event(String eventParams) {
		EventBean eventBean = new EventBean();
		JSONObject jsonData;
		try
		{
			jsonData = new JSONObject(eventParams);
			eventBean.setEventId(jsonData.getString("eventID"));
			eventBean.setEventName(jsonData.getString("eventName"));
			eventBean.setEventDesc(jsonData.getString("eventDesc"));
			eventBean.setStageId(jsonData.getString("stageID"));
			eventBean.setStageName(jsonData.getString("stageName"));
			eventBean.setEventTypeId(jsonData.getString("eventTypeID"));
			eventBean.setEventTypeName(jsonData.getString("eventTypeName"));
			eventBean.setEventStatus(jsonData.getString("eventStatus"));
			eventBean.setForwardEventId(jsonData.getString("forwardEventID"));
			eventBean.setEventOccurTime(jsonData.getString("eventOccurTime"));
			eventBean.setEventExt(jsonData.getString("eventExt"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The same JSON is parsed again as role data of type 3. If it lacks the role keys, null is
		// passed as the second argument.
		CHPlatform.getInstance().event(eventBean,
				createExtraDataByJson(3, eventParams));
	}

	public void LogEvent(String eventName) {
		// Only the event name is sent, with null as the second argument.
		CHPlatform.getInstance().logEvent(eventName, null);
	}

	public void SpecialEvent(String eventName) {
		Log.d(TAG, "SpecialEvent: " + eventName);
		// The result comes back asynchronously through the listener.
		CHPlatform.getInstance().specialEvent(eventName, new ISpecialListener() {
			@Override
			public void onResult(String result) {
				Log.d(TAG, "SpecialEvent callback: " + result);
				// The special-event result is passed to Unity unchanged.
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnSpecialCallback, result);
			}
		});
	}

	/**
	 * Ends the game. The platform exit is called with false, then the activity finishes, then
	 * System.exit(0) ends the process.
	 */
	private void doGameExit() {
		Log.d(TAG, "MainActivity doGameExit");
		CHPlatform.getInstance().exit(false);
		finish();
		System.exit(0);
	}

	/**
	 * The four channel getters below read one field each from the platform's channel info. They
	 * assume the platform can supply that info when called.
	 */
	public int getAppID()
	{
		return CHPlatform.getInstance().getChannelInfo().getAppId();
	}

	public int getChannelID()
	{
		return CHPlatform.getInstance().getChannelInfo().getChannelId();
	}

	public String getChannelName()
	{
		return CHPlatform.getInstance().getChannelInfo().getChannelName();
	}

	public String getChannelApplyID()
	{
		return CHPlatform.getInstance().getChannelInfo().getChannelApplyId();
	}
	// sdk监听
	class SdkListener implements ISdkEventListener {
		/**
		 * SdkListener is an inner class, so it can call the enclosing activity's doGameExit. Apart
		 * from onResult, which only logs, each callback reports to Unity under the channel-SDK
		 * code.
		 */
		@Override
		public void onResult(int id, int code, String msg) {
			Log.d(TAG, "MainActivity SdkListener_onResult: code_" + code + ", msg_" + msg);
		}

		@Override
		public void onInitResult(InitResult result) {
			Log.d(TAG, "MainActivity SdkListener_onInitResult:" + result);
			Log.d(TAG, "ChannelInfo:" + CHPlatform.getInstance().getChannelInfo());
			// Unity receives only the success signal with no payload, whatever the InitResult
			// holds.
			UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnInitSuccess);
		}

		@Override
		public void onLoginResult(LoginResult result) {
			Log.d(TAG, "MainActivity SdkListener_onLoginResult:" + result);

			// A failed login sends just the error message. A successful one sends six '#'-joined
			// fields.
			if (!result.isSuccess()) {
				String loginErrorMsg = result.getErrorMsg();
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnUserLoginFail, loginErrorMsg);
			} else {
				String sdkUserId = result.sdkUserId;
				String sdkToken = result.sdkToken;
				String sdkUserName = result.sdkUserName;
				int hasAdult = result.hasAdult;
				int userAge = result.userAge;

				String extensionJson = result.extensionJson;
				// For example, user "u1", token "t1", name "n1", hasAdult 1, age 20 and extension
				// "{}" give "u1#t1#n1#1#20#{}". A null field prints as "null".
				String loginResultString = String.format("%s#%s#%s#%s#%s#%s", sdkUserId, sdkToken, sdkUserName, hasAdult, userAge, extensionJson);
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnUserLoginSuccess, loginResultString);
			}
		}

		@Override
		public void onSwitchLogin(LoginResult result) {
			Log.d(TAG, "MainActivity SdkListener_onSwitchAccount:" + result);

			if (!result.isSuccess()) {
				String loginErrorMsg = result.getErrorMsg();
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnUserLoginFail, loginErrorMsg);
			} else {
				String sdkUserId = result.sdkUserId;
				String sdkToken = result.sdkToken;
				String sdkUserName = result.sdkUserName;
				int hasAdult = result.hasAdult;
				int userAge = result.userAge;

				// Uses the same code as login but has only five fields, leaving out the
				// extension JSON.
				String loginResultString = String.format("%s#%s#%s#%s#%s", sdkUserId, sdkToken, sdkUserName, hasAdult, userAge);
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnUserLoginSuccess, loginResultString);
			}
		}

		@Override
		public void onLogout() {
			Log.d(TAG, "MainActivity SdkListener_onLogout");
			UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnUserLogoutResult);
		}

		@Override
		public void onPayResult(PayResult result) {
			Log.d(TAG, "MainActivity SdkListener_onPayResult:" + result);
			if (result.isSuccess()) {
				// A successful payment sends "cpOrder#sdkOrder#extension"; a failed one sends only
				// the error message as OnPayFail.
				String payResultString = String.format("%s#%s#%s", result.getCpOrder(), result.getSdkOrder(), result.getExtension());
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnPaySuccess, payResultString);
			} else {
				String sdkOrderErrorMsg = result.getErrorMsg();
				UnityCommunicator.CallUnity(EventEnum.PLATFORM_CHANNEL_SDK, EventEnum.OnPayFail, sdkOrderErrorMsg);
			}
		}

		@Override
		public void onExit() {
			Log.d(TAG, "MainActivity SdkListener_onExit");
			// The SDK's exit callback uses the same shutdown path as a direct exit.
			doGameExit();
		}
	}

	// TTCustomController 实现，所有设置沿用父类默认值
	private static class MyTTCustomController extends TTCustomController {

		// 设置 SDK 是否允许使用位置权限
		@Override
		public boolean isCanUseLocation() {
			// Each override in this controller returns the superclass value, so its behavior
			// matches an unmodified TTCustomController.
			return super.isCanUseLocation();
		}

		// 设置 SDK 获取地理位置信息
		@Override
		public TTLocation getTTLocation() {
			return super.getTTLocation();
		}

		// 设置 SDK 是否允许使用设备安装列表
		@Override
		public boolean alist() {
			return super.alist();
		}

		// 设置 SDK 是否允许使用设备电话状态
		@Override
		public boolean isCanUsePhoneState() {
			return super.isCanUsePhoneState();
		}

		// 设置 SDK 使用的设备IMEI
		@Override
		public String getDevImei() {
			return super.getDevImei();
		}

		// 设置 SDK 是否允许使用设备WIFI状态
		@Override
		public boolean isCanUseWifiState() {
			return super.isCanUseWifiState();
		}

		// 设置 SDK 是否允许使用设备写的权限
		@Override
		public boolean isCanUseWriteExternal() {
			return super.isCanUseWriteExternal();
		}
	}
	/**
	 * Returns a new controller on each call, with nothing cached.
	 */
	private static TTCustomController getController(){
		return new MyTTCustomController();
	}
}
