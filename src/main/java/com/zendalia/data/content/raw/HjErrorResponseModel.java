/*
 * Filled by ResponseParser.parseErrorResponse from error_code and error_msg.
 */
package com.zendalia.data.content.raw;

/**
 * 错误响应数据
 */
public class HjErrorResponseModel {
	public int errorCode;
	public String errorMessage;
}
