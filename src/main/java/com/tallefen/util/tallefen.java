/*
 * Fetches a JSON configuration from a caller-supplied URL, copies its fields as strings into the
 * "UCSP" preferences, and builds an alert dialog or bottom sheet from them. The dialog is shown
 * only when the configured version differs from the installed app's versionName. request() is the
 * entry point: it stores the context, activity, track URL and project UID, then initializeLogic()
 * creates the preferences and network clients, may show a progress dialog, and fires two GET
 * requests. The response listener hides the progress dialog and passes the body to
 * _Tallefen_without_notification, which may also launch an ad screen under a per-day counter.
 * Button actions and cancelability are read back from the preferences when clicked, so the stored
 * values steer the handlers.
 */
package com.tallefen.util;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Extends AppCompatActivity, but request() does all its work through the Context and Activity
 * passed in; only the getDip and display-size helpers use the inherited getResources().
 */
public class tallefen extends AppCompatActivity {
	/**
	 * Resolved from this library's R class and used to find the sheet container inside the
	 * BottomSheetDialog window so its background can be cleared.
	 */
	private static final int BOTTOM_SHEET_ID = com.tallefen.util.R.id.design_bottom_sheet;

	
	/**
	 * Holds every config field from the response as a string, the per-day ad counters keyed by
	 * date, and the "isOneTimes" marker; because these persist, the loading-screen choice on a
	 * later launch comes from the previous response.
	 */
	private SharedPreferences UCSP;
	private SharedPreferences isSubscribe;
	/**
	 * tallefen_request fetches the configuration; tallefen_track sends project UID, package and
	 * library version to the track URL.
	 */
	private TallefenRequestNetwork tallefen_request;
	private TallefenRequestNetwork tallefen_config;
	private TallefenRequestNetwork tallefen_track;
	/**
	 * mContext and activity are set by request() and must be non-null before initialize() runs,
	 * since it opens preferences from mContext.
	 */
	private Context mContext;
	private Activity activity;
	private String packageName;
	
	private String mainAPI;
	
	private String state;
	
	/**
	 * Created lazily on the first visible call of loadingdialog and reused for later calls.
	 */
	private ProgressDialog prog;
	
	/**
	 * _Tallefen_without_notification runs its whole body only while this is 0.
	 */
	private double tallefen_time = 0;
	/**
	 * Replaced with a fresh map each time a response is parsed.
	 */
	private HashMap<String, Object> TallefenMap = new HashMap<>();
	
	
	private TallefenRequestNetwork.RequestListener _tallefen_request_request_listener;
	private TallefenRequestNetwork.RequestListener _tallefen_track_request_listener;
	
	AlertDialog tallefenDialog;
	BottomSheetDialog tallefenSheet;
	/**
	 * Raised to 1 on the first response, so the preference copy and the ad check happen once per
	 * instance.
	 */
	private double tallefen_load = 0;
	private HashMap<String, Object> TallefenMap2 = new HashMap<>();
	
	private TallefenRequestNetwork.RequestListener _tallefen_config_request_listener;
	/**
	 * Project UID appended to the track URL as the projectUID parameter.
	 */
	private String MainAPI;
	private String ver = "";
	/**
	 * Sent as the ver parameter on both outgoing requests through LibraryVersion.
	 */
	private String libversion = "1.4";
	/**
	 * Concatenated directly with "projectUID=", so the caller must include the "?" or "&"
	 * separator at its end.
	 */
	private String mainTrack;
	private String LibraryVersion = libversion;
	
