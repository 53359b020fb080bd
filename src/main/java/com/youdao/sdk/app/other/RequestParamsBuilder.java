/*
 * Collects request parameters in a string map that subclasses fill through protected put helpers,
 * each storing one value under a short fixed key. Null and zero-length values are dropped, so
 * absent fields never reach the map.
 */
package com.youdao.sdk.app.other;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestParamsBuilder
{
	protected Map<String, String> params;
	
	public RequestParamsBuilder()
	{
		params = new HashMap<String, String>();
	}
	
	protected void putParam(String k, String v)
	{
		// The explicit null check is needed because StringUtils.isEmpty returns false for null.
		if (v != null && !StringUtils.isEmpty(v))
		{
			params.put(k, v);
		}
	}

	protected void putAuid(String auid)
	{
		putParam("auid", auid);
	}


	protected void putAppVersion(String version)
	{
		putParam("av", version);
	}
	
	/**
	 * Joins the names with commas and stores them under "dn".
	 */
	protected void putDeviceNames(String... deviceNames)
	{
		StringBuilder sb = new StringBuilder();
		
		if (deviceNames == null || deviceNames.length < 1)
		{
			return;
		}
		
		for (int i = 0; i < deviceNames.length - 1; i++)
		{
			sb.append(deviceNames[i]).append(",");
		}
		
		// The last name is appended without a trailing comma, so {"a","b"} gives "a,b".
		sb.append(deviceNames[deviceNames.length - 1]);
		
		putParam("dn", sb.toString());
	}
	
	protected void putUdid(String udid)
	{
		putParam("udid", udid);
	}

}
