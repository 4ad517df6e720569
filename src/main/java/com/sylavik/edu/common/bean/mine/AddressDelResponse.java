/*
 * Response for the delete address call; it declares no fields beyond RequestReponse.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class AddressDelResponse extends RequestReponse {
}
