/*
 * Holds the two ids for a parent lookup request. The constructor fixes the inherited service code
 * and address, and callers fill the ids through the setters.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class ParentInfoRequest extends IHttpRequest
{

	public ParentInfoRequest()
	{
		serviceCode = "P026";
		
		// The stored URL is built once here, from the base address current at construction.
		mUrl = WebUrl.getWebBaseAddress()+"/parent";
	}
	
	
	
	private String client_user_uuid;
	private String parent_uuid;
	public String getClient_user_uuid()
	{
		return client_user_uuid;
	}
	public void setClient_user_uuid(String client_user_uuid)
	{
		this.client_user_uuid = client_user_uuid;
	}
	public String getParent_uuid()
	{
		return parent_uuid;
	}
	public void setParent_uuid(String parent_uuid)
	{
		this.parent_uuid = parent_uuid;
	}
	
}