	/**
	 * Must run after request() has set mContext and activity; the Bundle argument is not read.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		
		UCSP = mContext.getSharedPreferences("UCSP", Activity.MODE_PRIVATE);
		isSubscribe = mContext.getSharedPreferences("isSubscribe", Activity.MODE_PRIVATE);

		packageName = mContext.getPackageName();
		tallefen_request = new TallefenRequestNetwork(activity, mContext);
		tallefen_config = new TallefenRequestNetwork(activity, mContext);
		tallefen_track = new TallefenRequestNetwork(activity, mContext);
		
		// The loading dialog is hidden before parsing, so it closes even when parsing or dialog
		// building throws; an exception is shown as a message with a numeric suffix tag.
		_tallefen_request_request_listener = new TallefenRequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
						loadingdialog(false,"");
					_Tallefen_without_notification(_tag, _response);
				} catch (Exception e) {
						
						
					if (mContext != null) {
						SketchwareUtil.showMessage(mContext, String.valueOf(e.getMessage()).concat(" 1"));
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				loadingdialog(false,"");
			}
		};
		
		// The track reply is ignored on both success and failure.
		_tallefen_track_request_listener = new TallefenRequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		_tallefen_config_request_listener = new TallefenRequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	/**
	 * Boolean.parseBoolean accepts "true" in any case; the four ad settings saved from the
	 * response go to the system activity as string extras.
	 */
	private void openAd(){
		if (Boolean.parseBoolean(UCSP.getString("autoAds",""))){
			Intent i = new Intent(mContext,system.class);
			i.putExtra("Ads",UCSP.getString("Ads",""));
			i.putExtra("adsLimit",UCSP.getString("adsLimit",""));
			i.putExtra("adUrl",UCSP.getString("adUrl",""));
			i.putExtra("adClick",UCSP.getString("adClick",""));
			mContext.startActivity(i);
		}
	}
	
