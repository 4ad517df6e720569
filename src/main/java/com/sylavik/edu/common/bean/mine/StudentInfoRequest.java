/*
 * Request bean with service code P008 at the base address plus "/parent", carrying the user id and
 * parent id that the caller sets.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class StudentInfoRequest extends IHttpRequest
{

	public StudentInfoRequest()
	{
		serviceCode = "P008";
		
		mUrl = WebUrl.getWebBaseAddress()+"/parent";
	}
	
	
	/**
	 * Both fields stay null until set.
	 */
	private String client_user_uuid;//用户uuid	
	private String parent_uuid;//家长uuid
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
