/*
 * Keeps a full-screen landscape splash screen in front of the game until the AppConnect points
 * balance reaches 100. onCreate asks for the balance, and AppConnect answers through
 * getUpdatePoints, which stores a positive balance in downPoint. Under 100, it posts message 1 so
 * the handler shows how many points are still needed. At 100 or more, it starts MyCoronaActivity
 * and finishes this screen. Every onResume also spends seven points for each whole day since the
 * date saved in the score preferences.
 */
package com.zalsara.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.baidu.mobstat.StatService;
import com.velrelin.games.thesecretofgrislymanor.MyCoronaActivity;
import com.evtetro.cn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity1 extends Activity implements UpdatePointsNotifier{
	private SoundPool sp; 
	private int music;
	private Handler handler;
	/**
	 * Latest positive balance. It starts at 0, so taps show the activation dialog until a balance
	 * arrives.
	 */
	private int downPoint = 0;
	/**
	 * Activation dialog built once in init and shown again on every tap while the balance is below
	 * 100.
	 */
	private AlertDialog jihuo;
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	
	
	/**
	 * Compares now with the saved LastTime date, and a first run only stores today. The gap is
	 * truncated to whole days, so from a saved midnight to two days and five hours later gives day
	 * = 2, which spends 14 points and saves today's date.
	 */
	private void spendPoints(){
		
		AppConnect.getInstance(this).getPoints(this);
		SharedPreferences shared = getSharedPreferences("score", Context.MODE_PRIVATE);
		Date current = new Date(); 
		String currentStr = format.format(current);		
		String lastStr = shared.getString("LastTime", null);
		if(lastStr==null){
			Editor editor = shared.edit();
			editor.putString("LastTime", currentStr);
			editor.commit();
		}else{
			// A LastTime that fails to parse lands in the empty catch, so nothing is spent or
			// saved.
			try {
				Date last = format.parse(lastStr);
				long time = current.getTime() - last.getTime();
				long day = time/(24*60*60*1000);
				// LastTime moves only when points are spent, so several resumes within a day spend
				// nothing.
				if(day>0){
					AppConnect.getInstance(this).spendPoints((int)(day*7), this);
					Editor editor = shared.edit();
					editor.putString("LastTime", currentStr);
					editor.commit();
				}
			} catch (Exception e) {
				
			}
		}
		
	}
	
	
	public void onResume(){
		super.onResume();
		StatService.onResume(this);
		spendPoints();
	}
	
	public void onPause(){
		super.onPause();
		StatService.onPause(this);
	}
	
	public void onDestroy(){
		super.onDestroy();
		sp.release();
	}
	
	
	@Override
	public void getUpdatePoints(String arg0, int arg1) {
		
	 
		// A zero or negative balance leaves downPoint unchanged.
		if(arg1>0){
			downPoint = arg1;
			if(downPoint<100){
				
				// The dialog is built in handleMessage, on the thread whose looper the handler
				// took when onCreate created it.
				handler.sendEmptyMessage(1);
								
			}else{
				
				Intent intent = new Intent(this,MyCoronaActivity.class);
		        startActivity(intent);
		        finish();
			}
		}		
	}
	
	
	@Override
	public void getUpdatePointsFailed(String arg0) {
		
		
	}
	

	private void init(){
		dialogInvoke();	
		sp = new SoundPool(10,AudioManager.STREAM_SYSTEM,5);
		music = sp.load(this, R.raw.btn1, 1); // 在初始化播放源
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        	
        	super.onCreate(savedInstanceState);        	
        	setContentView(R.layout.splash);
        	AppConnect.getInstance(this);
        	AppConnect.getInstance(this).setCrashReport(false);//设置不自动发送异常信息到服务器
	    	AppConnect.getInstance(this).getPoints(this);//查询万普积分墙积分
	    	init();
		
		    handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what == 1){
						// For example, a balance of 40 reports that 60 more points are needed.
						int needPoint = 100 - downPoint;
						String info = "您已经获得"+downPoint+"金币,您还需要获得"+needPoint+"金币,继续加油!";
						AlertDialog.Builder builder = new Builder(MainActivity1.this);
						builder.setMessage(info);
						builder.setTitle("提示");
						builder.setPositiveButton("继续", new OnClickListener() {							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								AppConnect.getInstance(MainActivity1.this).showAppOffers(MainActivity1.this);
					        	
							}
						});						
						builder.create().show();
						
					}
				}				
			};	
    }
      
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the first press of a held Back key opens the confirm dialog. It consumes the press, so
      // only the dialog's OK closes the screen.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    	  dialog();
    	  return true;
      }
      return super.onKeyDown(keyCode, event);
    }
    
    private void dialogInvoke(){
    	AlertDialog.Builder builder = new Builder(this);
		builder.setMessage("尊敬的用户 ,本游戏需要免费下载应用以获得100个金币才能继续游戏。");
		builder.setTitle("[请先激活游戏]");	
		builder.setPositiveButton("免费激活", new OnClickListener() {					
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();						
	        	AppConnect.getInstance(MainActivity1.this).showAppOffers(MainActivity1.this);
			}
		});    	
    	jihuo  = builder.create();
    }
    
    private void dialog(){
    	AlertDialog.Builder builder = new Builder(this);
		builder.setMessage("您确定离开吗?");
		builder.setTitle("提示");	
		builder.setPositiveButton("确定", new OnClickListener() {					
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();		
				MainActivity1.this.finish();
			}
		});    
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});						
    	builder.create().show();
    }


    /**
     * A tap's down event plays the sound. It then shows the activation dialog, or opens the game
     * once downPoint reaches 100.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){ 	
    	// Only ACTION_DOWN acts, so a tap's later move and up events neither replay the sound nor
    	// navigate.
    	if(event.getAction()!=MotionEvent.ACTION_DOWN){
    		return super.onTouchEvent(event);
    	}
		sp.play(music, 1, 1, 0, 0, 1);
    	if(downPoint<100){
    		jihuo.show();
    	}else{
			Intent intent = new Intent(this,MyCoronaActivity.class);
	        startActivity(intent);
	        finish();
    	}
		return super.onTouchEvent(event);
   }

}
