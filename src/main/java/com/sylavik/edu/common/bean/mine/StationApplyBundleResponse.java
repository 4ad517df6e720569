/*
 * Response bean whose list of BundleModel rows each carry an adsense id, description, place,
 * entrance, title and affix path as Strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class StationApplyBundleResponse extends RequestReponse
{

	/**
	 * Null until set, and the getter hands back the stored list itself, so changes made through it
	 * affect this response.
	 */
	private List<BundleModel> adsenseList;
	
	public List<BundleModel> getAdsenseList()
	{
		return adsenseList;
	}

	public void setAdsenseList(List<BundleModel> adsenseList)
	{
		this.adsenseList = adsenseList;
	}

	/**
	 * BundleModel is an inner, non-static class, so each instance must be created from an
	 * enclosing StationApplyBundleResponse, as in response.new BundleModel().
	 */
	public class BundleModel
	{
		private String ADSENSE_UUID;
		private String ADV_DESC;
		private String ADV_PLACE;
		private String ENTRANCE;
		private String TITLE;
		private String AFFIX_PATH;
		public String getADSENSE_UUID()
		{
			return ADSENSE_UUID;
		}
		public void setADSENSE_UUID(String aDSENSE_UUID)
		{
			ADSENSE_UUID = aDSENSE_UUID;
		}
		public String getADV_DESC()
		{
			return ADV_DESC;
		}
		public void setADV_DESC(String aDV_DESC)
		{
			ADV_DESC = aDV_DESC;
		}
		public String getADV_PLACE()
		{
			return ADV_PLACE;
		}
		public void setADV_PLACE(String aDV_PLACE)
		{
			ADV_PLACE = aDV_PLACE;
		}
		public String getENTRANCE()
		{
			return ENTRANCE;
		}
		public void setENTRANCE(String eNTRANCE)
		{
			ENTRANCE = eNTRANCE;
		}
		public String getTITLE()
		{
			return TITLE;
		}
		public void setTITLE(String tITLE)
		{
			TITLE = tITLE;
		}
		public String getAFFIX_PATH()
		{
			return AFFIX_PATH;
		}
		public void setAFFIX_PATH(String aFFIX_PATH)
		{
			AFFIX_PATH = aFFIX_PATH;
		}
		
		
	}
}
