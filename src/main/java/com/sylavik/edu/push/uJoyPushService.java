/*
 * An empty subclass of the JPush common service that adds no behaviour of its own.
 */
package com.sylavik.edu.push;

import cn.jpush.android.service.JCommonService;

public class uJoyPushService extends JCommonService {
}
