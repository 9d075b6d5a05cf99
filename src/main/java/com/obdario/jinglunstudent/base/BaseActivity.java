/*
 * Gives activities shared helpers: a title bar with a back button, screen navigation, toasts, one
 * plain dialog, and status messages through a single SVProgressHUD. The HUD is built in onCreate,
 * so subclasses must call super.onCreate before using any message or progress helper. onKeyDown
 * lets the back key close a visible HUD before the activity handles the press.
 */
package com.obdario.jinglunstudent.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.svprogresshud.SVProgressHUD;

public class BaseActivity extends Activity {
    private TextView tvTitle;
    private ImageView btBack;
    protected ProgressDialog mProgressDialog;
    private SVProgressHUD mSVProgressHUD;
    private Toast mToast;
    private final int UPDATE = 2;
    int count = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    /**
     * 标题
     *
     * @param title
     */
    public void initTitle(String title) {

        // Call after setContentView; both public_tv_title and public_iv_back must be in the
        // current layout.
        tvTitle = (TextView) findViewById(R.id.public_tv_title);
        tvTitle.setText(title);

        btBack = (ImageView) findViewById(R.id.public_iv_back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holds the last dialog opened by showDialog; removeDialog dismisses it, so a call to
     * removeDialog must follow a showDialog call.
     */
    private Dialog dialog;

    public void intent2Activity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public void startActivity4Result(Class activityClass, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(View view, String title) {
        // Each call replaces the stored dialog, so an earlier one still open can no longer be
        // dismissed through removeDialog.
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setTitle(title);
        dialog.show();
    }

    public void removeDialog() {
        dialog.dismiss();
    }


    /**
     * 显示请求提示信息
     *
     * @param msg
     */
    protected void showMsg(String msg) {
        // A null or empty message falls back to the generic fail string.
        String message = TextUtils.isEmpty(msg) ? getResources().getString(
                R.string.fail) : msg;
        mSVProgressHUD.showInfoWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.None);
    }

    /**
     * 请求失败后，显示失败提示信息
     */
    protected void showMsgFail() {
        mSVProgressHUD.showInfoWithStatus(
                getResources().getString(R.string.fail),
                SVProgressHUD.SVProgressHUDMaskType.None);
    }

    public void showWithStatus() {
        mSVProgressHUD.showWithStatus("加载中...");
    }

    public void showSuccessWithStatus(String msg) {
        mSVProgressHUD.showSuccessWithStatus(msg);
    }

    public void showErrorWithStatus(String msg) {
        mSVProgressHUD.showErrorWithStatus(msg,
                SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
    }

    /**
     * 显示请求进度条
     *
     * @param msg
     */
    protected void showProgressDialog(String msg) {
        mSVProgressHUD.showWithStatus(msg);
    }

    protected void dismissProgressDialog() {
        mSVProgressHUD.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here; repeats from holding the key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mSVProgressHUD.isShowing()) {
                mSVProgressHUD.dismiss();
                // Returning false without calling super keeps the activity from treating this
                // press as a back action, so the press only closes the HUD.
                return false;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
