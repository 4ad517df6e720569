/*
 * Response bean adding a parent id and a student id, both Strings, to what RequestReponse carries.
 * Each stays null until its setter runs.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class StudentInfoAddResponse extends RequestReponse
{
	private String parent_uuid;
	private String student_uuid;

	public String getParent_uuid()
	{
		return parent_uuid;
	}

	public void setParent_uuid(String parent_uuid)
	{
		this.parent_uuid = parent_uuid;
	}

	public String getStudent_uuid()
	{
		return student_uuid;
	}

	public void setStudent_uuid(String student_uuid)
	{
		this.student_uuid = student_uuid;
	}
	
}
