/*
 * Empty reply bean for the crash upload; only the reply's outcome is observed.
 */
package com.sylavik.edu.common.bean.crash;

import com.sylavik.edu.common.bean.RequestReponse;

public class CrashResponse extends RequestReponse {
}
