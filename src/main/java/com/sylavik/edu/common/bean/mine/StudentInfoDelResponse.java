/*
 * Adds nothing to RequestReponse; everything it carries comes from that parent class.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class StudentInfoDelResponse extends RequestReponse
{

}
