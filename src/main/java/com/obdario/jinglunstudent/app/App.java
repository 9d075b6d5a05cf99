/*
 * Stores itself in a static instance at startup and initialises the shared ImageLoader with a
 * default configuration. It also builds two display option sets that other code reads through
 * App.instance.
 */
package com.obdario.jinglunstudent.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obdario.jinglunstudent.R;

/**
 * 应用入口：初始化图片加载，提供共用的图片显示选项
 */
public class App extends Application {

	public static App instance;

	/** 普通图片（如“我的”页背景） */
	public DisplayImageOptions options;
	/** 头像：没有或加载失败时显示默认头像 */
	public DisplayImageOptions avatarOptions;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// ImageLoader must be initialised before any display call, and Application.onCreate runs
		// before any activity is created.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		avatarOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.touxiang)
				.showImageForEmptyUri(R.drawable.touxiang)
				.showImageOnFail(R.drawable.touxiang)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
