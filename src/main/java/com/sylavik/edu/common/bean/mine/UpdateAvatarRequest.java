/*
 * Request bean with service code P025 at the base address plus "/parent". It carries a user id,
 * parent id, affix id and net name, all Strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class UpdateAvatarRequest extends IHttpRequest
{

	public UpdateAvatarRequest()
	{
		serviceCode = "P025";
		
		mUrl = WebUrl.getWebBaseAddress()+"/parent";
	}
	
	
	/**
	 * This class requires none of these fields, and any left unset stays null.
	 */
	private String client_user_uuid;
	private String parent_uuid;
	private String affix_uuid;
	private String net_name;
	
	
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
	public String getAffix_uuid()
	{
		return affix_uuid;
	}
	public void setAffix_uuid(String affix_uuid)
	{
		this.affix_uuid = affix_uuid;
	}
	public String getNet_name()
	{
		return net_name;
	}
	public void setNet_name(String net_name)
	{
		this.net_name = net_name;
	}
	
}
