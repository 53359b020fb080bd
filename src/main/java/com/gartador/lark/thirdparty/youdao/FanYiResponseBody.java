/*
 * Plain data holder for a translation response: an error code, the query text, a list of
 * translated strings, two speech URLs and a field l, each with a getter and setter.
 */
package com.gartador.lark.thirdparty.youdao;

import java.util.List;

public class FanYiResponseBody {

	private String errorCode;
	private String query;
	private List<String> translation;
	private String l;
	private String speakUrl;
	private String tSpeakUrl;

	public String getErrorCode() {
		return errorCode;
	}

	public String getL() {
		return l;
	}

	public String getQuery() {
		return query;
	}

	public String getSpeakUrl() {
		return speakUrl;
	}

	public List<String> getTranslation() {
		return translation;
	}

	/**
	 * The accessor names keep the field's lowercase t right after get and set.
	 */
	public String gettSpeakUrl() {
		return tSpeakUrl;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setL(String l) {
		this.l = l;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setSpeakUrl(String speakUrl) {
		this.speakUrl = speakUrl;
	}

	public void setTranslation(List<String> translation) {
		this.translation = translation;
	}

	public void settSpeakUrl(String tSpeakUrl) {
		this.tSpeakUrl = tSpeakUrl;
	}
}
