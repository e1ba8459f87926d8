package com.ralsanex.xfj.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * dialog单选框
 */
public class DialogUtil{
	
	/**
	 * 
	 * @param context  上下文
	 * @param arrayid  array数组id
	 * @param checkPostion  默认选择的position
	 * @param lisItemsOnClickListener  选项点击监听
	 */
	public static void showSelectorDialog(Context context,int arrayid, int checkPostion,DialogInterface.OnClickListener lisItemsOnClickListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setCancelable(true);
		alertDialog.setSingleChoiceItems(arrayid, checkPostion, lisItemsOnClickListener);
		alertDialog.show();
	}

	/**
	 *
	 * @param context  上下文
	 * @param array  选项数组
	 * @param checkPostion  默认选择的position
	 * @param lisItemsOnClickListener  选项点击监听
	 */
	public static void showSelectorDialog(Context context,String[] array, int checkPostion,DialogInterface.OnClickListener lisItemsOnClickListener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setCancelable(true);
		alertDialog.setSingleChoiceItems(array, checkPostion, lisItemsOnClickListener);
		alertDialog.show();
	}
}
