/*
 * Request bean for service code C013 at the base address plus "/common". It carries a site's name,
 * contact person, phone, brand name, description and three photo id fields, all as Strings the
 * caller sets.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.IHttpRequest;

public class StationApplyRequest extends IHttpRequest
{

	public StationApplyRequest()
	{
		serviceCode = "C013";
		
		// The URL is built from the base address once, in the constructor.
		mUrl = WebUrl.getWebBaseAddress()+"/common";
	}
	
	
	/**
	 * Every field is a plain String with no checks, so empty or malformed values are held
	 * unchanged.
	 */
	private String client_user_uuid;//常规请求参数	应用服务相关
	private String name;//网点名称
	private String connect_person;//联系人
	private String phone;//联系电话
	private String brand_name;//品牌名称
	private String ins_desc;//网点简介	
	/**
	 * Each of the three photo fields is one String rather than a list, so it holds whatever id
	 * text the caller puts into it.
	 */
	private String sale_ins_AffixUuids;//网点车位牌照片
	private String business_license_AffixUuids;//营业执照照片	
	private String logo_AffixUuids;//品牌logo照片
	
	
	public String getClient_user_uuid()
	{
		return client_user_uuid;
	}
	public void setClient_user_uuid(String client_user_uuid)
	{
		this.client_user_uuid = client_user_uuid;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public String getConnect_person()
	{
		return connect_person;
	}
	public void setConnect_person(String connect_person)
	{
		this.connect_person = connect_person;
	}
	public String getPhone()
	{
		return phone;
	}
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	public String getBrand_name()
	{
		return brand_name;
	}
	public void setBrand_name(String brand_name)
	{
		this.brand_name = brand_name;
	}
	public String getIns_desc()
	{
		return ins_desc;
	}
	public void setIns_desc(String ins_desc)
	{
		this.ins_desc = ins_desc;
	}
	public String getSale_ins_AffixUuids()
	{
		return sale_ins_AffixUuids;
	}
	public void setSale_ins_AffixUuids(String sale_ins_AffixUuids)
	{
		this.sale_ins_AffixUuids = sale_ins_AffixUuids;
	}
	public String getBusiness_license_AffixUuids()
	{
		return business_license_AffixUuids;
	}
	public void setBusiness_license_AffixUuids(String business_license_AffixUuids)
	{
		this.business_license_AffixUuids = business_license_AffixUuids;
	}
	public String getLogo_AffixUuids()
	{
		return logo_AffixUuids;
	}
	public void setLogo_AffixUuids(String logo_AffixUuids)
	{
		this.logo_AffixUuids = logo_AffixUuids;
	}
	
}
