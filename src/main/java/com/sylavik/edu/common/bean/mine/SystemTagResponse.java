/*
 * Response bean with a req_type String and a list of SystemTag rows. Each row holds a row id, tag
 * id, tag name and tag type as Strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class SystemTagResponse extends RequestReponse
{
	private String req_type;

	public String getReq_type()
	{
		return req_type;
	}

	public void setReq_type(String req_type)
	{
		this.req_type = req_type;
	}

	/**
	 * This field has no access modifier, so it is package-private. It is null until set, and the
	 * getter returns the stored list itself.
	 */
	List<SystemTag> sysTagsList;
	
	
	
	public List<SystemTag> getSysTagsList()
	{
		return sysTagsList;
	}

	public void setSysTagsList(List<SystemTag> sysTagsList)
	{
		this.sysTagsList = sysTagsList;
	}



	/**
	 * Declared static, so a SystemTag can be built without an enclosing response, unlike
	 * BundleModel and StudentInfo.
	 */
	public static class SystemTag
	{
		private String ROW_ID;
		private String TAGS_UUID;//标签uuid	
		private String TAG_NAME;//标签名称
		private String TAG_TYPE;
		
		public String getTAG_TYPE()
		{
			return TAG_TYPE;
		}

		public void setTAG_TYPE(String tAG_TYPE)
		{
			TAG_TYPE = tAG_TYPE;
		}

		public String getROW_ID()
		{
			return ROW_ID;
		}

		public void setROW_ID(String rOW_ID)
		{
			ROW_ID = rOW_ID;
		}

		public String getTAGS_UUID()
		{
			return TAGS_UUID;
		}

		public void setTAGS_UUID(String tAGS_UUID)
		{
			TAGS_UUID = tAGS_UUID;
		}

		public String getTAG_NAME()
		{
			return TAG_NAME;
		}

		public void setTAG_NAME(String tAG_NAME)
		{
			TAG_NAME = tAG_NAME;
		}
	}
}
