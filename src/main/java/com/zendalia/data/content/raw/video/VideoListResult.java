/*
 * Holds the values IHjRequestItemListListener.onSuccess takes; list starts empty rather than null.
 */
package com.zendalia.data.content.raw.video;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表一页的结果
 */
public class VideoListResult {
	public long total;
	public boolean hasMore;
	public String keyword;
	public int pageIndex;
	public List<HjVideoListItem> list = new ArrayList<HjVideoListItem>();
}
