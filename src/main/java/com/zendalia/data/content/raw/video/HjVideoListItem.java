/*
 * A plain holder of one list entry; counts and times are longs, the rest strings.
 */
package com.zendalia.data.content.raw.video;

/**
 * 视频列表项
 */
public class HjVideoListItem {
	public String id;
	public String title;
	public String source;
	public String tag;
	public String previewUrl;
	public String package_name;
	public long vcnt;
	public long ctime;
}
