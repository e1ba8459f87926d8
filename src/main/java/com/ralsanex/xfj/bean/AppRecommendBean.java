/*
 * Plain holder of an app's logo, title, version, description and download link.
 */
package com.ralsanex.xfj.bean;

public class AppRecommendBean {
	public String logo;
	public String title;
	public String version;
	public String description;
	public String download_link;
}
