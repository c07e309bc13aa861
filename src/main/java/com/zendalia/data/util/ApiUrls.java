package com.zendalia.data.util;

/**
 * 接口地址，占位符的顺序见各任务的getURL
 */
public class ApiUrls {
	/** keyword, app id, from, page index, page size, start index */
	public static final String VIDEO_LIST = "http://datahost.example/api/video/search?keyword=%s&appid=%s&from=%s&page=%d&size=%d&start=%d";
	/** video id, app id, from, source type */
	public static final String VIDEO_DETAIL = "http://datahost.example/api/video/detail?id=%s&appid=%s&from=%s&source_type=%d";
	/** category, keyword, source, page index, page size, start index */
	public static final String FILTERED_VIDEO_LIST = "http://datahost.example/api/video/filter?category=%d&keyword=%s&source=%s&page=%d&size=%d&start=%d";
	/** category, keyword, source, tag, page index, page size, start index */
	public static final String FILTERED_VIDEO_LIST_WITH_TAG = "http://datahost.example/api/video/filter?category=%d&keyword=%s&source=%s&tag=%s&page=%d&size=%d&start=%d";
}
