/*
 * Marks a class as a database table; it is kept at runtime for reflection, and its two name
 * members, tableName and value, both default to empty.
 */
package com.sylavik.edu.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解：用来表示一个POJO类是一个数据库中的表
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatabaseTable {

    String tableName() default "";
    String value() default "";
}
