/*
 * Reply bean for the verification-code request; it adds no field, so only the reply's outcome
 * reaches the caller.
 */
package com.sylavik.edu.common.bean.certifier;

import com.sylavik.edu.common.bean.RequestReponse;

public class CertiferResponse extends RequestReponse {
}
