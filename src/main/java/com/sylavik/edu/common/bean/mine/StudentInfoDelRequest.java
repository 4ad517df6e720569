/*
 * Request bean with service code P023 at the base address plus "/parent", carrying a student id
 * and the user id.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class StudentInfoDelRequest extends IHttpRequest
{

	public StudentInfoDelRequest()
	{
		serviceCode = "P023";
		
		mUrl = WebUrl.getWebBaseAddress()+"/parent";
	}
	
	private String student_uuid;//学生uuid
	/**
	 * Both ids are plain Strings with no checks, and a null one stays null.
	 */
	private String client_user_uuid;
	public String getStudent_uuid()
	{
		return student_uuid;
	}
	public void setStudent_uuid(String student_uuid)
	{
		this.student_uuid = student_uuid;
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
