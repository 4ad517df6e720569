/*
 * Response bean with is_exist, is_true and respCode, all Strings, on top of RequestReponse.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class VertifyPhoneCodeResponse extends RequestReponse
{

		private String is_exist;
		private String is_true;
		
		/**
		 * Declared here with its own accessors; the getter returns this field, which stays null
		 * until setRespCode runs.
		 */
		private String respCode;	

		public String getIs_exist()
		{
			return is_exist;
		}

		public void setIs_exist(String is_exist)
		{
			this.is_exist = is_exist;
		}

		public String getIs_true()
		{
			return is_true;
		}

		public void setIs_true(String is_true)
		{
			this.is_true = is_true;
		}

		public String getRespCode()
		{
			return respCode;
		}

		public void setRespCode(String respCode)
		{
			this.respCode = respCode;
		}
		
		
		
}
