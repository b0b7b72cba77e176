/*
 * Dialog hooks for file transfers, adding a maximum and current progress value to title and
 * content.
 */
package com.raltedor.http.dialog;

/** 设置自定义加载对话框的接口 */
public interface FileLoadable {
	void setDialogTitle(String title);
	void setDialogContent(String content);
	void showProgressDialog();
	void dismissDialogLoading();
	void setDialogMaxProgress(int maxProgress);
	void setDialogProgress(int progress);
}
