/*
 * Response bean adding one String, sale_ins_uuid, to RequestReponse; it stays null unless set.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class StationApplyResponse extends RequestReponse
{
	private String sale_ins_uuid;

	public String getSale_ins_uuid()
	{
		return sale_ins_uuid;
	}

	public void setSale_ins_uuid(String sale_ins_uuid)
	{
		this.sale_ins_uuid = sale_ins_uuid;
	}
	
}
