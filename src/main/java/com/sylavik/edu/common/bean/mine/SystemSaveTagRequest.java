/*
 * Request bean with service code C038 at the base address plus "/parent", carrying a tag list and
 * the user id.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class SystemSaveTagRequest extends IHttpRequest
{
	public SystemSaveTagRequest()
	{
		serviceCode = "C038";
		
		mUrl = WebUrl.getWebBaseAddress()+"/parent";
	}
	
	
	/**
	 * A single String, not a list, despite its name.
	 */
	private String tagList;//标签编号

	private String client_user_uuid;


	public String getTagList()
	{
		return tagList;
	}


	public void setTagList(String tagList)
	{
		this.tagList = tagList;
	}


	public String getClient_user_uuid()
	{
		return client_user_uuid;
	}


	public void setClient_user_uuid(String client_user_uuid)
	{
		this.client_user_uuid = client_user_uuid;
	}
	
}
