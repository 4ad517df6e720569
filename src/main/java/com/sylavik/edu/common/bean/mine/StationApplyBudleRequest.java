/*
 * Request bean with service code C035 at the base address plus "/common". It carries a user id, an
 * entrance and an ad place, each a String set by the caller.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class StationApplyBudleRequest extends IHttpRequest
{

	public StationApplyBudleRequest()
	{
		serviceCode = "C035";
		
		mUrl = WebUrl.getWebBaseAddress()+"/common";
	}
	
	/**
	 * All three fields stay null until their setters are called.
	 */
	private String client_user_uuid;
	
	private String entrance;
	
	private String adv_place;

	public String getClient_user_uuid()
	{
		return client_user_uuid;
	}

	public void setClient_user_uuid(String client_user_uuid)
	{
		this.client_user_uuid = client_user_uuid;
	}

	public String getEntrance()
	{
		return entrance;
	}

	public void setEntrance(String entrance)
	{
		this.entrance = entrance;
	}

	public String getAdv_place()
	{
		return adv_place;
	}

	public void setAdv_place(String adv_place)
	{
		this.adv_place = adv_place;
	}
}
