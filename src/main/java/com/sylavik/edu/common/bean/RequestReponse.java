package com.sylavik.edu.common.bean;

/**
 * Base of every reply bean. It declares no field: RegisterResponse and VertifyPhoneCodeResponse
 * declare their own respCode, and the reply's status is read by OkHttpHelper alone.
 */
public class RequestReponse {
}
