/*
 * Stand-in for the DDComponent router's RouteNode annotation (com.luojilab.router.facade), which
 * no registry serves: names the link path of a screen.
 */
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {
    String path();

    String desc() default "";
}