	/**
	 * Requires autoAds to be exactly lowercase "true". The day key is formatted as day-month-year.
	 * On the first call of a day the key is created as "0" and the ad opens. Later that day the
	 * stored count is compared with adsLimit, for example "2" against "3" opens it and "3" against
	 * "3" does not.
	 */
	private void loadAd(){
		if (UCSP.getString("autoAds","").equals("true")){
			date = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			String strDate = sdf.format(date.getTime());
			String localLimit = UCSP.getString("adsLimit","");
			
			if (UCSP.contains(strDate)){
				try {
					
					String getDate = UCSP.getString(strDate,"");
					
					
					// An empty or non-numeric count or limit throws NumberFormatException, which
					// is caught and shown as a message, so no ad opens.
					if (Double.parseDouble(getDate) < Double.parseDouble(localLimit)){
						openAd();
					}
				}catch(Exception e){
					SketchwareUtil.showMessage(mContext,e.getMessage());
				}
			}else {
				UCSP.edit().putString(strDate,"0").commit();
				openAd();
			}
		}
	}
	
	
	/**
	 * Public entry point. The tallefen URL must already carry a query string, because "&ver=" is
	 * appended to it, and the work starts synchronously on the calling thread.
	 */
	public void request(Context baseContext,
	String tallefen,
	Activity activity1,
	String track,
	String AppProjectUID) {
		MainAPI = AppProjectUID;
		mContext = baseContext;
		activity = activity1;
		mainTrack = track;
		
		initializeLogic(tallefen);
	}
	
	
	/**
	 * true shows an indeterminate, non-cancelable progress dialog with the given title, creating
	 * it once and reusing it. false dismisses it if it was ever created and does nothing
	 * otherwise.
	 */
	public void loadingdialog(boolean visibility,String title) {
		if (visibility){
			if (prog == null){
				prog = new ProgressDialog(mContext);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(title);
			prog.show();
		}else {
			if (prog != null){
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * initialize() has to come first because the preferences, network clients and listeners used
	 * below are created there.
	 */
	private void initializeLogic(String url) {
		initialize(null);
		
		try {
			
			if (mContext != null){
				// Load screen
				if (UCSP.contains("isLoading")){
					if (Boolean.parseBoolean(UCSP.getString("isLoading",""))){
						loadingdialog(true, UCSP.getString("LoadingTitle",""));
					}
				}else{
					UCSP.edit().putString("isLoading","true").commit();
					loadingdialog(true, "Please wait..");
				}
				
				
				// For example, a URL of base?id=1 is requested as base?id=1&ver=1.4.
				tallefen_request.startTallefenRequestNetwork(
				"GET",
				url.concat("&ver=".concat(LibraryVersion)),
				"",
				_tallefen_request_request_listener);
				
				// With mainTrack "T?", UID "P" and package "com.a", the request goes to
				// T?projectUID=P&package=com.a&ver=1.4.
				tallefen_track.startTallefenRequestNetwork(
				"GET",
				mainTrack.concat("projectUID=".concat(MainAPI.concat("&package=".concat(packageName.concat("&ver=".concat(LibraryVersion)))))),
				"",
				_tallefen_track_request_listener);
			}else {
				SketchwareUtil.showMessage(mContext, "Context is null");
			}
		} catch (Exception e) {
				
				
			if (mContext != null) {
				SketchwareUtil.showMessage(mContext, String.valueOf(e.getMessage()).concat(" 85"));
			}
		}
	}
	
	
	/**
	 * Gson parses into a map of Objects, so JSON numbers become Doubles and toString gives, for
	 * example, "3.0" for 3. Since newVersion is compared as text with versionName, it should
	 * arrive as a JSON string. Any missing key makes get() return null, and the toString call
	 * throws; the outer catch shows the message and no dialog is shown.
	 */
	public void _Tallefen_without_notification(String _tags, String _json) {
		
		try {
			
			if (tallefen_time == 0) {
				//Get Current Package Version
				String currentVersionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), /*flag=*/0).versionName;
				
				TallefenMap = new Gson().fromJson(_json, new TypeToken<HashMap<String, Object>>() {
				}.getType());
				// The fields are saved before the style is chosen because the branches below read
				// dialogOption, dialogBtnExtra, isCancelable and others back from UCSP rather than
				// from the map.
				if (tallefen_load == 0){
					tallefen_load++;
					UCSP.edit().putString("dialogOption",TallefenMap.get("dialogOption").toString()).commit();
					UCSP.edit().putString("amount",TallefenMap.get("amount").toString()).commit();
					UCSP.edit().putString("amount_extra",TallefenMap.get("amount_extra").toString()).commit();
					UCSP.edit().putString("server",TallefenMap.get("server").toString()).commit();
					UCSP.edit().putString("Url",TallefenMap.get("openLinkExtra").toString()).commit();
					UCSP.edit().putString("Url1",TallefenMap.get("openLinkMain").toString()).commit();
					UCSP.edit().putString("isCancelable",TallefenMap.get("isCancelable").toString()).commit();
					UCSP.edit().putString("dialogBtnExtra",TallefenMap.get("dialogBtnExtra").toString()).commit();
					UCSP.edit().putString("dialogBtnMainClick",TallefenMap.get("dialogBtnMainClick").toString()).commit();
					UCSP.edit().putString("dialogBtnMain",TallefenMap.get("dialogBtnMain").toString()).commit();
					UCSP.edit().putString("newVersion",TallefenMap.get("newVersion").toString()).commit();
					UCSP.edit().putString("isOneTime",TallefenMap.get("isOneTime").toString()).commit();
					UCSP.edit().putString("dialogBtnExtraClick",TallefenMap.get("dialogBtnExtraClick").toString()).commit();
					UCSP.edit().putString("server",TallefenMap.get("server").toString()).commit();
					UCSP.edit().putString("alertOption",TallefenMap.get("alertOption").toString()).commit();
					UCSP.edit().putString("isOneTimeKey",TallefenMap.get("isOneTimeKey").toString()).commit();
					UCSP.edit().putString("isLoading",TallefenMap.get("isLoading").toString()).commit();
					UCSP.edit().putString("LoadingTitle",TallefenMap.get("LoadingTitle").toString()).commit();
					UCSP.edit().putString("Ads",TallefenMap.get("Ads").toString()).commit();
					UCSP.edit().putString("adsLimit",TallefenMap.get("adsLimit").toString()).commit();
					UCSP.edit().putString("adUrl",TallefenMap.get("adUrl").toString()).commit();
					UCSP.edit().putString("adClick",TallefenMap.get("adClick").toString()).commit();
					UCSP.edit().putString("autoAds",TallefenMap.get("autoAds").toString()).commit();
					UCSP.edit().putString("isBanner",TallefenMap.get("isBanner").toString()).commit();
					
					// Ad
					loadAd();
				}
				
				
				String dialog_title = TallefenMap.get("dialogTitle").toString();
				String dialog_subtitle = TallefenMap.get("dialogSubtitle").toString();
				String dialog_btn_extra = TallefenMap.get("dialogBtnExtraTxt").toString();
				String dialog_btn_main = TallefenMap.get("dialogBtnMainTxt").toString();
				
				// Warning
				String warning_color = "#BD081C";
				String warning_dialog_back = "#FFFFFF";
				String warning_dialog_main_txt_color = "#212121";
				String warning_dialog_btn_txt_color = "#FFFFFF";
				double warning_dialog_round = 60.0;
				
				// Update
				String update_color = "#0084FF";
				String update_dialog_back = "#FFFFFF";
				String update_dialog_main_txt_color = "#212121";
				String update_dialog_btn_txt_color = "#FFFFFF";
				double update_dialog_round = 60.0;
				
				// Message
				String msg_color = "#00B489";
				String msg_dialog_back = "#FFFFFF";
				String msg_dialog_main_txt_color = "#212121";
				String msg_dialog_btn_txt_color = "#FFFFFF";
				double msg_dialog_round = 60.0;
				
				
				String custom_color;
				String custom_dialog_back;
				String custom_dialog_main_txt_color;
				String custom_dialog_btn_txt_color;
				double custom_dialog_round;
				
				
				// warning, update and message use fixed palettes with corner radius 60. Any other
				// value, not only "custom", reads five custom fields from the map, and
				// customDialogRound must parse as a double.
				if (UCSP.getString("dialogOption", "").equals("warning")){
					// Warning
					custom_color = warning_color;
					custom_dialog_back = warning_dialog_back;
					custom_dialog_main_txt_color = warning_dialog_main_txt_color;
					custom_dialog_btn_txt_color = warning_dialog_btn_txt_color;
					custom_dialog_round = warning_dialog_round;
				}else if(UCSP.getString("dialogOption", "").equals("update")){
					// Update
					custom_color = update_color;
					custom_dialog_back = update_dialog_back;
					custom_dialog_main_txt_color = update_dialog_main_txt_color;
					custom_dialog_btn_txt_color = update_dialog_btn_txt_color;
					custom_dialog_round = update_dialog_round;
					
				}else if (UCSP.getString("dialogOption", "").equals("message")){
					// Message
					custom_color = msg_color;
					custom_dialog_back = msg_dialog_back;
					custom_dialog_main_txt_color = msg_dialog_main_txt_color;
					custom_dialog_btn_txt_color = msg_dialog_btn_txt_color;
					custom_dialog_round = msg_dialog_round;
				}else {
					// Custom
					custom_color = TallefenMap.get("customDialogAccent").toString();
					custom_dialog_back = TallefenMap.get("customDialogBack").toString();
					custom_dialog_round = Double.parseDouble(TallefenMap.get("customDialogRound").toString());
					custom_dialog_main_txt_color = TallefenMap.get("customDialogMainTxtColor").toString();
					custom_dialog_btn_txt_color = TallefenMap.get("customDialogBtnTxtColor").toString();
				}
				
				// Fallback ----
				if (!TallefenMap.containsKey("alertOption")){
					TallefenMap.put("alertOption","dialog");
				}
				
				// Dialog Container
				LinearLayout dialogs = new LinearLayout(mContext);
				dialogs.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0));
				dialogs.setPadding(0, 0, 0, 0);
				dialogs.setOrientation(LinearLayout.VERTICAL);
				dialogs.setGravity(Gravity.CENTER);
				
				// Only "sheet" and "dialog" create a container; for any other value neither is
				// built, so the later cancel and show steps do nothing.
				if (TallefenMap.get("alertOption").toString().equals("sheet")) {
					tallefenSheet = new BottomSheetDialog(mContext);
					tallefenSheet.setContentView(dialogs);
					
					// Clearing the sheet container background lets the rounded card drawable show
					// instead of the default sheet background.
					View bottomSheetDialogView = tallefenSheet.getWindow().getDecorView().findViewById(BOTTOM_SHEET_ID);
					if (bottomSheetDialogView != null && bottomSheetDialogView.getBackground() != null) {
						bottomSheetDialogView.setBackgroundColor(Color.TRANSPARENT);
					}
				}else if (TallefenMap.get("alertOption").toString().equals("dialog")){
					tallefenDialog = new AlertDialog.Builder(mContext).create();
					tallefenDialog.setView(dialogs);
					tallefenDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				}
				// Accent badge: a corner radius of 100 on the 175 px frame is more than half its
				// side (87.5), so the frame is drawn as a circle.
				GradientDrawable dialog_gd = new GradientDrawable();
				dialog_gd.setColor(Color.parseColor(custom_color));
				dialog_gd.setCornerRadius(100);
				
				
				
				
				// ICON ============================================================================================================
				// Icon Container
				LinearLayout icon_frame = new LinearLayout(mContext);
				// Sizes here and below are raw pixels, not dp.
				icon_frame.setLayoutParams(new LinearLayout.LayoutParams(175, 175, 0));
				icon_frame.setPadding(0, 0, 0, 0);
				icon_frame.setOrientation(LinearLayout.VERTICAL);
				icon_frame.setGravity(Gravity.CENTER);
				icon_frame.setBackground(dialog_gd);
				
				dialogs.addView(icon_frame);
				
				
				// Dialog Background
				GradientDrawable mainDialogGD = new GradientDrawable();
				mainDialogGD.setColor(Color.parseColor(custom_dialog_back));
				mainDialogGD.setCornerRadius((float)custom_dialog_round);
				LinearLayout.LayoutParams dialog_lp = new LinearLayout.LayoutParams(
				MATCH_PARENT,
				WRAP_CONTENT
				);
				
				// Applied at the second setLayoutParams call below, which replaces the first, so
				// the card gets 40 px side margins.
				dialog_lp.setMargins(40,0,40,0);
				
				
				// DIALOG =================================================================================================================================
				// MAIN CONTAINER
				LinearLayout dialog = new LinearLayout(mContext);
				dialog.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0));
				// The top padding of 140 keeps the title clear of the badge, which reaches 87.5 px
				// into the card after both translations.
				dialog.setPadding(45,140,45,45);
				dialog.setLayoutParams(dialog_lp);
				dialog.setOrientation(LinearLayout.VERTICAL);
				dialog.setGravity(Gravity.CENTER);
				dialog.setBackground(mainDialogGD);
				
				dialogs.addView(dialog);
				
				// The card moves up 57.5 px and the badge frame moves down 30 px, so the badge,
				// spanning 30 to 205, overlaps the card top, now at 117.5, by 87.5 px, half its
				// height.
				dialog.setTranslationY(-57.5f);
				
				// TITLE ======================
				TextView title = new TextView(mContext);
				title.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0));
				title.setPadding(0, 0, 0, 0);
				title.setGravity(Gravity.CENTER);
				title.setText(dialog_title);
				title.setTextSize(16);
				title.setTypeface(null, Typeface.BOLD);
				title.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
				// Long titles stay on one line instead of wrapping.
				title.setSingleLine(true);
				
				dialog.addView(title);
				
				// SPACE ======================
				LinearLayout space = new LinearLayout(mContext);
				space.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 15, 0));
				space.setPadding(10, 10, 10, 10);
				space.setOrientation(LinearLayout.HORIZONTAL);
				space.setGravity(Gravity.CENTER);
				
				dialog.addView(space);
				
				// SUBTITLE ======================
				TextView subtitle = new TextView(mContext);
				subtitle.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 0));
				subtitle.setPadding(0, 20, 0, 20);
				subtitle.setGravity(Gravity.CENTER);
				subtitle.setText(dialog_subtitle);
				subtitle.setTextSize(14);
				subtitle.setTypeface(subtitle.getTypeface(), Typeface.BOLD);
				subtitle.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
				
				dialog.addView(subtitle);
				
				
				ImageView icon = new ImageView(mContext);
				icon.setLayoutParams(new LinearLayout.LayoutParams(90, 90, 0));
				icon.setPadding(0, 0, 0, 0);
				// Only "custom" loads its icon from the customDialogIcon URL. Any other value that
				// is not message or warning loads the update image. Built-in icons get a white
				// tint in both pressed and unpressed states so they show against the accent badge.
				if (UCSP.getString("dialogOption", "").equals("custom")){
					Glide.with(mContext).load(Uri.parse(TallefenMap.get("customDialogIcon").toString())).into(icon);
				}else{
					if (UCSP.getString("dialogOption", "").equals("message")){
						Glide.with(mContext).load(Uri.parse("https://assets.example/asset/dia_msg.png")).into(icon);
					}else{
						if (UCSP.getString("dialogOption", "").equals("warning")){
							Glide.with(mContext).load(Uri.parse("https://assets.example/asset/dia_warning.png")).into(icon);
						}else{
							Glide.with(mContext).load(Uri.parse("https://assets.example/asset/dia_update.png")).into(icon);
						}
					}
					
					
					// CHANGE COLOR ==============
					int defaultColor = android.graphics.Color.parseColor("#FFFFFF");
					int colorOnClick = android.graphics.Color.parseColor("#FFFFFF");
					
					int[] colors = new int[]{
						defaultColor,
						colorOnClick
					};
					
					int[][] states = new int[2][];
					states[0] = new int[]{-android.R.attr.state_pressed};
					states[1] = new int[]{android.R.attr.state_pressed};
					
					android.content.res.ColorStateList iconTint = new android.content.res.ColorStateList(
					states, colors
					);
					
					icon.setImageTintList(iconTint);
				}
				
				icon_frame.addView(icon);
				
				// The elevation draws the badge above the card, which was added later and would
				// otherwise cover it.
				icon_frame.setElevation(5);
				icon_frame.setTranslationY(30);
				
				// IF EXTRA ENABLED
				if (UCSP.getString("dialogBtnExtra", "").equals("true")){
					// SPACE ======================
					LinearLayout space1 = new LinearLayout(mContext);
					space1.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 50, 0));
					space1.setPadding(8,8,8,8);
					space1.setOrientation(LinearLayout.HORIZONTAL);
					
					dialog.addView(space1);
					
					TextView dialogBtnExtra = new TextView(mContext);
					dialogBtnExtra.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 100, 1));
					dialogBtnExtra.setPadding(16, 8, 16, 8);
					dialogBtnExtra.setText(dialog_btn_extra);
					dialogBtnExtra.setTextSize(14);
					dialogBtnExtra.setTextColor(Color.parseColor(custom_dialog_main_txt_color));
					dialogBtnExtra.setGravity(Gravity.CENTER);
					
					dialog.addView(dialogBtnExtra);
					
					
					GradientDrawable dialogBtnExtraDrawable = new GradientDrawable();
					dialogBtnExtraDrawable.setColor(Color.parseColor(custom_dialog_back));
					dialogBtnExtraDrawable.setCornerRadius((float)custom_dialog_round);
					dialogBtnExtraDrawable.setStroke(0, Color.parseColor(custom_color));
					int defaultColor = Color.parseColor("#EEEEEE");
					int[] colors = new int[]{defaultColor};
					android.content.res.ColorStateList rippleColors = new android.content.res.ColorStateList(new int[][]{new int[]{}}, colors);
					android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(rippleColors, dialogBtnExtraDrawable, null);
					dialogBtnExtra.setBackground(rippleDrawable);
					
					
					dialogBtnExtra.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// "exit" ends the process at once, skipping activity lifecycle
							// callbacks.
							if (UCSP.getString("dialogBtnExtraClick", "").equals("exit")) {
								System.exit(0);
							} else if (UCSP.getString("dialogBtnExtraClick", "").equals("browser")) {
								
								// The Url key holds openLinkExtra. With isCancelable "false" the
								// app's task activities are also finished after the browser opens;
								// any value other than "true" or "false" only shows a message.
								if (UCSP.getString("isCancelable", "").equals("true")) {
									// Truly cancelable
									try {
										
										Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(UCSP.getString("Url", "")));
										mContext.startActivity(in);
										
									} catch (Exception e) {
										SketchwareUtil.showMessage(mContext, e.toString().concat(" 56"));
									}
								} else {
									if (UCSP.getString("isCancelable", "").equals("false")) {
										try {
											
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(UCSP.getString("Url", "")));
											mContext.startActivity(in);
											activity.finishAffinity();
											
										} catch (Exception e) {
											SketchwareUtil.showMessage(mContext, e.toString().concat(" 76"));
										}
									} else {
										SketchwareUtil.showMessage(mContext, " [CANCEL]");
									}
								}
								
							}else if (UCSP.getString("dialogBtnExtraClick","").equals("dismiss")){
								// Dismiss
								try {
									if (UCSP.getString("alertOption","").equals("dialog")){
										tallefenDialog.dismiss();
									}else{
										if (UCSP.getString("alertOption","").equals("sheet")){
											tallefenSheet.dismiss();
										}
									}
								}catch (Exception e){
									
								}
							}
							else{
								if (UCSP.getString("dialogBtnExtraClick","").equals("donate")){
									// Donate
									try {
										if (UCSP.getString("alertOption","").equals("dialog")){
											tallefenDialog.dismiss();
										}else{
											if (UCSP.getString("alertOption","").equals("sheet")){
												tallefenSheet.dismiss();
											}
										}
									}catch (Exception e){
										
									}
								}
								else{
									SketchwareUtil.showMessage(mContext," [DISMISS]");
								}
							}
						}
					});
				}
				
				
				

				
				
				// IF ENABLED
				if (UCSP.getString("dialogBtnMain", "").equals("true")){
					// SPACE ======================
					LinearLayout space2 = new LinearLayout(mContext);
					space2.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 30, 0));
					space2.setPadding(8,8,8,8);
					space2.setOrientation(LinearLayout.HORIZONTAL);
					
					dialog.addView(space2);
					// Main Button
					TextView dialogBtnMain = new TextView(mContext);
					dialogBtnMain.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 100, 0));
					dialogBtnMain.setPadding(16, 8, 16, 8);
					dialogBtnMain.setText(dialog_btn_main);
					dialogBtnMain.setTextSize(14);
					dialogBtnMain.setTextColor(Color.parseColor(custom_dialog_btn_txt_color));
					dialogBtnMain.setGravity(Gravity.CENTER);
					
					dialog.addView(dialogBtnMain);
					
					
					GradientDrawable dialogBtnMainDrawable = new GradientDrawable();
					dialogBtnMainDrawable.setColor(Color.parseColor(custom_color));
					dialogBtnMainDrawable.setCornerRadius((float)custom_dialog_round);
					dialogBtnMainDrawable.setStroke(0, Color.parseColor(custom_color));
					int defaultColor2 = Color.parseColor("#EEEEEE");
					int[] colors2 = new int[]{defaultColor2};
					android.content.res.ColorStateList rippleColors2 = new android.content.res.ColorStateList(new int[][]{new int[]{}}, colors2);
					android.graphics.drawable.RippleDrawable rippleDrawable2 = new android.graphics.drawable.RippleDrawable(rippleColors2, dialogBtnMainDrawable, null);
					dialogBtnMain.setBackground(rippleDrawable2);
					
					
					dialogBtnMain.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (UCSP.getString("dialogBtnMainClick", "").equals("exit")) {
								System.exit(0);
							} else if (UCSP.getString("dialogBtnMainClick", "").equals("browser")) {
								
								// The Url1 key holds openLinkMain. Here isCancelable "true"
								// finishes the app's task activities after opening the browser,
								// and "false" leaves them running.
								if (UCSP.getString("isCancelable", "").equals("true")) {
									// Truly cancelable
									try {
										
										Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(UCSP.getString("Url1", "")));
										mContext.startActivity(in);
										activity.finishAffinity();
										
									} catch (Exception e) {
										SketchwareUtil.showMessage(mContext, e.toString().concat(" 96"));
									}
								} else {
									if (UCSP.getString("isCancelable", "").equals("false")) {
										try {
											
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(UCSP.getString("Url1", "")));
											mContext.startActivity(in);
											
											
										} catch (Exception e) {
											SketchwareUtil.showMessage(mContext, e.toString().concat(" 99"));
										}
									} else {
										SketchwareUtil.showMessage(mContext, "[CANCEL]");
									}
								}
								
							}else if (UCSP.getString("dialogBtnMainClick","").equals("dismiss")){
								// Dismiss
								try {
									if (UCSP.getString("alertOption","").equals("dialog")){
										tallefenDialog.dismiss();
									}else{
										if (UCSP.getString("alertOption","").equals("sheet")){
											tallefenSheet.dismiss();
										}
									}
								}catch (Exception e){
									
								}
							}
							else{
								if (UCSP.getString("dialogBtnMainClick","").equals("donate")){
									// Donate
									try {
										if (UCSP.getString("alertOption","").equals("dialog")){
											tallefenDialog.dismiss();
										}else{
											if (UCSP.getString("alertOption","").equals("sheet")){
												tallefenSheet.dismiss();
											}
										}
									}catch (Exception e){
									
									}
								}
								else{
									SketchwareUtil.showMessage(mContext," [DISMISS]");
								}
							}
						}
					});
				}
				
				
				// "false" blocks back-press and outside-touch cancel, and "true" allows them. Any
				// other value leaves the container's default and shows a message.
				if (UCSP.getString("isCancelable", "").equals("false")) {
					if (TallefenMap.get("alertOption").toString().equals("sheet")){
						tallefenSheet.setCancelable(false);
					}else if (TallefenMap.get("alertOption").toString().equals("dialog")){
						tallefenDialog.setCancelable(false);
					}
				} else {
					if (UCSP.getString("isCancelable", "").equals("true")) {
						if (TallefenMap.get("alertOption").toString().equals("sheet")){
							tallefenSheet.setCancelable(true);
						}else if (TallefenMap.get("alertOption").toString().equals("dialog")){
							tallefenDialog.setCancelable(true);
						}
					} else {
						SketchwareUtil.showMessage(mContext, " [CANCEL]");
					}
				}
				
				// Version Checker
				if (!UCSP.getString("newVersion", "").equals(currentVersionName)) {
					if (UCSP.getString("isOneTime", "").equals("true")){
						if(!UCSP.getString("isOneTimes","").equals(UCSP.getString("isOneTimeKey",""))){
							if (TallefenMap.get("alertOption").toString().equals("sheet")){
								tallefenSheet.show();
							}else if (TallefenMap.get("alertOption").toString().equals("dialog")){
								tallefenDialog.show();
							}
							UCSP.edit().putString("isOneTimes",UCSP.getString("isOneTimeKey","")).commit();
						}
					}else {
						if (TallefenMap.get("alertOption").toString().equals("sheet")){
							tallefenSheet.show();
						}else if (TallefenMap.get("alertOption").toString().equals("dialog")){
							tallefenDialog.show();
						}
					}
				}
			}
			
		} catch (Exception e) {
				
				
			// Catches everything above, including missing keys and invalid color strings from
			// Color.parseColor, so a bad response shows only a tagged message.
			SketchwareUtil.showMessage(mContext, e.toString().concat(" 79"));
		}
	}
	
	/**
	 * Reassigned with a fresh Calendar by loadAd before each date key is built.
	 */
	private Calendar date = Calendar.getInstance();
	
	@Deprecated
	public void showMessage(String _s) {
		// Uses mContext, so it only works after request() has set it.
		Toast.makeText(mContext, _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with this object's own resources, not mContext.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Width in pixels from this object's own display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		// Height in pixels from the same display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
}
