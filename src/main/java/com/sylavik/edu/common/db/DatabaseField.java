/*
 * Marks a field for database mapping; it is kept at runtime so reflection can read its settings
 * for column name, primary key, auto-increment, storage type and nullability.
 */
package com.sylavik.edu.common.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DatabaseField {

	String name() default "";

	/**
	 * 是否是主键
	 */
	boolean isPrimaryKey() default false;

	/**
	 * 是否自增长
	 */
	boolean generatedId() default false;

	enum DataType {
		SERIALIZABLE, STRING, INTERGER, REAL
	};

	/**
	 * 字段在数据库中的类型. 默认是STRING
	 */
	DataType dataType() default DataType.STRING;
	
	boolean canBeNull() default false;

}
