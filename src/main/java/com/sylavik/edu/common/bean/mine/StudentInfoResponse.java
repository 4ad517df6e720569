/*
 * Response bean holding a list of StudentInfo rows. Each row has a student id, image path, first
 * name, two birth fields, grade, sex and school as Strings, plus a boolean check flag.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class StudentInfoResponse extends RequestReponse
{
	
	/**
	 * This field has no access modifier, so it is package-private. It is null until set, and the
	 * getter returns the same list object.
	 */
	List<StudentInfo> studentList;
	
	public List<StudentInfo> getStudentList()
	{
		return studentList;
	}
	
	public void setStudentList(List<StudentInfo> studentList)
	{
		this.studentList = studentList;
	}
	
	/**
	 * StudentInfo is a non-static inner class, so its instances need an enclosing
	 * StudentInfoResponse.
	 */
	public class StudentInfo
	{

		private String STUDENT_UUID;
		private String AFFIX_PATH;
		private String FIRST_NAME;
		private String BIRTH;
		private String GRADE;
		private String SEX;
		/**
		 * BIRTH and BIRTH_DT are separate fields with separate accessors, so setting one leaves
		 * the other unchanged.
		 */
		private String BIRTH_DT;
		private String SCHOOL;////学校


		public String getSCHOOL()
		{
			return SCHOOL;
		}

		public void setSCHOOL(String sCHOOL)
		{
			SCHOOL = sCHOOL;
		}

		public String getBIRTH_DT()
		{
			return BIRTH_DT;
		}

		public void setBIRTH_DT(String bIRTH_DT)
		{
			BIRTH_DT = bIRTH_DT;
		}

		public String getSEX()
		{
			return SEX;
		}

		public void setSEX(String sEX)
		{
			SEX = sEX;
		}

		public String getGRADE()
		{
			return GRADE;
		}

		public void setGRADE(String gRADE)
		{
			GRADE = gRADE;
		}

		public String getBIRTH()
		{
			return BIRTH;
		}

		public void setBIRTH(String bIRTH)
		{
			BIRTH = bIRTH;
		}

		/**
		 * The only boolean field; it starts false and is read through isCheck() and written
		 * through setCheck().
		 */
		private boolean isCheck;

		public String getSTUDENT_UUID()
		{
			return STUDENT_UUID;
		}

		public void setSTUDENT_UUID(String sTUDENT_UUID)
		{
			STUDENT_UUID = sTUDENT_UUID;
		}

		public String getAFFIX_PATH()
		{
			return AFFIX_PATH;
		}

		public void setAFFIX_PATH(String aFFIX_PATH)
		{
			AFFIX_PATH = aFFIX_PATH;
		}

		public String getFIRST_NAME()
		{
			return FIRST_NAME;
		}

		public void setFIRST_NAME(String fIRST_NAME)
		{
			FIRST_NAME = fIRST_NAME;
		}

		public boolean isCheck()
		{
			return isCheck;
		}

		public void setCheck(boolean isCheck)
		{
			this.isCheck = isCheck;
		}

	}
}
