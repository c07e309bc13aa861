/*
 * A plain holder filled by a parser; recList starts as an empty list rather than null, and the
 * counts are kept as strings.
 */
package com.zendalia.data.content.raw.video;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情
 */
public class HjVideoDetail {
	public String title;
	public String approval_cnt;
	public String desc;
	public String preview;
	public String url;
	public String[] keywords;
	public String tag;
	public long ctime;
	public String v_cnt;
	public List<HjVideoListItem> recList = new ArrayList<HjVideoListItem>();
}
