/*
 * A list of project names filled by an HTTP search: searchProjets posts the city from setCity and
 * a keyword, this view receives the result through the HttpCallBack methods, and onSuccess swaps
 * the adapter's contents. getProject maps a chosen name back to its Project, and onMeasure lays
 * the list out at full height.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Project;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;

import java.util.ArrayList;

public class ProjectSelecteListView extends ListView implements HttpCallBack<ArrayList<Project>>{

	ProjectAdapter adapter = null;
	
	/**
	 * Sent as city_en with each search, so setCity should come before searchProjets.
	 */
	String cityEn;
	
	public ProjectSelecteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ProjectAdapter(context);
		setAdapter(adapter);
		setDivider(new ColorDrawable(Color.BLACK));
	}
	
	public void setCity(String cityEn){
		this.cityEn = cityEn;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		// expand to full content height so the list can sit inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Shifting by two keeps the size inside the bits a measure spec leaves after its two mode
		// bits.
		System.out.println("expandSpec = " + expandSpec);
		super.onMeasure(widthMeasureSpec, expandSpec); 
	}
	
	public void searchProjets(String keyWorld){
		HttpClent<ArrayList<Project>> client = new HttpSimpleAuthClient<ArrayList<Project>>(getContext());
		client.setUrlPath("housedata/search");
		client.addParam("city_en", cityEn);
		client.addParam("keyword", keyWorld);
		// Registers Project as the type for the house_list node of the response.
		client.addNode("house_list", Project.class);
		client.setHttpCallBack(this);
		client.setLogTag("leju");
		client.sendPostRequest();
	}

	public Project getProject(String projectName){
		// Linear search over the loaded results: the first project whose name matches, or null
		// when none does.
		Project curProject = null;
		for(Project project:adapter.list){
			if(project.name.equals(projectName)){
				curProject = project;
				break;
			}
		}
		return curProject;
	}
	class ProjectAdapter extends LibAdapter<Project>{

		public ProjectAdapter(Context mContext) {
			super(mContext);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextView dest;
			// Recycled rows are the TextViews built below, so the cast holds; new rows get unit*15
			// padding, doubled on the left.
			if(view != null){
				dest = (TextView) view;
			}else{
				dest = new TextView(mContext);
				int padding = (int)(mContext.getResources().getDimension(R.dimen.unit)*15);
				dest.setTextSize(16);
				dest.setTextColor(Color.BLACK);
				dest.setBackgroundColor(0Xffececec);
				dest.setPadding(padding*2, padding, padding, padding);
			}
			Project mProject  = getItem(position);
			dest.setText(mProject.name);
			// The tag carries the Project so a row's listener can read it back.
			dest.setTag(mProject);
			return dest;
		}
		
	}

	@Override
	public void onSuccess(ArrayList<Project> list, Object... objects) {
		// A null list keeps the previous results; any non-null list, even empty, replaces them.
		if(list != null){
			adapter.clear();
			adapter.addAndUpdate(list);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		
	}

	@Override
	public void onFinish() {
		
	}
	
	
	
}
