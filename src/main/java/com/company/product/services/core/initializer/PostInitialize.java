/*
 * Declares a method-only annotation kept at runtime, so marked methods can be found by reflection
 * and their order value read.
 */
package com.company.product.services.core.initializer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method to be invoked after initialization.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PostInitialize {

	int order() default 0;

}
