/*
 * Start screen that sends the user either to login or straight into the main screen as a guest.
 */
package com.obdario.jinglunstudent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdario.jinglunstudent.R;

/**
 * 程序启动第一页
 * 是否登录，是否游客身份登录
 */

public class StartPageActivity extends Activity implements View.OnClickListener {

    private Button loginBN;
    private Button touristBN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);
        findViews();
        setClickListener();
    }

    private void findViews() {
        loginBN = (Button) findViewById(R.id.sp_bn_login);
        touristBN = (Button) findViewById(R.id.sp_bn_tourist);
        findViewById(R.id.sp_bn_tourist).setOnClickListener(this);
    }

    private void setClickListener() {
        loginBN.setOnClickListener(this);
        touristBN.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two start buttons have this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.sp_bn_tourist:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing after each launch removes this page from the back stack, so Back on
                // the next screen does not return here.
                finish();
                break;
            case R.id.sp_bn_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
