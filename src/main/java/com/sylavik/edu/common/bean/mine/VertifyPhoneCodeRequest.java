/*
 * Request bean with service code C010 at the base address plus "/common". It carries a user type,
 * user id, phone, a rand value, a service type and an is_check_exist value, all Strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class VertifyPhoneCodeRequest extends IHttpRequest
{

	public VertifyPhoneCodeRequest()
	{
		serviceCode = "C010";
		
		mUrl = WebUrl.getWebBaseAddress()+"/common";
	}
	
	private String user_type;
	private String client_user_uuid;
	private String phone;
	private String rand;
	private String service_type;
	
	/**
	 * Kept as a String rather than a boolean, so the bean holds whatever text the caller sets, and
	 * null when unset.
	 */
	private String is_check_exist;
	public String getUser_type()
	{
		return user_type;
	}
	public void setUser_type(String user_type)
	{
		this.user_type = user_type;
	}
	public String getClient_user_uuid()
	{
		return client_user_uuid;
	}
	public void setClient_user_uuid(String client_user_uuid)
	{
		this.client_user_uuid = client_user_uuid;
	}
	public String getPhone()
	{
		return phone;
	}
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	public String getRand()
	{
		return rand;
	}
	public void setRand(String rand)
	{
		this.rand = rand;
	}
	public String getService_type()
	{
		return service_type;
	}
	public void setService_type(String service_type)
	{
		this.service_type = service_type;
	}
	public String getIs_check_exist()
	{
		return is_check_exist;
	}
	public void setIs_check_exist(String is_check_exist)
	{
		this.is_check_exist = is_check_exist;
	}
	
}
