/*
 * Binds views to fields by reflection. Each public field marked with ViewAnno on an activity,
 * dialog, view, or object offering getView and getActivity is set to the matching view. Optional
 * click or item-click handlers named in the annotation are wired up too. findView resolves each
 * id, falling back to a lookup by field name, and findViewById fetches the view from the right
 * host and attaches the listeners.
 */
package com.ralsanex.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.library.anonotation.ViewAnno;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LibViewFinder {

	/**
	 * 找到View
	 */
	public static void findView(Object object) {
		try {
			// getFields returns public fields only, inherited ones included, so private or
			// package-private fields are never bound.
			Field[] fields = object.getClass().getFields();//获得自己定义的类中获取所有的字段对象
			// An exception anywhere in this outer block stops binding for all remaining fields,
			// and the failure is logged.
			String packageName  = getPackageName(object);
			for (Field field : fields) {  //遍历所有字段对象
				ViewAnno viewAnno = field.getAnnotation(ViewAnno.class);
				if (viewAnno != null) {
					int id = viewAnno.id();// 注解中可能存在
					// Example: a field named titleView with id 0 is looked up as R.id.titleView in
					// the host's package. getIdentifier yields 0 when no such id exists.
					if (viewAnno.id() == 0) { // id=0,注解中不存在id
						Method getResouse = object.getClass().getMethod(
								"getResources");// 拿到对象里面的getResource方法
						Resources resources = (Resources) getResouse
								.invoke(object);// 调用该方法获得Resource的对象
						id = resources.getIdentifier(field.getName(), "id",
								packageName); // 根据类型id和id的名字拿到相应id
					}
					findViewById(object, field, viewAnno, id);
				}
			}
		} catch (Exception e) {
			Log.e("LibViewFinder", "findView failed for " + object.getClass().getName(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void findViewById(final Object object, Field field,
			ViewAnno viewAnno, int id) {
		// Any failure for this field is ignored silently, so the field may stay unset or lack its
		// listeners while the other fields still bind.
		try {
			View view = null;
			Class cls = object.getClass();
			// The host kind decides how the view is found. Any other object is asked for its root
			// view through a public getView method.
			if (Activity.class.isAssignableFrom(cls)) {
				view = ((Activity) object).findViewById(id);
			} else if (Dialog.class.isAssignableFrom(cls)) {
				view = ((Dialog) object).findViewById(id);
			} else if (View.class.isAssignableFrom(cls)) {
				view = ((View) object).findViewById(id);
			} else {
				Method getView = cls.getMethod("getView");
				View fragView = (View) getView.invoke(object);
				view = fragView.findViewById(id);
			}
			field.set(object, view);
			// The handler must be a public method taking (View, int), and the view must be an
			// AdapterView; the handler receives the clicked row view and its position.
			if (!TextUtils.isEmpty(viewAnno.onItemClicK())) {
				final Method onItemclickMethod = cls.getMethod(
						viewAnno.onItemClicK(), View.class, int.class);
				((AdapterView<?>) view)
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								try {
									onItemclickMethod.invoke(object, view,
											position);
								} catch (Exception e) {
								}
							}
						});
			}
			// The click handler must be a public method with no parameters.
			if (!TextUtils.isEmpty(viewAnno.onClicK())) {
				final Method onclickMethod = cls
						.getMethod(viewAnno.onClicK());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							onclickMethod.invoke(object);// 执行onclick点击事件
						} catch (Exception e) {
						}
					}
				});
			}
		} catch (Exception e) {
		}
	}
	

	private static String getPackageName(Object obj) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		String packageName;
		Class cls = obj.getClass();
		if (Activity.class.isAssignableFrom(cls)) {
			packageName = ((Activity) obj).getPackageName();
		} else if (View.class.isAssignableFrom(cls)) {
			packageName = ((View) obj).getContext().getPackageName();
		} else if (Dialog.class.isAssignableFrom(cls)) {
			packageName = ((Dialog) obj).getContext().getPackageName();
		} else {
			// Other hosts need a public getActivity that returns an Activity.
			Method getActivity = cls.getMethod("getActivity");
			Activity activity = (Activity) getActivity.invoke(obj);
			packageName = activity.getPackageName();
		}
		return packageName;
	}
}
