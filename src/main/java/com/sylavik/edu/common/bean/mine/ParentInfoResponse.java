/*
 * Response bean holding an isTags value, an affix path, a net name and a phone, all as Strings, on
 * top of what RequestReponse carries.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class ParentInfoResponse extends RequestReponse
{

	private String isTags;
	/**
	 * Accessor names use ISTAGS while the field is isTags, so keep both names in mind when
	 * renaming either one.
	 */
	public String getISTAGS()
	{
		return isTags;
	}

	public void setISTAGS(String isTags)
	{
		this.isTags = isTags;
	}

	private String AFFIX_PATH;
	private String NET_NAME;
	
	private String PHONE;

	public String getAFFIX_PATH()
	{
		return AFFIX_PATH;
	}

	public void setAFFIX_PATH(String aFFIX_PATH)
	{
		AFFIX_PATH = aFFIX_PATH;
	}

	public String getNET_NAME()
	{
		return NET_NAME;
	}

	public void setNET_NAME(String nET_NAME)
	{
		NET_NAME = nET_NAME;
	}

	public String getPHONE()
	{
		return PHONE;
	}

	public void setPHONE(String pHONE)
	{
		PHONE = pHONE;
	}
	
}
