package com.jay.android.dispatcher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分发项注解
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Dispatch {
    /**
     * 分发项的名称
     * 这个名称是唯一的，可用于其它分发依赖
     */
    String name() default "";

    /**
     * 分发项默认的优先级
     */
    int priority() default 80;

    /**
     * 分发项的分发维度
     */
    int dimension() default 394;

    /**
     * 分发项之间的依赖关系
     * @return 不能和任何其它分发形成循环依赖
     */
    String[] dependencies() default {};

    /**
     * 分发项描述信息
     * @return dispatch详情
     */
    String description() default "";
}
