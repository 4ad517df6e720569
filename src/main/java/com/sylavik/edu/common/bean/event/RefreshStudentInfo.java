/*
 * Field-free marker type; receivers act on its type alone, as nothing is carried inside it.
 */
package com.sylavik.edu.common.bean.event;

public class RefreshStudentInfo {
}
