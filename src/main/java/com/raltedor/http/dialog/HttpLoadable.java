/*
 * Hooks Zip4Helper calls to show, label and dismiss a loading dialog; isKeepShowing lets it stay
 * open after completion.
 */
package com.raltedor.http.dialog;

/** 设置自定义加载对话框的接口 */
public interface HttpLoadable {

	/**
	 * 显示正在加载的状态
	 */
	public void showDialogLoading();

	/**
	 * 消失正在加载的状态
	 */
	public void dismissDialogLoading();

	public boolean isKeepShowing();

	public void setDialogTitle(String title);
	
	public void setDialogContent(String content);

}
